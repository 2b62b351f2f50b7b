/*
 * Holds one UserModel, which stays null until setUserModel is called.
 */
package com.galdedex.pianoscene.domain;

//绑定手机号成功的事件
public class BoundMobileModel {
    private UserModel userModel;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
