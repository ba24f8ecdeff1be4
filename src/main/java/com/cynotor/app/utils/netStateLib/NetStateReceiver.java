/*
 * Keeps one app-wide receiver and a static observer list. On each CONNECTIVITY_ACTION broadcast it
 * asks NetUtils for the current type, then calls onNetDisConnect on every observer for NONE and
 * onNetConnected for any other type. Nothing is delivered until registerNetworkStateReceiver runs,
 * while observers can be added or removed at any time.
 */
package com.cynotor.app.utils.netStateLib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered observers whether the device is online each time connectivity changes.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        NetUtils.NetType type = NetUtils.getAPNType(context);
        // Iterating over a copy lets an observer unregister itself inside its callback without a
        // ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /**
     * Registers the shared receiver once; later calls do nothing until it is unregistered.
     */
    public static void registerNetworkStateReceiver(Context context) {
        if (receiver != null) return;
        receiver = new NetStateReceiver();
        // Registering on the application context keeps the receiver from holding on to whichever
        // activity called this.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiver == null) return;
        context.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }

    public static void registerObserver(NetChangeObserver observer) {
        // Duplicates are skipped, so an observer registered twice is still called once per change,
        // and a single unRegisterObserver call removes it.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
