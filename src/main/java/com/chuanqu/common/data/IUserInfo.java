/*
 * Immutable login result handed to LoginCallback.onSuccess; ExampleGame reads all three fields.
 */
package com.chuanqu.common.data;

/**
 * 登录成功后交给游戏的用户信息
 */
public class IUserInfo {
    private final String userId;
    private final String userName;
    private final String userToken;

    /**
     * Argument order is userId, userName, userToken; since all are Strings, swapped arguments
     * still compile.
     */
    public IUserInfo(String userId, String userName, String userToken) {
        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }
}
