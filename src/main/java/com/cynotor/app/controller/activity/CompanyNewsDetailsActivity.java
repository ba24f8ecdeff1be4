/*
 * Shows a notice passed in the "noticesDetail" intent extra as the header of a comment list, and
 * lets the user post, view and delete comments on it. Three POST requests report back to onSuccess
 * and onFailure, marked by id: 0 posts a comment, 1 loads the list, 2 deletes a comment. One
 * progress dialog is shown before each request and dismissed in either callback. A successful post
 * or delete reloads the list, so the view is always rebuilt from the server rather than edited
 * locally.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.NoticeCommentAdapter;
import com.cynotor.app.controller.model.NoticeCommentListBean;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class CompanyNewsDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    private NoticeCommentAdapter mAdapter;
    /**
     * Read from the intent in initData and dereferenced right away, so the activity requires the
     * extra.
     */
    private NoticesBean mNoticesDetail;
    private Context mContext;
    /**
     * Comment-count label in the header; set in initAdapter and updated on each list reply.
     */
    private TextView tvCommentNum;
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_company_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; the comment panel appears only after the header's send text
        // is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void hideSoftKeyBoard() {
        // Besides the base behaviour, it also closes the comment panel and drops the draft.
        super.hideSoftKeyBoard();
        rlView.setVisibility(View.GONE);
        etComment.setText("");
    }


    private void initData() {
        mContext = this;
        mNoticesDetail = (NoticesBean) getIntent().getSerializableExtra("noticesDetail");
        txtTabTitle.setText("公告详情");
        // Created before getCommentList, which calls mDialog.show.
        mDialog = new MyLoadProgressDialog(mContext);
        // The list request goes out before initAdapter, but its reply handling writes to mAdapter
        // and tvCommentNum, so those must be set by the time the reply is handled.
        getCommentList(mNoticesDetail.getId());
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        mAdapter = new NoticeCommentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // The header carries the notice's title, author, time and text plus the comment count,
        // above the comment rows.
        View header = LayoutInflater.from(this).inflate(R.layout.header_company_news, null);
        tvCommentNum = (TextView) header.findViewById(R.id.tv_comment_num);
        header.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment input panel; it is closed again by posting, tapping its
                // background, or hideSoftKeyBoard.
                rlView.setVisibility(View.VISIBLE);
            }
        });
        CynoTorUtils.showText((TextView) header.findViewById(R.id.tv_title), mNoticesDetail.getTitle());
        CynoTorUtils.showText((TextView) header.findViewById(R.id.tv_author), "发布者:" + mNoticesDetail.getUser_name());
        CynoTorUtils.showText((TextView) header.findViewById(R.id.tv_time), mNoticesDetail.getCreated_at());
        CynoTorUtils.showText((TextView) header.findViewById(R.id.tv_intro), mNoticesDetail.getContent());

        mAdapter.setHeaderView(header);

        mAdapter.setOnItemLongClickListener(new NoticeCommentAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClickListener(NoticeCommentListBean.DataBeanX.DataBean item, int position) {
                // Only comments flagged "1" for delete permission open the delete dialog; a long
                // press on others does nothing.
                if ("1".equals(item.getIs_power_delete())) {
                    deleteCommentDialog(item.getComment_id());
                }
                return false;
            }
        });
    }


    @Override
    public void onFailure(int id, String code, String msg, BaseBean result) {
        // Every failure, whatever its id, closes the dialog and shows the server's message.
        if (null != mDialog) {
            mDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int id, String json, BaseBean result) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0:
                UIUtils.showToast("发布成功");
                // After a post, the draft is cleared, the panel closed, and the list reloaded so
                // the new comment appears.
                etComment.setText("");
                rlView.setVisibility(View.GONE);
                getCommentList(mNoticesDetail.getId());
                break;
            case 1:
                NoticeCommentListBean noticeCommentListBean = (NoticeCommentListBean) result;
                // An empty list (after the last comment is deleted) clears the adapter and the count.
                if (!CheckUtils.isEmpty(noticeCommentListBean) && !CheckUtils.isEmpty(noticeCommentListBean.getData()) && !CheckUtils.isEmpty(noticeCommentListBean.getData().getData())) {
                    mAdapter.setData(noticeCommentListBean.getData().getData());
                    // The count is the size of the returned list: three comments give "评论列表(3)".
                    // Because the request asks for at most 100, the count never goes above 100.
                    tvCommentNum.setText("评论列表(" + noticeCommentListBean.getData().getData().size() + ")");
                } else if (!CheckUtils.isEmpty(noticeCommentListBean) && !CheckUtils.isEmpty(noticeCommentListBean.getData())) {
                    // When the reply or its data object is missing, neither branch runs, so the
                    // previous list and count stay on screen.
                    noticeCommentListBean.getData().setData(null);
                    mAdapter.setData(null);
                    tvCommentNum.setText("评论列表(0)");
                }
                break;
            case 2:
                UIUtils.showToast("删除成功");
                // Reloading the list is what removes the deleted comment.
                getCommentList(mNoticesDetail.getId());
                break;
        }
    }

    private void submitComment(String comment) {
        mDialog.show();
        OkHttpUtils.post().url("https://api.app.example/api/v1/comment-create-notice")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", mNoticesDetail.getId())
                .addParams("content", comment)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    private void getCommentList(String object_id) {
        mDialog.show();
        // Always page 1 with a page size of 100, so only the first 100 comments are ever loaded.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.app.example/api/v1/comment-lists-notice")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "100")
                .addParams("object_id", object_id)
                .id(1);
        builder.build().execute(new MyCallBack(mContext, this, new NoticeCommentListBean()));
    }


    @OnClick(R.id.rl_view)
    void onViewClicked(View view) {
        // Tapping the panel background closes it and discards the draft.
        hideKeyBoard(view);
        rlView.setVisibility(View.GONE);
        etComment.setText("");
    }

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @SuppressLint("SetTextI18n")
    void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        String value = etComment.getText().toString();
        // Counts the untrimmed text: typing "hello" shows "5/140".
        tvNum.setText(value.length() + "/140");
    }

    @OnEditorAction(R.id.et_comment)
    boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the send action is handled and consumed by returning true; other actions return
        // false and keep their default handling.
        if (i == EditorInfo.IME_ACTION_SEND) {
            hideKeyBoard(textView);
            // Whitespace-only input only hides the keyboard; otherwise the trimmed text is sent,
            // and the panel stays open until the post succeeds.
            if (etComment.getText().toString().trim().length() > 0) {
                submitComment(etComment.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏软件盘
     */

    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    private void deleteCommentDialog(final String commentId) {
        final MyDialog myDialog = new MyDialog(mContext, "确定删除该条评论吗？", true, true);
        myDialog.show();
        // Confirming deletes the comment by id; the list refreshes once the delete reply succeeds.
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCommentList(commentId);
                myDialog.dismiss();
            }
        });
    }

    private void deleteCommentList(String commentId) {
        mDialog.show();
        OkHttpUtils.post().url("https://api.app.example/api/v1/comment-delete")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("comment_id", commentId)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }
}
