/*
 * Base activity for the face flow. On creation it parses the auth params into a FaceParamsHelper.
 * It forwards resume, pause and destroy to an optional LifecycleListener. If creation or parsing
 * throws, the error is reported to analytics and logged, and response code 200 is sent back
 * through sendResponse.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.view.Menu;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceBaseActivity extends AuthResultActivity {
    private int                     style;

    /**
     * Holds the parsed params once initParams has run, and null before that or when parsing
     * failed.
     */
    public FaceParamsHelper         params;

    private LifecycleListener            lifecycleListener;

    public FaceParamsHelper getParamsHelper() {
        return params;
    }

    public int getStyle() {
        return style;
    }

    /**
     * params stays null until onCreate has run, so getParamsHelper() returns null before that.
     */
    protected void initParams() {
        params = FaceParamsHelper.explain(getAuthParams());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            initParams();
        } catch (Throwable e) {
        	Analytics.getInstance().reportException(e);  
            LogUtil.e((new StringBuilder()).append("FaceBaseActivity.onCreate:").append(e.getMessage()).toString());
            sendResponse(200);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so this class puts no entries in the options menu.
        return true;
    }

    @Override
    public void onDestroy() {
        // The listener runs before the superclass on pause and destroy, and after it on resume.
        if (lifecycleListener != null) {
            lifecycleListener.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (lifecycleListener != null) {
            lifecycleListener.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (lifecycleListener != null) {
            lifecycleListener.resume();
        }
    }


    public interface LifecycleListener {
        void resume();

        void pause();

        void destroy();
    }
}
