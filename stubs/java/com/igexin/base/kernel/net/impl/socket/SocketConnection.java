/* Stand-in for the Getui SDK's SocketConnection (not served by any registry): a socket connection to a push server
   address. There is no push server here; it holds its address and listener and never connects. */
package com.igexin.base.kernel.net.impl.socket;

import com.igexin.base.kernel.net.Connection;
import com.igexin.base.kernel.net.ConnectionListener;

public class SocketConnection implements Connection {
    private final String address;
    private final ConnectionListener listener;

    public SocketConnection(String address, ConnectionListener listener) {
        this.address = address;
        this.listener = listener;
    }
}
