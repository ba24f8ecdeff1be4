/*
 * Tells the user they were signed out, with one button that runs the caller's listener. show(...)
 * stores the text and listener and then shows the dialog, which onCreateDialog builds from them.
 */
package com.cynotor.app.chat.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * 下线通知：只有一个按钮，不能取消
 */
public class NotifyOutLoginDialog extends DialogFragment {

    private String message;
    private DialogInterface.OnClickListener listener;

    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener listener) {
        this.message = message;
        this.listener = listener;
        // A non-cancelable DialogFragment ignores both the back key and outside touches, so the
        // button is the only way out.
        setCancelable(false);
        show(manager, "NotifyOutLoginDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("下线通知")
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .create();
    }
}
