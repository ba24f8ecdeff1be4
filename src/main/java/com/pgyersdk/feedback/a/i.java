/*
 * Sends a feedback submission in the background and reports its outcome through a Handler.
 * onPreExecute may show a blocking progress dialog, and doInBackground routes through a(Void...)
 * to postFeedback. postFeedback posts content, mail, moreParams, image files and an attachment to
 * the given URL. onPostExecute hands the result to a(HashMap), which dismisses the dialog,
 * finishes a FeedbackActivity context and sends message 20001 or 20002. a(boolean) only has effect
 * when called before execute.
 */
package com.pgyersdk.feedback.a;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.pgyersdk.f.j;
import com.pgyersdk.f.k;
import com.pgyersdk.feedback.FeedbackActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class i extends AsyncTask<Void, Void, HashMap<String, String>> {

    private String url;
    private String content;
    private List<String> imagePaths;
    private File attachment;
    private boolean showProgress;
    private ProgressDialog progressDialog;
    private Context context;
    private Handler handler;
    private String mail;
    private String moreParams;


    public i(Context context, String mail, String url, String content, List<String> imagePaths,
             File attachment, Handler handler, String moreParams) {
        this.context = context;
        this.url = url;
        this.content = content;
        this.imagePaths = imagePaths;
        this.attachment = attachment;
        this.handler = handler;
        // The progress dialog is shown by default; only a(boolean) turns it off.
        this.showProgress = true;
        this.mail = mail;
        this.moreParams = moreParams;
        if (context != null) {
            com.pgyersdk.c.a.a(context);
        }
    }


    protected HashMap<String, String> a(Void... params) {
        return postFeedback();
    }

    private HashMap<String, String> postFeedback() {
        // Any exception leaves this map empty, so the caller then finds no response entry.
        HashMap<String, String> result = new HashMap<String, String>();
        HttpURLConnection con = null;
        try {

            Map<String, String> commonParams = com.pgyersdk.a.a.a();
            commonParams.put("content", content);
            commonParams.put("mail", mail);
            commonParams.put("moreParams", moreParams);
            List<Uri> images = new ArrayList<Uri>();
            // Each path becomes a file Uri; a null list throws here and also ends with an empty
            // result.
            for (String s : imagePaths) {
                images.add(Uri.fromFile(new File(s)));
            }

            con = new com.pgyersdk.f.d(url).a("POST").a(commonParams, context,
                    attachment, images).a();
            con.connect();
            result.put("status", String.valueOf(con.getResponseCode()));
            result.put("response", j.a(con));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The connection is released in every outcome once it exists, including after a failed
            // request.
            if (con != null) {
                con.disconnect();
            }
        }
        return result;
    }

    protected void a(HashMap<String, String> result) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // 关闭反馈activity
        if (context instanceof FeedbackActivity) {
            ((Activity) context).finish();
        }
        try {
            String response = result.get("response");
            Message msg = new Message();
            // When k.a(response) returns true the JSON is not parsed and 20002 is sent.
            if (k.a(response)) {
                msg.what = 20002;
            } else {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Only a JSON code of 0 yields 20001; any other code, invalid JSON or a missing
                // code field yields 20002.
                if (code == 0) {
                    msg.what = 20001;
                } else {
                    msg.what = 20002;
                }
            }
            handler.sendMessage(msg);
        } catch (Exception ex) {
            Message msg = new Message();
            msg.what = 20002;
            handler.sendMessage(msg);
        }

    }


    /**
     * Must be called before execute, since onPreExecute reads the flag once.
     */
    public void a(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    protected HashMap<String, String> doInBackground(Void... params) {
        return a(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        a(result);
    }

    @Override
    protected void onPreExecute() {

        String msg = com.pgyersdk.c.b.a(1061);
        // A dialog is created only when none is showing; it is indeterminate and not cancelable,
        // so it stays until a(HashMap) dismisses it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (showProgress) {
                progressDialog = ProgressDialog.show(context, "", msg, true, false);
            }
        }
    }
}
