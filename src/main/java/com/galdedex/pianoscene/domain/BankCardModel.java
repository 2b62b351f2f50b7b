/*
 * Read-only bank name and image string; no setter exists for either field.
 */
package com.galdedex.pianoscene.domain;

//银行
public class BankCardModel {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
