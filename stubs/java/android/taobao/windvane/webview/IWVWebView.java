/* Stand-in for Taobao WindVane's IWVWebView (not served by any registry): a hybrid web view that can fire a named
   event with data into its page. */
package android.taobao.windvane.webview;

public interface IWVWebView {
    void fireEvent(String eventName, String data);
}
