/* Stand-in for the Getui SDK's ConnectionListener (not served by any registry): told about a connection's events; the
   stand-in makes no connection, so it is never called. */
package com.igexin.base.kernel.net;

public interface ConnectionListener {
}
