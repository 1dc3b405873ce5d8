/*
 * A lazy singleton exposing two token strings. Both start empty and there are no setters, so
 * readers get empty strings.
 */
package com.daldara.game.sdk.data;

/**
 * 登录后的数据。本程序不登录，令牌保持为空。
 */
public class LoginDataContainer {
    private static LoginDataContainer instance;
    private String userToken = "";
    private String trumpetToken = "";

    public static LoginDataContainer getInstance() {
        if (instance == null)
            instance = new LoginDataContainer();
        return instance;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTrumpetToken() {
        return trumpetToken;
    }
}
