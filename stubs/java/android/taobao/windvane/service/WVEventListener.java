/* Stand-in for Taobao WindVane's WVEventListener (not served by any registry): hears the container's numbered events. */
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int id, WVEventContext context, Object... args);
}
