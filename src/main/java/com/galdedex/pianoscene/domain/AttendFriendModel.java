/*
 * Wraps one followed user; setUser lets code build an entry locally as well.
 */
package com.galdedex.pianoscene.domain;

//关注的好友
public class AttendFriendModel {
    private UserModel user;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
