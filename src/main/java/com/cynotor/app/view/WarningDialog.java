/*
 * Shows the warning layout in a Dialog that closes on a touch outside, with show, dismiss and
 * isShow delegating to it. setForceControl turns off cancelling and consumes back key presses,
 * after which neither outside touches nor back close it and dismiss() still does.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;

@Deprecated
public class WarningDialog {

    private Dialog mDialog ;

    public WarningDialog(Context context){
        initView(context) ;
    }

    @SuppressLint("SetTextI18n")
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.warning_dialog_layout,null) ;
        // Uses the same MyDialog style as the other dialogs in this package.
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

        TextView content = (TextView) view.findViewById(R.id.tv_content);

    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }

    /**
     * The change lasts for the dialog's lifetime, since no method restores cancelling.
     */
    public void setForceControl(){
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true ;
                }else{
                    return false ;
                }
            }
        });
    }

    public void show(){
        mDialog.show();
    }
}
