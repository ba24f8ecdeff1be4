/* Stand-in for Taobao WindVane's WVEventContext (not served by any registry): the context an event is sent in. */
package android.taobao.windvane.service;

public class WVEventContext {
}
