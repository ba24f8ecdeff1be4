/* Stand-in for Alibaba's face-liveness SDK AuthContext (not served by any registry): one authentication request, holding
   the caller's Context, the auth type, its parameters and its callback, and the state the processors set on it. */
package com.alibaba.security.biometrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.biometrics.build.AuthHandler;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;

public class AuthContext {
    public enum AuthType {
        UNKNOWN, BIO_FACE
    }

    public enum AuthState {
        PROCESSING, CANCELED, PROCESS_END
    }

    public interface AuthCallback {
        void onSuccess(AuthContext context, Bundle data);

        void onError(AuthContext context, int errorCode, Bundle data);

        void onMessage(AuthContext context, String message, Bundle data);

        int onBeforeRetry(AuthContext context, Bundle data);

        void doRecord(Bundle data);
    }

    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthState authState;
    private AuthHandler actualProcessor;
    private IFaceRecognizer faceRecognizer;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public void setActualProcessor(AuthHandler processor) {
        this.actualProcessor = processor;
    }

    public IFaceRecognizer getFaceRecognizer() {
        return faceRecognizer;
    }

    public void setFaceRecognizer(IFaceRecognizer faceRecognizer) {
        this.faceRecognizer = faceRecognizer;
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
