/*
 * Wraps an Android Dialog that asks for a second confirmation: the user checks the confirm or
 * cancel radio button and presses submit. Submit calls the registered listener's forConfirm when
 * confirm is checked and otherwise dismisses the dialog. In the confirm case the dialog stays
 * open, and closing it is up to the listener through dismiss. A listener must be set with
 * setClickListener before submit can be pressed with confirm checked.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynotor.app.R;

/**
 * 描述：  自定义全局提示选择框 二次确认
 */
public class CheckDialog {
    private Dialog mDialog;
    private Button btnSubmit;
    private RadioButton rbConfirm;
    private RadioButton rbCancel;
    private TextView tvTitle;
    private TextView tvContent;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void forConfirm();
    }

    public CheckDialog(Context context) {
        initView(context);
    }

    @SuppressLint("SetTextI18n")
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_dialog_layout, null);
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        // Touching outside the dialog closes it.
        mDialog.setCanceledOnTouchOutside(true);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        rbConfirm = (RadioButton) view.findViewById(R.id.rb_confirm);
        rbCancel = (RadioButton) view.findViewById(R.id.rb_cancel);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);

      btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the radio state only when submit is pressed, so checking a radio button
                // alone does nothing.
                if (isConfirmClick()) {
                    clickListenerInterface.forConfirm();
                } else {
                    dismiss();
                }

            }
        });
    }

  /**
   * Returns false if the layout has no confirm button, so submit then only dismisses.
   */
  private boolean isConfirmClick() {
        if (rbConfirm != null) {
            return rbConfirm.isChecked();
        }
        return false;
    }

  public void dismiss() {
        mDialog.dismiss();
    }

  public boolean isShow() {
        return mDialog.isShowing();
    }

  public void show() {
        mDialog.show();
    }

  /**
     * 强制控制 dialog 是不是可以消失
     */
  public void setForceControl() {
        // With cancelable false the back key no longer closes the dialog, and the key listener
        // also consumes back events by returning true while letting every other key through.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

  public void setTvContentText(String tvContent) {
        // The parameter hides the field of the same name, so this. is needed to reach the
        // TextView.
        this.tvContent.setText(tvContent);
    }

  public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
