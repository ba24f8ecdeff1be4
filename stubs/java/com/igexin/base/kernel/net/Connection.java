/* Stand-in for the Getui SDK's Connection (not served by any registry): a connection to the push server. */
package com.igexin.base.kernel.net;

public interface Connection {
}
