/*
 * Shows a course's title, author, lesson and learner counts and intro, then lists its comments
 * with an expand toggle and lets the user post a star-rated comment with tags. Data arrives
 * through an event with code 6, which stores the video, collection and order ids and then fetches
 * the comment list. Tapping submit fetches the tag catalogue. On success it opens a bottom popup
 * whose star bar, rated 0 to 10, picks one of five tag groups, and at most two tags may be
 * checked. All three requests share one progress dialog and report back to onSuccess or onFailure,
 * keyed by request id 1, 2 or 3.
 */
package com.cynotor.app.play.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.adapter.ScoreItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.mine.activity.CourseDistributionRecordsActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.TagChildBean;
import com.cynotor.app.model.TagListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AutoNewLineLayout;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.StarRatingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDescriptionFragment extends BaseFragment implements HttpReqCallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_editorial)
    RecyclerView rvEditorial;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_distribution_records)
    TextView tvDistributionRecords;
    @BindView(R.id.ll_editorial)
    LinearLayout llEditorial;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Shared by every request: it is shown before each post and dismissed in onSuccess or
     * onFailure.
     */
    private MyLoadProgressDialog mDialog;
    private CourseVideoInfo mVideoInfo;
    private String collectionId;
    /**
     * Starts empty, so getCommentList does nothing until an event supplies a child id. It keeps
     * its previous value when a later event's video has no info entries.
     */
    private String objectChildId = "";
    private CommentListBean mListBean;
    /**
     * Rows handed to the adapter: either the first two comments or, once expanded, all of them.
     */
    private List<CommentListBean.DataBeanX.DataBean> commentList = new ArrayList<>();
    private PopupWindow headPopupWindow = null;
    /**
     * Tags of the star level now shown in the popup; each bean's check flag records whether it is
     * selected.
     */
    private List<TagChildBean> list = new ArrayList<>();
    private ScoreItemAdapter scoreItemAdapter;
    private View emptyView;
    private TextView tvComment;
    private AutoNewLineLayout autoNewLineLayout;
    private StarRatingView ratingBar;
    private TagListBean mTagListBean;
    /**
     * True while all comments are shown, false while the list is collapsed to two.
     */
    private boolean more;
    /**
     * Star bar value from 0 to 10, where each pair of steps is one star level. The default of 10
     * matches the bar's initial rating in show.
     */
    private int ratingIndex = 10;
    private String orderListsId;


    /**
     * A tag may always be toggled while fewer than two are checked. Once two are checked, only one
     * of those two may be toggled, which unchecks it. Example: with tags 0 and 3 checked, tapping
     * 5 shows a toast and returns false, while tapping 3 returns true.
     */
    private boolean checkItemData(int pos) {
        int count = 0;
        for (TagChildBean bean : list) {
            if (bean.isCheck()) {
                count++;
            }
        }
        if (count == 2) {
            if (list.get(pos).isCheck()) {
                return true;
            } else {
                UIUtils.showToast("只能选择两条");
                return false;
            }
        } else {
            return true;
        }

    }


    /**
     * Fetches the first ten comments for the current collection and child id as request id 3, and
     * the result lands in onSuccess case 3. Without both ids it returns before the dialog is
     * shown.
     */
    private void getCommentList() {
        if (CheckUtils.isEmpty(collectionId) || CheckUtils.isEmpty(objectChildId)) {
            return;
        }
        mDialog.show();
        OkHttpUtils.post()
                .url("https://api.course-host.example/api/v1/comment-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", collectionId)
                .addParams("object_child_id", objectChildId)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(3)
                .build()
                .execute(new MyCallBack(mActivity, this, new CommentListBean()));
    }

    /**
     * Request id 1; onSuccess checks the returned tag groups and opens the popup.
     */
    private void getTagsList() {
        mDialog.show();
        OkHttpUtils.post()
                .url("https://api.course-host.example/api/v1/tags-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new TagListBean()));
    }

    /**
     * The adapter starts with no data, and rows arrive through setNewData in onSuccess. The empty
     * view is inflated once here and attached only when the comment list comes back empty.
     */
    private void initEditorialAdapter() {
        rvEditorial.setLayoutManager(new LinearLayoutManager(mActivity));
        scoreItemAdapter = new ScoreItemAdapter(R.layout.item_score, null);
        rvEditorial.setAdapter(scoreItemAdapter);
        rvEditorial.setFocusable(false);
        //空布局
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_fragmet_course_comment, (ViewGroup) rvEditorial.getParent(), false);
        tvComment = emptyView.findViewById(R.id.tv_comment);
    }

    public static CourseDescriptionFragment newInstance() {
        CourseDescriptionFragment fragment = new CourseDescriptionFragment();
        return fragment;
    }

    /**
     * Rebuilds the popup's tag row for a new star bar value. Values map to tag groups in pairs:
     * 1–2 take star_one, 3–4 star_two, and so on up to 9–10 for star_five, so 7 loads star_four's
     * children. A group that is missing or has no children leaves list empty, and addTags then
     * adds nothing.
     */
    private void setList(int mRate) {
        ratingIndex = mRate;
        list.clear();
        autoNewLineLayout.removeAllViews();
        switch (mRate) {
            // A zero rating loads no tags and moves the bar to 2. ratingIndex was already set to 0
            // above, and submitComment maps 0 to one star.
            case 0:
                ratingBar.setRate(2);
                break;
            case 1:
            case 2:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one()) && mTagListBean.getData().getStar_one().getChild().size() > 0) {
                    list.addAll(mTagListBean.getData().getStar_one().getChild());
                }
                break;
            case 3:
            case 4:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two()) && mTagListBean.getData().getStar_two().getChild().size() > 0) {
                    list.addAll(mTagListBean.getData().getStar_two().getChild());
                }
                break;
            case 5:
            case 6:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three()) && mTagListBean.getData().getStar_three().getChild().size() > 0) {
                    list.addAll(mTagListBean.getData().getStar_three().getChild());
                }
                break;
            case 7:
            case 8:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four()) && mTagListBean.getData().getStar_four().getChild().size() > 0) {
                    list.addAll(mTagListBean.getData().getStar_four().getChild());
                }
                break;
            case 9:
            case 10:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && mTagListBean.getData().getStar_five().getChild().size() > 0) {
                    list.addAll(mTagListBean.getData().getStar_five().getChild());
                }
                break;
            default:
                break;
        }

        addTags(mRate);
    }

    /**
     * Returns "name | position" when both are present, and the position or the name alone when
     * the other is empty.
     */
    private String setNameString(CourseVideoInfo cVideoInfo) {
        String string = "";
        // A missing info object, or one with neither a name nor a position, yields the empty
        // string. Example: name "A" with position "B" gives "A | B".
        if (CheckUtils.isEmpty(cVideoInfo)) {
            return "";
        }
        if (CheckUtils.isNotEmpty(cVideoInfo.getAuthor_name()) && CheckUtils.isNotEmpty(cVideoInfo.getAuthor_position())) {
            string = cVideoInfo.getAuthor_name() + " | " + cVideoInfo.getAuthor_position();
        }
        if (CheckUtils.isEmpty(cVideoInfo.getAuthor_name()) && CheckUtils.isNotEmpty(cVideoInfo.getAuthor_position())) {
            string = cVideoInfo.getAuthor_position();
        }
        if (CheckUtils.isNotEmpty(cVideoInfo.getAuthor_name()) && CheckUtils.isEmpty(cVideoInfo.getAuthor_position())) {
            string = cVideoInfo.getAuthor_name();
        }

        return string;
    }

    /**
     * Fills the header from mVideoInfo, which receiveEvent sets just before this runs. course_num
     * and study_num are each placed inside fixed labels.
     */
    private void showData() {
        CynoTorUtils.showText(tvTitle, mVideoInfo.getTitle());
        CynoTorUtils.showText(tvName, setNameString(mVideoInfo));
        CynoTorUtils.showText(tvClassNum, "共" + mVideoInfo.getCourse_num() + "课时");
        CynoTorUtils.showText(tvClassHour, mVideoInfo.getStudy_num() + "人学习过");
        CynoTorUtils.showText(tvContent, mVideoInfo.getIntro());
    }


    /**
     * The header is shown first, so it appears even when getCommentList skips its request for lack
     * of ids.
     */
    private void showViewData() {
        showData();
        getCommentList();
    }

    /**
     * Posts the checked tags and the star level as request id 2; on success, onSuccess reloads the
     * comments and closes the popup. Only beans in list, the tags of the level shown now, are
     * read, so tags checked at another level are not sent.
     */
    private void submitComment() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TagChildBean bean : list) {
            if (bean.isCheck()) {
                stringBuilder.append(bean.getTag_id()).append(",");
            }
        }
        String tagIds = stringBuilder.toString();
        // With no tag checked the builder stays empty, and the post is blocked with a toast.
        if ("".equals(tagIds)) {
            UIUtils.showToast("请选择标签");
            return;
        }
        String ratingIn = "";
        // Converts the 0–10 value to a star count from 1 to 5, pairing steps the same way setList
        // does, except that 0 also counts as one star. Example: 7 becomes "4".
        switch (ratingIndex) {
            case 0:
            case 1:
            case 2:
                ratingIn = "1";
                break;
            case 3:
            case 4:
                ratingIn = "2";
                break;
            case 5:
            case 6:
                ratingIn = "3";
                break;
            case 7:
            case 8:
                ratingIn = "4";
                break;
            case 9:
            case 10:
                ratingIn = "5";
                break;
            default:
                break;
        }
        // Drops the trailing comma, so checked ids 3 and 8 build "3,8," and are sent as "3,8". The
        // empty check above ensures there is a comma to drop.
        tagIds = tagIds.substring(0, tagIds.length() - 1);
        mDialog.show();
        OkHttpUtils.post()
                .id(2)
                .url("https://api.course-host.example/api/v1/comment-create")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", mVideoInfo.getId())
                .addParams("object_child_id", objectChildId)
                .addParams("tag_ids", tagIds)
                .addParams("star_num", ratingIn)
                .build()
                .execute(new MyCallBack(mActivity, this, new TagListBean()));
    }

    /**
     * tv_more toggles the comment list, and tv_submit starts the comment flow by fetching tags.
     * tv_distribution_records opens the records screen for the current collection and order.
     */
    @OnClick({R.id.tv_submit, R.id.tv_distribution_records, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:

                updateComment();
                break;
            case R.id.tv_submit:

                getTagsList();
                break;
            case R.id.tv_distribution_records:
                CourseDistributionRecordsActivity.start(mActivity, collectionId, orderListsId);
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the two-row list and the full list by changing commentList in place, then
     * notifies the adapter that was given this list in onSuccess. Collapsing reads entries 0 and
     * 1, so it relies on onSuccess showing tvMore only when there were more than two comments.
     */
    private void updateComment() {
        commentList.clear();
        if (more) {
            tvMore.setText("展开");
            CynoTorUtils.setTextRightDrawable(tvMore, R.drawable.icon_down_arrow);

            commentList.add(mListBean.getData().getData().get(0));
            commentList.add(mListBean.getData().getData().get(1));
            more = false;
        } else {
            tvMore.setText("收起");
            CynoTorUtils.setTextRightDrawable(tvMore, R.drawable.icon_up_arrow);

            commentList.addAll(mListBean.getData().getData());
            more = true;
        }
        scoreItemAdapter.notifyDataSetChanged();
        tvSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the id given to each request: 1 is the tag catalogue, 2 a posted comment, 3
     * the comment list. The dialog is closed first for every id.
     */
    @Override
    public void onSuccess(int requestId, String returnJson, BaseBean baseBean) {
        mDialog.dismiss();
        switch (requestId) {
            case 1:
                mTagListBean = (TagListBean) baseBean;
                if (CheckUtils.isEmpty(mTagListBean) || CheckUtils.isEmpty(mTagListBean.getData())) {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }
                TagListBean.DataBean dataBean = mTagListBean.getData();
                // A catalogue with no groups at all, like one whose groups all lack children
                // (checked below), ends in the same toast and opens no popup.
                if (CheckUtils.isEmpty(dataBean.getStar_one()) && CheckUtils.isEmpty(dataBean.getStar_two())
                        && CheckUtils.isEmpty(dataBean.getStar_three()) && CheckUtils.isEmpty(dataBean.getStar_four()) && CheckUtils.isEmpty(dataBean.getStar_five())) {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }

                if ((CheckUtils.isNotEmpty(dataBean.getStar_one()) && dataBean.getStar_one().getChild().size() > 0)
                        || (CheckUtils.isNotEmpty(dataBean.getStar_two()) && dataBean.getStar_two().getChild().size() > 0)
                        || (CheckUtils.isNotEmpty(dataBean.getStar_three()) && dataBean.getStar_three().getChild().size() > 0)
                        || (CheckUtils.isNotEmpty(dataBean.getStar_four()) && dataBean.getStar_four().getChild().size() > 0)
                        || (CheckUtils.isNotEmpty(dataBean.getStar_five()) && dataBean.getStar_five().getChild().size() > 0)) {

                    // On first showing only five-star tags are preloaded, matching the bar's initial
                    // rating of 10; a reused popup is rebuilt at its current rating.
                    // Other levels are filled by setList when the rating changes.
                    list.clear();
                    if (headPopupWindow != null) {
                        setList(ratingIndex);
                    } else if (CheckUtils.isNotEmpty(dataBean.getStar_five()) && dataBean.getStar_five().getChild().size() > 0) {
                        list.addAll(dataBean.getStar_five().getChild());
                    }
                    show();
                } else {
                    UIUtils.showToast("暂无标签不能发表评论");
                }
                break;
            case 2:
                // Reloads the comments so the new one appears. The popup exists at this point
                // because only its button calls submitComment.
                getCommentList();
                UIUtils.showToast("评论成功");
                headPopupWindow.dismiss();

                break;
            case 3:
                mListBean = (CommentListBean) baseBean;
                if (!CheckUtils.isEmpty(mListBean) && !CheckUtils.isEmpty(mListBean.getData()) &&
                        !CheckUtils.isEmpty(mListBean.getData().getData())) {

                    // With more than two comments, the first two are shown and the toggle is reset
                    // to its collapsed state on every reload.
                    if (mListBean.getData().getData().size() > 2) {
                        commentList.clear();
                        commentList.add(mListBean.getData().getData().get(0));
                        commentList.add(mListBean.getData().getData().get(1));
                        more = false;
                        tvMore.setText("展开");
                        CynoTorUtils.setTextRightDrawable(tvMore, R.drawable.icon_down_arrow);
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        // With two or fewer, commentList now refers to the response's own list
                        // rather than a copy, and the toggle is hidden.
                        commentList = mListBean.getData().getData();
                        tvMore.setVisibility(View.GONE);
                    }
                    scoreItemAdapter.setNewData(commentList);
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    // A missing or empty list clears the rows and shows the empty view with a
                    // prompt to write the first comment. Submit stays visible in both branches.
                    scoreItemAdapter.setNewData(null);
                    scoreItemAdapter.setEmptyView(emptyView);
                    tvComment.setText("还没有人评论,快来发布第一条评论");
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Id 0 leaves the dialog open and any other id closes it. The server's message is shown as a
     * toast in every case.
     */
    @Override
    public void onFailure(int requestId, String errCode, String errMsg, BaseBean baseBean) {
        switch (requestId) {
            case 0:
                break;
            default:
                mDialog.dismiss();
                break;
        }
        UIUtils.showToast(errMsg);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Creates the shared dialog and the comment adapter, which the request and event methods use
     * without null checks, so this must run before them.
     */
    @Override
    public void loadData() {
        mDialog = new MyLoadProgressDialog(mActivity);

        initEditorialAdapter();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_course_description;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 6 carries an UpdateFragmentDataEvent; other codes, and code 6 without data, are
        // ignored here.
        if (6 == event.getCode() && CheckUtils.isNotEmpty(event.getData())) {
            UpdateFragmentDataEvent data = (UpdateFragmentDataEvent) event.getData();
            mVideoInfo = data.getVideoInfo();
            collectionId = data.getCollectionId();
            orderListsId = data.getOrderListsId();
            if (CheckUtils.isNotEmpty(mVideoInfo) && CheckUtils.isNotEmpty(mVideoInfo.getInfo())) {
                // The first info entry supplies the child id used both for listing and for posting
                // comments.
                objectChildId = mVideoInfo.getInfo().get(0).getId();
            }
            showViewData();
        }
    }


    /**
     * Dims the window to half alpha and builds the popup only once. Later calls reuse it with the
     * rating left from the previous showing.
     */
    public void show() {
        ScreenUtils.backgroundAlpha(0.5f, mActivity); //此处更改透明度
        if (headPopupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_score, null);
            headPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A background drawable together with outside touch lets a tap outside the popup
            // dismiss it, and focusable lets the popup take key input.
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            view.setFocusableInTouchMode(true);
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(getActivity()));

            autoNewLineLayout = view.findViewById(R.id.anl_tags);
            ratingBar = view.findViewById(R.id.ratingBarId1);
            Button btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });
            // The bar starts at 10, matching ratingIndex's default and the five-star tags that
            // onSuccess preloads into list.
            ratingBar.setRate(10);
            addTags(10);
            // Each rate change rebuilds the tag row through setList, which also records the new
            // value in ratingIndex.
            ratingBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int mRate) {
                    setList(mRate);
                }
            });

        }
        // Anchored to the activity's content view at the bottom of the screen, full width as set
        // above.
        headPopupWindow.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    /**
     * Adds one text view per bean in list. Each bean gets its position as its index and is stored
     * as the view's tag, so a tap finds its bean again through list.get(index). rate is captured
     * when the views are built and picks the colour pair: the "bg" drawable when unchecked and the
     * plain one when checked, so rate 4 uses radius_score_twobg and radius_score_two. A rate
     * outside 1 to 10 sets no background.
     */
    public void addTags(final int rate) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(mActivity);
            tv.setTextColor(Color.WHITE);
            tv.setText(list.get(i).getTag_name());
            list.get(i).setIndex(i);
            tv.setTag(list.get(i));
            switch (rate) {
                case 1:
                case 2:
                    tv.setBackgroundResource(R.drawable.radius_score_onebg);
                    break;
                case 3:
                case 4:
                    tv.setBackgroundResource(R.drawable.radius_score_twobg);
                    break;
                case 5:
                case 6:
                    tv.setBackgroundResource(R.drawable.radius_score_threebg);
                    break;
                case 7:
                case 8:
                    tv.setBackgroundResource(R.drawable.radius_score_fourbg);
                    break;
                case 9:
                case 10:
                    tv.setBackgroundResource(R.drawable.radius_score_fivebg);
                    break;
                default:
                    break;
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkItemData enforces the two-tag cap; when it refuses, both the check flag
                    // and the background stay unchanged.
                    TagChildBean bean = (TagChildBean) v.getTag();
                    switch (rate) {
                        case 1:
                        case 2:
                            if (checkItemData(bean.getIndex())) {
                                if (list.get(bean.getIndex()).isCheck()) {
                                    list.get(bean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_onebg);
                                } else {
                                    list.get(bean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_one);
                                }
                            }


                            break;
                        case 3:
                        case 4:
                            if (checkItemData(bean.getIndex())) {
                                if (list.get(bean.getIndex()).isCheck()) {
                                    list.get(bean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_twobg);
                                } else {
                                    list.get(bean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_two);
                                }
                            }

                            break;
                        case 5:
                        case 6:
                            if (checkItemData(bean.getIndex())) {
                                if (list.get(bean.getIndex()).isCheck()) {
                                    list.get(bean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_threebg);
                                } else {
                                    list.get(bean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_three);
                                }
                            }

                            break;
                        case 7:
                        case 8:
                            if (checkItemData(bean.getIndex())) {
                                if (list.get(bean.getIndex()).isCheck()) {
                                    list.get(bean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_fourbg);
                                } else {
                                    list.get(bean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_four);
                                }
                            }

                            break;
                        case 9:
                        case 10:
                            if (checkItemData(bean.getIndex())) {
                                if (list.get(bean.getIndex()).isCheck()) {
                                    list.get(bean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_fivebg);
                                } else {
                                    list.get(bean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_five);
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
            // Tags are appended in list order; setList removes all views before each rebuild, so
            // rows do not pile up.
            autoNewLineLayout.addView(tv);
        }

    }


}
