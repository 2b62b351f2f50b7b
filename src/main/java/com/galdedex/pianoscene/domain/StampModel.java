/*
 * Holds a stamp's color and the seller it belongs to, both read-only.
 */
package com.galdedex.pianoscene.domain;

//印章, color 为不带#的十六进制颜色
public class StampModel {
    private String color;
    private SellerModel seller;

    public SellerModel getSeller() {
        return seller;
    }

    public String getColor() {
        return color;
    }
}
