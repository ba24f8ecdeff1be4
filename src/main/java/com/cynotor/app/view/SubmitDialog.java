/*
 * Shows a text message in a dialog built from a fixed layout, which closes on its close image or
 * on a touch outside. The constructor builds everything, so show, dismiss and isShow only delegate
 * to the one Dialog. setFroceControl can be called before or after show to make the dialog ignore
 * back presses and outside touches, leaving the close image and dismiss() as the ways to close it.
 */
package com.cynotor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;

public class SubmitDialog {

    private Dialog mDialog ;

    public SubmitDialog(Context context, String text){
        initView(context,text) ;
    }

    private void initView(Context context, String text) {
        // Inflated with no parent because the Dialog becomes the parent in setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_applayactivity,null) ;
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        ImageView closeImg = (ImageView) view.findViewById(R.id.closeImg);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        content.setText(text);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }

    /**
     * Once called, this holds for the rest of the dialog's life, since no method turns cancelling
     * back on.
     */
    public void setFroceControl(){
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
