/*
 * Read-only holder of one image string, set by nothing in this class.
 */
package com.galdedex.pianoscene.domain;

//明信片图片
public class PostcardImgModel {
    private String img;

    public String getImg() {
        return img;
    }
}
