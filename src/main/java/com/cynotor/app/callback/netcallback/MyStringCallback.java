package com.cynotor.app.callback.netcallback;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The app's base for reply callbacks: the reply body arrives as a string on the main thread.
 */
public abstract class MyStringCallback extends StringCallback {
}
