/* Stand-in for Taobao WindVane's WVWebViewClientFilter (not served by any registry): a filter on a hybrid web view's
   requests; by default it intercepts nothing (null = load as usual). */
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebResourceResponse;

public class WVWebViewClientFilter {
    public WVWebResourceResponse shouldInterceptRequest(IWVWebView view, String url) {
        return null;
    }
}
