/* Stand-in for Taobao WindVane's WVEventResult (not served by any registry): a listener's answer to an event. */
package android.taobao.windvane.service;

public class WVEventResult {
}
