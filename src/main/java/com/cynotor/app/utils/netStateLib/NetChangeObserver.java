/*
 * Callbacks NetStateReceiver makes on each connectivity change: connected with its type, or
 * disconnected.
 */
package com.cynotor.app.utils.netStateLib;

public interface NetChangeObserver {

    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
