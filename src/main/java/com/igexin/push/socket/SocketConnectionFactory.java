/*
 * Builds push connections by turning an address that starts with "socket", plus a listener, into a
 * SocketConnection, and refuses anything else.
 */
package com.igexin.push.socket;

import android.content.Context;

import com.igexin.base.kernel.net.Connection;
import com.igexin.base.kernel.net.ConnectionListener;
import com.igexin.base.kernel.net.impl.socket.SocketConnection;
import com.igexin.base.kernel.util.factory.Factory;
import com.igexin.push.core.PushConfig;

public class SocketConnectionFactory implements Factory<String, Integer, ConnectionListener, Connection> {

    public Context context;

    public SocketConnectionFactory(Context context) {
        this.context = context;
    }

    /**
     * A refusal returns null rather than throwing, so callers must null-check. The num argument is
     * ignored, and str must be non-null because startsWith is called on it.
     */
    @Override
    public Connection create(String str, Integer num, ConnectionListener listener) {
        // Only socket addresses are handled, and only while socket connections are enabled
        if (!str.startsWith("socket") || !PushConfig.socketEnabled) {
            return null;
        }
        return new SocketConnection(str, listener);
    }
}
