/* Stand-in for the Bugly copy bundled in the Tencent IM SDK (not served by any registry): text of throwables, and the
   bytes of a crash log (its file, then the lines not yet written). */
package com.tencent.bugly.imsdk.proguard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String toLogString(Throwable throwable) {
        return throwable == null ? "" : getStackTrace(throwable);
    }

    public static byte[] collectLogBytes(File file, String pending) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (file != null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
        if (pending != null) out.write(pending.getBytes("UTF-8"));
        return out.toByteArray();
    }
}
