/*
 * Read-only pair of strings, firstWord and lastWord, with getters only.
 */
package com.galdedex.pianoscene.domain;

//明信片文字
public class PostcardTextModel {
    private String firstWord;
    private String lastWord;

    public String getFirstWord() {
        return firstWord;
    }

    public String getLastWord() {
        return lastWord;
    }
}
