/*
 * Blocks web view loads of file URLs by answering them with an empty UTF-8 response, and passes
 * every other URL on to the base filter.
 */
package android.taobao.windvane.security;

import android.annotation.SuppressLint;
import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebResourceResponse;
import android.text.TextUtils;

import java.util.Locale;

public class SecurityFilter extends WVWebViewClientFilter {
	@SuppressLint({ "NewApi", "DefaultLocale" })
	@Override
	public WVWebResourceResponse shouldInterceptRequest(IWVWebView view, String url) {
		if (TaoLog.getLogStatus()) {
			TaoLog.d("WVSecurityFilter", "WVSecurityFilter shouldInterceptRequest url ="
					+ url);
		}
		
		// 拦截file协议
		if (!TextUtils.isEmpty(url) && url.length() > 6 && url.substring(0, 7).toLowerCase(Locale.US).startsWith("file://")){
			return new WVWebResourceResponse("", "utf-8", null);
		}
		
		return super.shouldInterceptRequest(view, url);
	}
}
