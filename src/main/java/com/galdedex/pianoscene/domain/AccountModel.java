/*
 * Read-only holder of a chat account's seller or user model; nothing here sets either field.
 */
package com.galdedex.pianoscene.domain;

//聊天对象的账号信息: 商家或普通用户
public class AccountModel {
    private SellerModel seller;
    private UserModel user;

    public SellerModel getSeller() {
        return seller;
    }

    public UserModel getUser() {
        return user;
    }
}
