/*
 * Read-only view of a logged-in account. Each getter reads the wrapped UserData at call time, so
 * it reflects that object's current values; a null UserData makes every getter throw
 * NullPointerException.
 */
package cn.mibetia.supersdk.open;

import cn.mibetia.supersdk.openapi.UserData;

/**
 * 已登录帐号的信息
 */
public class SuperLogin {
    private final UserData userData;

    public SuperLogin(UserData userData) {
        this.userData = userData;
    }

    public String getOpenId() {
        return userData.getOpenId();
    }

    public String getAreaId() {
        return userData.getAreaId();
    }

    public boolean isAuthenticated() {
        return userData.isAuth();
    }

    public String getBirthday() {
        return userData.getBirthday();
    }
}
