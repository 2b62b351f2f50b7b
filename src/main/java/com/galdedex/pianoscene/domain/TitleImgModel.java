/*
 * Holds the image value of one banner slide, read-only.
 */
package com.galdedex.pianoscene.domain;

//轮播图
public class TitleImgModel {
    private String img;

    public String getImg() {
        return img;
    }
}
