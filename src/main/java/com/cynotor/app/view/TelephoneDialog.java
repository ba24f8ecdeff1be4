/*
 * Builds a confirm-style dialog with a message, an optional title and two text buttons that each
 * just close it. Callers change the labels with setAlert and react to closing through
 * setOnDismissListener. Each constructor inflates a fresh layout and Dialog at once, and every
 * other method works on the views built there. getInstance keeps one shared dialog per context: a
 * call from another context, or after the old one was collected, builds a new one from its own
 * arguments. The booleans choose the buttons: false for the negative button removes it from the
 * layout, and false for the positive button hides it but keeps its space.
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

public class TelephoneDialog {

    /**
     * Shared instance behind getInstance, held weakly so that it never keeps a finished screen
     * alive. It is built from the first call's arguments, and later calls from the same screen
     * return it unchanged whatever they pass.
     */
    private static WeakReference<TelephoneDialog> instance = new WeakReference<>(null) ;

    /**
     * Set only by the four-argument initView, and getInstance compares it by reference to decide
     * whether the cached dialog belongs to the caller. Dialogs built with a title leave it null.
     */
    private Context context ;


    /**
     * Public so callers can restyle the buttons; by default each one only dismisses the dialog.
     */
    public TextView positive ;
    public TextView negative ;

    private Dialog mDialog ;
    /**
     * Starts null, so the Dialog has no dismiss listener until setOnDismissListener is called.
     */
    private DialogInterface.OnDismissListener listener ;
    private TextView dialogMessage ;

    public TelephoneDialog(Context context, int messageId, boolean changeNegativeBtn, boolean changePositiveBtn){
        // Resolves the string resource with the caller's context before any view is built; an
        // unknown id throws from getString.
        String message = context.getString(messageId) ;
        initView(context,message,changeNegativeBtn,changePositiveBtn);
    }

    public TelephoneDialog(Context context, String message, boolean changeNegativeBtn, boolean changePositiveBtn){
        initView(context,message,changeNegativeBtn,changePositiveBtn);
    }

    public TelephoneDialog(Context context, String message, boolean changeNegativeBtn, boolean changePositiveBtn, String title){
        initView(context,message,changeNegativeBtn,changePositiveBtn,title);
    }

    private TelephoneDialog(){

    }

    /**
     * Uses the arguments only when no instance exists yet for this context. Otherwise it returns
     * the existing dialog with its original message and buttons.
     */
    public static TelephoneDialog getInstance(Context context, int messageId, boolean changeNegativeBtn, boolean changePositiveBtn){
        TelephoneDialog dialog = instance.get() ;
        if (dialog == null || dialog.context != context){
            dialog = new TelephoneDialog(context,messageId,changeNegativeBtn,changePositiveBtn) ;
            instance = new WeakReference<>(dialog) ;
        }
        return dialog ;
    }

    /**
     * Same cache rule as the resource-id version: the message and button flags are used only when
     * a new dialog is built.
     */
    public static TelephoneDialog getInstance(Context context, String message, boolean changeNegativeBtn, boolean changePositiveBtn){
        TelephoneDialog dialog = instance.get() ;
        if (dialog == null || dialog.context != context){
            dialog = new TelephoneDialog(context,message,changeNegativeBtn,changePositiveBtn) ;
            instance = new WeakReference<>(dialog) ;
        }
        return dialog ;
    }

    private void initView(Context context, String message, boolean changeNegativeBtn, boolean changePositiveBtn) {
        this.context = context ;
        View view = LayoutInflater.from(context).inflate(R.layout.telephone_dialog_layout,null) ;
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        // During construction listener is still null, so this installs no dismiss listener;
        // setOnDismissListener sets the real one later.
        mDialog.setOnDismissListener(listener);
        dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        positive = (TextView) view.findViewById(R.id.yes);
        negative = (TextView) view.findViewById(R.id.no);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        dialogMessage.setText(message);

        // GONE frees the negative button's space, while INVISIBLE below keeps the positive
        // button's slot in the layout.
        if (!changeNegativeBtn){
            negative.setVisibility(View.GONE);
        }
        if(!changePositiveBtn){
            positive.setVisibility(View.INVISIBLE);
        }
        if (!changeNegativeBtn && !changePositiveBtn){
        }

    }
    private void initView(Context context, String message, boolean changeNegativeBtn, boolean changePositiveBtn,String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.telephone_dialog_layout,null) ;
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(listener);

        // The title view is made visible only on this path, and the message is also set to black
        // at 18 sp, since setTextSize without a unit uses sp.
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title_message);
        dialog_title.setVisibility(View.VISIBLE);
        dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        dialogMessage.setTextColor(Color.BLACK);
        dialogMessage.setTextSize(18);
        dialog_title.setText(title);
        positive = (TextView) view.findViewById(R.id.yes);
        negative = (TextView) view.findViewById(R.id.no);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        dialogMessage.setText(message);

        if (!changeNegativeBtn){
            negative.setVisibility(View.GONE);
        }
        if(!changePositiveBtn){
            positive.setVisibility(View.INVISIBLE);
        }
        if (!changeNegativeBtn && !changePositiveBtn){
        }

    }


    public void dismiss(){
        mDialog.dismiss();
    }

    public boolean isHide(){
        return !isShow();
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }

    /**
     * Each label is set only when its field is non-null.
     */
    public void setAlert(String positiveText, String negativeText){
        if (positive != null){
            positive.setText(positiveText);
        }
        if (negative != null){
            negative.setText(negativeText);
        }
    }


    /**
     * Blocks cancelling by back and by outside touch; the key listener also consumes every back
     * key event before the Dialog's own handling sees it, while other keys pass through.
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

    /**
     * Stores the listener and applies it at once, so it fires on every dismissal, whether from a
     * button, an outside touch, back or dismiss().
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.listener = onDismissListener ;
        mDialog.setOnDismissListener(listener);
    }

    public void setText(String text){
        dialogMessage.setText(text);
    }

    /**
     * Changes the visibility of the message view; the title view is not touched.
     */
    public void setTitleVisiable(int visiable){
        dialogMessage.setVisibility(visiable);
    }

    public void show(){
        mDialog.show();
    }
}
