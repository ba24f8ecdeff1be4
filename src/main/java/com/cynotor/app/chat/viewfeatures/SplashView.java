/*
 * Callbacks a splash screen provides: report the login state and open login.
 */
package com.cynotor.app.chat.viewfeatures;

/**
 * 启动页
 */
public interface SplashView {

    boolean isUserLogin();

    void navToLogin();
}
