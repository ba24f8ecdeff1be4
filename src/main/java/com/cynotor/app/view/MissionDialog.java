/*
 * Wraps a platform Dialog built from the mission dialog layout, with a message, an optional title
 * and up to two buttons. Each constructor inflates a fresh layout through one of the two initView
 * overloads, and the other methods then act on the stored dialog and views. Both buttons only
 * dismiss. setForceControl leaves the buttons and dismiss() as the only ways to close the dialog.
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

public class MissionDialog {
    private Dialog mDialog;

    /**
     * Public so callers can set their own click listener. That replaces the dismiss-only one, so
     * the dialog then stays open unless the caller dismisses it.
     */
    public TextView positive;
    public TextView negative;
    private View v_line;
    private View h_line2;


    private DialogInterface.OnDismissListener listener;
    private TextView dialogMessage;

    public MissionDialog(Context context, int titleRes, boolean showNegative, boolean showPositive) {
        // Resolves the string resource first, so the int and String forms share one build path.
        String message = context.getString(titleRes);

        initView(context, message, showNegative, showPositive);
    }

    public MissionDialog(Context context, String title, boolean showNegative, boolean showPositive) {
        initView(context, title, showNegative, showPositive);
    }

    public MissionDialog(Context context, String title, boolean showNegative, boolean showPositive, String titleEdit) {
        initView(context, title, showNegative, showPositive, titleEdit);
    }


    private void initView(Context context, String title, boolean showNegative, boolean showPositive) {
        View v = LayoutInflater.from(context).inflate(R.layout.mission_dialog_layout, null);
        mDialog = new Dialog(context, R.style.Mission_MyDialog);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(true);
        // listener is still null during construction, so a dismiss listener takes effect only
        // through setOnDismissListener.
        mDialog.setOnDismissListener(listener);


        dialogMessage = (TextView) v.findViewById(R.id.mission_dialog_message);
        positive = (TextView) v.findViewById(R.id.mission_yes);
        negative = (TextView) v.findViewById(R.id.mission_no);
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
        v_line = v.findViewById(R.id.mission_v_line);
        h_line2 = v.findViewById(R.id.mission_h_line2);

        dialogMessage.setText(title);

        // A missing negative button is GONE along with its divider, while a missing positive
        // button is only INVISIBLE and keeps its space. The horizontal line is hidden only when
        // both are off.
        if (!showNegative) {
            negative.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        if (!showPositive) {
            positive.setVisibility(View.INVISIBLE);
        }

        if (!showNegative && !showPositive) {
            h_line2.setVisibility(View.INVISIBLE);
        }


    }

    private void initView(Context context, String title, boolean showNegative, boolean showPositive, String titleEdit) {
        View v = LayoutInflater.from(context).inflate(R.layout.mission_dialog_layout, null);
        mDialog = new Dialog(context, R.style.Mission_MyDialog);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(listener);
        // The titled variant shows the separate title view with titleEdit and renders the message
        // in black at 20 sp.
        TextView title_message = (TextView) v.findViewById(R.id.mission_dialog__title_message);
        title_message.setVisibility(View.VISIBLE);
        dialogMessage = (TextView) v.findViewById(R.id.mission_dialog_message);
        dialogMessage.setTextColor(Color.BLACK);
        dialogMessage.setTextSize(20);
        title_message.setText(titleEdit);
        positive = (TextView) v.findViewById(R.id.mission_yes);
        negative = (TextView) v.findViewById(R.id.mission_no);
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
        v_line = v.findViewById(R.id.mission_v_line);
        h_line2 = v.findViewById(R.id.mission_h_line2);

        dialogMessage.setText(title);

        if (!showNegative) {
            negative.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        if (!showPositive) {
            positive.setVisibility(View.INVISIBLE);
        }

        if (!showNegative && !showPositive) {
            h_line2.setVisibility(View.INVISIBLE);
        }


    }


    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Reports false rather than throwing when no dialog exists.
     */
    public boolean isShow() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }

    }

    public void setAlert(String positiveMessage, String negativeMessage) {
        if (positive != null) positive.setText(positiveMessage);
        if (negative != null) negative.setText(negativeMessage);
    }

    public void setForceControl() {
        // setCancelable(false) stops cancel by the back key or an outside tap. The key listener
        // also consumes back by returning true for it.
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
        // Also applied to the live dialog, since initView read the field before any listener was
        // set.
        mDialog.setOnDismissListener(listener);
    }


    public void setText(String message) {
        dialogMessage.setText(message);
    }

    /**
     * Changes the visibility of the message view; pass View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleVisiable(int visiable) {
        dialogMessage.setVisibility(visiable);
    }


    /**
     * Does nothing if no dialog was built.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
