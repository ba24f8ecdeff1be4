/* Stand-in for the Pgyer SDK's f.d (not served by any registry): builds an HTTP request; with parameters or files the
   body is multipart/form-data (fields by name, images as "image", the attachment as "file"), written when the
   connection is made. */
package com.pgyersdk.f;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d {
    private final String url;
    private String method = "GET";
    private Map<String, String> params;
    private Context context;
    private File attachment;
    private List<Uri> images = new ArrayList<>();

    public d(String url) {
        this.url = url;
    }

    public d a(String method) {
        this.method = method;
        return this;
    }

    public d a(Map<String, String> params, Context context, File attachment, List<Uri> images) {
        this.params = params;
        this.context = context;
        this.attachment = attachment;
        if (images != null) this.images = images;
        return this;
    }

    public HttpURLConnection a() throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod(method);
        if (params == null && attachment == null && images.isEmpty()) return con;
        String boundary = "----pgy" + System.currentTimeMillis();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = con.getOutputStream()) {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() == null) continue;
                    head(out, boundary, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n");
                    out.write(e.getValue().getBytes("UTF-8"));
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            for (Uri image : images) {
                try (InputStream in = context.getContentResolver().openInputStream(image)) {
                    part(out, boundary, "image", image.getLastPathSegment(), "image/jpeg", in);
                }
            }
            if (attachment != null) {
                try (InputStream in = new FileInputStream(attachment)) {
                    part(out, boundary, "file", attachment.getName(), "application/octet-stream", in);
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return con;
    }

    private static void head(OutputStream out, String boundary, String disposition) throws IOException {
        out.write(("--" + boundary + "\r\n" + disposition + "\r\n").getBytes("UTF-8"));
    }

    private static void part(OutputStream out, String boundary, String name, String fileName, String type, InputStream in)
            throws IOException {
        head(out, boundary, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + type + "\r\n");
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        out.write("\r\n".getBytes("UTF-8"));
    }
}
