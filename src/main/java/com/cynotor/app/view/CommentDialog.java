/*
 * Wraps a Dialog that holds a comment EditText and a character counter, in two layout variants:
 * the Context-only constructor inflates comment_layout, and the other constructors inflate
 * dialog_layout. Both variants update the counter on every text change and hide the soft keyboard
 * on the IME send action; only the dialog_layout variant also dismisses the dialog on send.
 * getInstance keeps one shared instance in a static field and rebuilds it whenever a different
 * Context is passed. Callers then use show, dismiss and the state queries on that instance.
 */
package com.cynotor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotor.app.R;

@Deprecated
public class CommentDialog {

    private Dialog mDialog;
    /**
     * Shared by both getInstance overloads, so a call to one overload can return an instance built
     * by the other.
     */
    private static CommentDialog instance = null;
    private EditText etComment;
    private TextView tvNum;
    /**
     * Kept so getInstance can compare contexts by reference.
     */
    private Context mContext;

    private CommentDialog() {
    }

    public CommentDialog(Context context) {
        initView(context);
    }

    /**
     * Resolves the resource id to a String at once, then follows the same path as the String
     * constructor.
     */
    public CommentDialog(Context context, int stringId, boolean isForce, boolean warpContent) {
        initView(context, context.getString(stringId), isForce, warpContent);
    }

    public CommentDialog(Context context, String string, boolean isForce, boolean warpContent) {
        initView(context, string, isForce, warpContent);
    }

    /**
     * Returns the instance created for the same context, whichever overload made it, so later calls
     * with that context ignore their arguments. The static field keeps that dialog and its context alive.
     */
    public static CommentDialog getInstance(Context context, int stringId, boolean isForce, boolean warpContent) {
        if (instance == null || instance.mContext != context) {
            instance = new CommentDialog(context, stringId, isForce, warpContent);
        }
        return instance;
    }

    public static CommentDialog getInstance(Context context, String string, boolean isForce, boolean warpContent) {
        if (instance == null || instance.mContext != context) {
            instance = new CommentDialog(context, string, isForce, warpContent);
        }
        return instance;
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null);
        etComment = view.findViewById(R.id.et_comment);
        tvNum = view.findViewById(R.id.tv_num);

        // The counter keeps whatever text the layout gives it until the first edit.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field instead of the callback arguments; length() counts UTF-16
                // units, so 12 plain characters show "12/140".
                String text = etComment.getText().toString();
                tvNum.setText(text.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only IME_ACTION_SEND is consumed by returning true; other actions return false
                // and get default handling. In this variant, the dialog stays open after sending.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the application window token only when the input
                    // method reports an active view.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    private void initView(Context context, String string, boolean isForce, boolean warpContent) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        etComment = view.findViewById(R.id.et_comment);
        tvNum = view.findViewById(R.id.tv_num);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = etComment.getText().toString();
                tvNum.setText(text.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // Unlike the comment_layout variant, sending also closes the dialog, after the
                    // keyboard is hidden.
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Simply the negation of isShowing, so it is also true before show() is first called.
     */
    public boolean isHide() {
        return !isShow();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    /**
     * setCancelable(false) stops the back key and outside touches from cancelling the dialog. The
     * key listener also consumes back presses and passes every other key on. dismiss() and the
     * send action still close the dialog.
     */
    public void setForceControl() {
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
