package com.cynotor.app.chat.service;

/**
 * 账号登录服务（TLS）
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    /**
     * Forgets the account's saved login. The app signs in to IM with the server's user signature
     * and keeps no TLS account on the device, so there is nothing left to clear.
     */
    public static void logout(String identify) {
    }
}
