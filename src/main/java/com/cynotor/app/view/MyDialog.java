/*
 * Wraps a platform Dialog built from the shared dialog layout, with a message, an optional title
 * and up to two dismiss-only buttons. A weakly held shared instance is added on top. getInstance
 * returns that instance while it is alive and was built with the same Context object. Otherwise it
 * builds and stores a new one through the public constructors. Each constructor runs one initView
 * overload, and the other methods act on the dialog and views it stored.
 */
package com.cynotor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynotor.app.R;

import java.lang.ref.WeakReference;

public class MyDialog {
    private Dialog mDialog;
    private DialogInterface.OnDismissListener listener;

    private TextView dialogMessage;
    /**
     * Public so callers can attach their own click handlers, which replace the dismiss-only ones
     * set in initView.
     */
    public TextView positive;
    public TextView negative;
    private View vLine;
    private View hLine2;
    /**
     * The shared instance is static and held weakly, so it never keeps a finished screen alive.
     * getInstance returns it unchanged to later calls from the same screen.
     */
    private static WeakReference<MyDialog> instance = new WeakReference<>(null);
    private Context context;

    private MyDialog() {
    }

    public MyDialog(Context context, int titleRes, boolean showNegative, boolean showPositive) {
        String message = context.getString(titleRes);
        initView(context, message, showNegative, showPositive);
    }

    /**
     * Context, text and button flags are used only by the first call from a screen. Later calls
     * from that screen get the first dialog with its original content.
     */
    public static MyDialog getInstance(Context context, int titleRes, boolean showNegative, boolean showPositive) {
        MyDialog dialog = instance.get();
        // Context is compared by identity. For example, two calls from screen A return the same
        // object, and a call from screen B then builds and stores a new one.
        if (dialog == null || dialog.context != context) {
            dialog = new MyDialog(context, titleRes, showNegative, showPositive);
            // The previous instance is not dismissed here; only the stored reference changes.
            instance = new WeakReference<>(dialog);
        }

        return dialog;
    }

    public MyDialog(Context context, String title, boolean showNegative, boolean showPositive) {
        initView(context, title, showNegative, showPositive);
    }

    public MyDialog(Context context, String title, boolean showNegative, boolean showPositive, String titleEdit) {
        initView(context, title, showNegative, showPositive, titleEdit);
    }


    public static MyDialog getInstance(Context context, String title, boolean showNegative, boolean showPositive) {
        MyDialog dialog = instance.get();
        if (dialog == null || dialog.context != context) {
            dialog = new MyDialog(context, title, showNegative, showPositive);
            instance = new WeakReference<>(dialog);
        }

        return dialog;
    }

    private void initView(Context context, String title, boolean showNegative, boolean showPositive) {
        // Stored only by this overload; getInstance uses it to recognise the owning screen.
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(true);
        // listener is still null during construction, so dismiss callbacks come only from
        // setOnDismissListener.
        mDialog.setOnDismissListener(listener);
        dialogMessage = (TextView) v.findViewById(R.id.dialog_message);
        dialogMessage.setTextColor(Color.BLACK);
        dialogMessage.setTextSize(18);
        positive = (TextView) v.findViewById(R.id.yes);
        negative = (TextView) v.findViewById(R.id.no);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        vLine = v.findViewById(R.id.v_line);
        hLine2 = v.findViewById(R.id.h_line2);

        dialogMessage.setText(title);

        // A missing negative button is GONE with its divider, so the positive one takes the row. A
        // missing positive button is only INVISIBLE and keeps its space. The horizontal line goes
        // only when both are off.
        if (!showNegative) {
            negative.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        if (!showPositive) {
            positive.setVisibility(View.INVISIBLE);
        }

        if (!showNegative && !showPositive) {
            hLine2.setVisibility(View.INVISIBLE);
        }


    }

    private void initView(Context context, String title, boolean showNegative, boolean showPositive, String titleEdit) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(listener);
        // The titled variant shows the title view with titleEdit and keeps the message in black at
        // 18 sp.
        TextView title_message = (TextView) v.findViewById(R.id.dialog_title_message);
        title_message.setVisibility(View.VISIBLE);
        dialogMessage = (TextView) v.findViewById(R.id.dialog_message);
        dialogMessage.setTextColor(Color.BLACK);
        dialogMessage.setTextSize(18);
        title_message.setText(titleEdit);
        positive = (TextView) v.findViewById(R.id.yes);
        negative = (TextView) v.findViewById(R.id.no);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        vLine = v.findViewById(R.id.v_line);
        hLine2 = v.findViewById(R.id.h_line2);

        dialogMessage.setText(title);

        if (!showNegative) {
            negative.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        if (!showPositive) {
            positive.setVisibility(View.INVISIBLE);
        }

        if (!showNegative && !showPositive) {
            hLine2.setVisibility(View.INVISIBLE);
        }


    }


    public void dismiss() {
        // Unlike show, there is no null or showing check here; it relies on a constructor having
        // built mDialog.
        mDialog.dismiss();
    }

    public boolean isHide() {
        return !isShow();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void setAlert(String positiveMessage, String negativeMessage) {
        if (positive != null) positive.setText(positiveMessage);
        if (negative != null) negative.setText(negativeMessage);
    }

    public void setForceControl() {
        // Cancel by the back key or an outside tap is turned off, and the key listener consumes
        // back by returning true. Only the buttons or dismiss then close the dialog.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
        // Pushed to the live dialog too, since initView read the field before any listener was
        // set.
        mDialog.setOnDismissListener(listener);
    }


    public void setText(String message) {
        dialogMessage.setText(message);
    }

    /**
     * Sets the visibility of the message view using View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleVisiable(int visibility) {
        dialogMessage.setVisibility(visibility);
    }


    public void show() {
        // Skipped while already showing, so repeated calls on the shared instance do nothing while
        // it is up.
        if (mDialog != null && !mDialog.isShowing()) mDialog.show();
    }
}
