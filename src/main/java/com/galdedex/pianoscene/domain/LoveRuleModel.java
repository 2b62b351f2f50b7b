/*
 * Holds one text value, readable only through its getter.
 */
package com.galdedex.pianoscene.domain;

//牵绊规则
public class LoveRuleModel {
    private String content;

    /**
     * Nothing in this class assigns content, so it may return null.
     */
    public String getContent() {
        return content;
    }
}
