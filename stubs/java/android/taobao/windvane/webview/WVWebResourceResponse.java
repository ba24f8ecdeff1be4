/* Stand-in for Taobao WindVane's WVWebResourceResponse (not served by any registry): a response a filter returns in place
   of loading a URL. */
package android.taobao.windvane.webview;

import java.io.InputStream;

public class WVWebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WVWebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }
}
