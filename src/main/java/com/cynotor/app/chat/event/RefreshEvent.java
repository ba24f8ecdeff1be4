/*
 * One shared Observable whose onRefresh tells every registered observer to refresh.
 */
package com.cynotor.app.chat.event;

import java.util.Observable;

/**
 * 刷新界面的通知，观察者是会话列表的presenter
 */
public class RefreshEvent extends Observable {

    private static final RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    public void onRefresh() {
        // setChanged is required, because notifyObservers does nothing without it; observers run
        // on the calling thread.
        setChanged();
        notifyObservers();
    }
}
