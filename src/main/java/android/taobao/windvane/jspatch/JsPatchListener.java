/*
 * Forwards event 3006 from the event service to a web view as a fired JavaScript event, using the
 * first two arguments as event name and data. The view is held weakly, so once it is collected the
 * event is only logged. Every event returns null.
 */
package android.taobao.windvane.jspatch;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;

import java.lang.ref.WeakReference;

public class JsPatchListener implements WVEventListener {
	
	/**
	 * A weak reference does not stop the web view from being garbage-collected while this listener
	 * stays registered.
	 */
	private WeakReference<IWVWebView> viewRef = null;
	
	public JsPatchListener(IWVWebView webview) {
		viewRef = new WeakReference<IWVWebView>(webview);
	}
	
	@Override
	public WVEventResult onEvent(int id, WVEventContext instance, Object... obj) {
		switch (id) {
		case 3006: // JS patch event
			if (viewRef != null) {
				IWVWebView view = viewRef.get();
				if (view == null) {
					if (TaoLog.getLogStatus()) {
						TaoLog.i("WVJsPatchListener", "WVJsPatchListener is free");
					}
					break;
				}
				
				try {
					// A wrong argument count or a non-string argument throws here, and the catch
					// swallows that along with any failure inside fireEvent.
					view.fireEvent((String) obj[0], (String) obj[1]);
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
		return null;
	}

}
