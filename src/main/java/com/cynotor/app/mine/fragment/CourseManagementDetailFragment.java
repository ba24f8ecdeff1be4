/*
 * Shows one managed course in a host screen: its title, date, intro, episode strip, a short
 * comment preview, and actions to allot the course to staff or open allotment records. loadData
 * takes the course from the arguments set by newInstance, picks the first episode as the default,
 * loads its comments and fills the views. Four requests report back to this fragment and are told
 * apart in onSuccess by their id: 0 comments, 1 rating tags, 2 posting a comment, 3 reloading the
 * course. Comments are posted from a bottom popup that picks tags by a 0–10 rating.
 */
package com.cynotor.app.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.NumRecyclerViewAdapter;
import com.cynotor.app.adapter.ScoreItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.MoreCommentListActivity;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.UpdateManagementDetailEvent;
import com.cynotor.app.mine.activity.CourseDistributionRecordsActivity;
import com.cynotor.app.mine.activity.CourseSelectStaffActivity;
import com.cynotor.app.mine.model.CommentTagModel;
import com.cynotor.app.mine.model.TagChildBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.model.ResCourseVideoInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AutoNewLineLayout;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.StarRatingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 课程
 */
public class CourseManagementDetailFragment extends BaseFragment implements HttpReqCallBack {
    /**
     * Minimum gap in milliseconds between two accepted episode taps; a second tap 300 ms after the
     * first is ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted episode tap; starting at 0 lets the first tap pass the time check.
     */
    private long lastClickTime = 0;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_type_time)
    TextView tvCourseTypeTime;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;//课程详情描述
    @BindView(R.id.tv_allocation)
    TextView tvAllocation;
    @BindView(R.id.tv_distribution_records)
    TextView tvDistributionRecords;
    @BindView(R.id.recyclerView)
    RecyclerView rvSelect;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * Course shown by the fragment; it comes from the arguments and is replaced when the details
     * are reloaded with request id 3.
     */
    private CourseVideoInfo courseVideoInfo;
    /**
     * Seats left to assign, kept as a string because it is handed straight to
     * CourseSelectStaffActivity.
     */
    private String maxSelectorNum;
    /**
     * Episode id used both to fetch comments and to post a new comment; it starts as the first
     * episode and follows later episode selections.
     */
    private String defVideoId="";
    private AutoNewLineLayout autoNewLineLayout;//标签线性布局


    /**
     * Episodes of the course; the same list backs the episode adapter, so notifyData changes the
     * items the strip draws.
     */
    private List<InfoBean> infoX;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_all)
    TextView tvCommentAll;
    private PopupWindow headPopupWindow;
    private ScoreItemAdapter scoreItemAdapter;
    /**
     * Backing list of the comment adapter; it holds either the first two comments or, when
     * expanded, every comment of the last response.
     */
    private List<CommentListBean.DataBeanX.DataBean> commentList = new ArrayList<>();
    private View scoreEmptyView;
    private CommentTagModel tagModel;
    /**
     * Tags for the rating currently chosen in the popup; each item's check flag records whether it
     * is selected, and its index is its position in this list.
     */
    private List<TagChildBean> list = new ArrayList<>();//发评论星星标签
    private MyLoadProgressDialog myLoadProgressDialog;
    private StarRatingView ratingBar;
    private NumRecyclerViewAdapter selectItemAdapter;
    /**
     * Last comment list response, kept so updateCommentAbout can switch between two comments and
     * all of them without another request.
     */
    private CommentListBean listBean;//全部评论实体
    private String courseId, orderListsId;
    @BindView(R.id.ll_selections)
    LinearLayout llSelections;
    /**
     * Position of the selected episode; it starts at 0, so tapping the first episode before any
     * other selection is ignored.
     */
    private int mPosition;
    /**
     * Rating on a 0–10 scale with two units per star, so 10 means five stars and 7 maps to four
     * stars in submitComment.
     */
    private int ratingIndex = 10;//默认5星
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;

    @Override
    public int layoutId() {
        return R.layout.fragment_new_course_detail;
    }

    @Override
    public void loadData() {
        // The default episode has to be set before the comment request below reads defVideoId.
        if (!CheckUtils.isEmpty(courseVideoInfo)) {
            infoX = courseVideoInfo.getInfo();
            if (CheckUtils.isNotEmpty(infoX)) {
                defVideoId = infoX.get(0).getId();//默认选中第一个
            }
        }

        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // views exist.
        EventBus.getDefault().register(this);
        myLoadProgressDialog=new MyLoadProgressDialog(mActivity);
        // The comment adapter must exist before the comment request, because the response is
        // written into it in setScoreData.
        initCommentAdapter();
        //有默认视频时才加载评论
        if (CheckUtils.isNotNull(defVideoId)) {
            getCommentList();
        } else {
            llComment.setVisibility(View.GONE);//隐藏评论展示列表
        }
        if (!CheckUtils.isEmpty(courseVideoInfo)) {
            showInfoData();
        }
        initSelectAdapter();
        // Runs after showInfoData so a course without episodes still ends with the submit button
        // hidden, even when allotting is allowed.
        isHideView();
    }

    /**
     * 无课程或无选集时隐藏选集和分配按钮
     */
    private void isHideView() {

        if (CheckUtils.isEmpty(courseVideoInfo) || CheckUtils.isEmpty(infoX)) {
            llSelections.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);

        }
    }
    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Shows the progress dialog only if it is not already up, since this request can start
        // while another is loading.
        if (myLoadProgressDialog != null&&myLoadProgressDialog.isNotShow()) {
            myLoadProgressDialog.show();
        }
        // Only the first page of ten comments is asked for; the id 0 pairs with case 0 in
        // onSuccess.
        OkHttpUtils.post()
                .url("http://api.example/api/v1/comment-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", courseId)
                .addParams("object_child_id", defVideoId)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity,this,new CommentListBean()));
    }

    /**
     * 获取课程管理详情
     */
    private void getManagementDetail() {
        // A GET request, unlike the other three; the id 3 pairs with case 3 in onSuccess, which
        // redraws the course fields.
        OkHttpUtils.get()
                .url("http://api.example/api/v1/course-info")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("order_lists_id", orderListsId)
                .id(3)
                .build()
                .execute(new MyCallBack(mActivity,this,new ResCourseVideoInfo()));
    }

    /**
     * 获取发布评论的标签list
     */
    private void getTagsList() {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.show();
        }
        // The id 1 pairs with case 1 in onSuccess, which opens the comment popup once the tags
        // arrive.
        OkHttpUtils.post()
                .url("http://api.example/api/v1/tags-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity,this,new CommentTagModel()));
    }


    /***
     * 初始化评论列表的列表adapter
     */
    private void initCommentAdapter() {
        // Inflated once and only set on the adapter when a response has no comments.
        scoreEmptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_comment_list, null, false);
        rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        rvComment.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        scoreItemAdapter = new ScoreItemAdapter(R.layout.item_score, commentList);
        rvComment.setAdapter(scoreItemAdapter);
        // Keeps the comment list from taking focus.
        rvComment.setFocusable(false);
    }

   /**
     * 初始化选择作品数字标识
     */
    private void initSelectAdapter() {
        rvSelect.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        selectItemAdapter = new NumRecyclerViewAdapter(R.layout.item_numvideo, infoX);
        rvSelect.setAdapter(selectItemAdapter);
        // Accepts a tap only when more than 500 ms have passed since the last accepted one and it
        // is on a different episode. For example, taps at 1000 ms and 1700 ms on episodes 1 and 2
        // both pass, while a tap at 1300 ms would not.
        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME && mPosition != position) {
                    lastClickTime = currentTime;
                    mPosition = position;
                    // Without a host callback the tap changes neither defVideoId nor playback,
                    // although mPosition is already updated.
                    if (callBack != null) {
                        defVideoId = infoX.get(position).getId();//设置要请求评论列表的视频id号
                        callBack.playVideo(position);
                    }
                }
            }
        });
    }


    /**
     * 展示课程详情界面数据
     */
    @SuppressLint("SetTextI18n")
    private void showInfoData() {
        // Empty title and intro are replaced on the model itself, so later reads of the course see
        // the placeholder text too.
        if (CheckUtils.isEmpty(courseVideoInfo.getTitle())) {
            courseVideoInfo.setTitle("课程标题");
        }

        tvCourseTitle.setText(courseVideoInfo.getTitle());
        tvCourseTypeTime.setText(courseVideoInfo.getCreated_at());
        if (CheckUtils.isEmpty(courseVideoInfo.getIntro())) {
            courseVideoInfo.setIntro("课程简介");
        }
        tvCourseDetail.setText(courseVideoInfo.getIntro());
        tvAllocation.setVisibility(View.GONE);

        // Allotting is shown only when the server flag is the string "1"; other values leave the
        // button as it was.
        if ("1".equals(courseVideoInfo.getIs_allot_course())) {
            btnSubmit.setVisibility(View.VISIBLE);
        }

        // Both fields must be numeric strings or parseInt throws; for 20 learners and 5 assigned
        // the value becomes "15".
        maxSelectorNum = String.valueOf(Integer.parseInt(courseVideoInfo.getLearn_people()) - Integer.parseInt(courseVideoInfo.getAssign_num()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the three values stored by newInstance under the same keys; without arguments the
        // course is null and both ids are empty strings.
        courseVideoInfo = (CourseVideoInfo) (getArguments() != null ? getArguments().getSerializable("courseVideoInfo") : null);
        courseId = (String) (getArguments() != null ? getArguments().getSerializable("courseVideoId") : "");
        orderListsId = (String) (getArguments() != null ? getArguments().getSerializable("order_lists_id") : "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销事件订阅广播
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int tag, String code, String strMsg, BaseBean baseBean) {
        // Every failing request closes the dialog and shows the server message, whichever request
        // it was.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(strMsg);
    }


    @Override
    public void onSuccess(int tag, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (tag) {
            case 0: {
                listBean = (CommentListBean) baseBean;
                setScoreData(listBean);
                break;
            }
            case 1:
                tagModel = (CommentTagModel) baseBean;
                if (CheckUtils.isEmpty(tagModel) || CheckUtils.isEmpty(tagModel.getData())) {
                    return;
                }
                if ((CheckUtils.isEmpty(tagModel.getData().getStar_one()) || CheckUtils.isEmpty(tagModel.getData().getStar_one().getChild())) && (CheckUtils.isEmpty(tagModel.getData().getStar_two()) || CheckUtils.isEmpty(tagModel.getData().getStar_two().getChild()))
                        && (CheckUtils.isEmpty(tagModel.getData().getStar_three()) || CheckUtils.isEmpty(tagModel.getData().getStar_three().getChild())) && (CheckUtils.isEmpty(tagModel.getData().getStar_four()) || CheckUtils.isEmpty(tagModel.getData().getStar_four().getChild()))
                        && (CheckUtils.isEmpty(tagModel.getData().getStar_five()) || CheckUtils.isEmpty(tagModel.getData().getStar_five().getChild()))) {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }
                list.clear();
                // When the popup already exists, the tags are rebuilt for the last chosen rating
                // and drawn at once; on first use only the five-star tags are loaded, and show
                // draws them when it builds the popup.
                if (headPopupWindow != null) {
                    setList(ratingIndex);
                } else if (CheckUtils.isNotEmpty(tagModel.getData().getStar_five()) && tagModel.getData().getStar_five().getChild().size() > 0) {
                    list.addAll(tagModel.getData().getStar_five().getChild());
                }
                show();
                break;
            case 2:

                //提交评论成功
                UIUtils.showToast("评论成功");
                // The popup is shown before a comment can be posted, since submitComment is only
                // reached from its button.
                headPopupWindow.dismiss();
                break;
            case 3:
                ResCourseVideoInfo infoVideo = (ResCourseVideoInfo) baseBean;
                if (CheckUtils.isEmpty(infoVideo) || CheckUtils.isEmpty(infoVideo.getData())) {
                    return;
                }
                // Replaces the whole course so showInfoData recomputes the remaining seats after
                // an allotment.
                courseVideoInfo = infoVideo.getData();
                showInfoData();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the details request and the later view updates start from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDistributionRecords(UpdateManagementDetailEvent event) {
        //重新获取课程管理详情
        getManagementDetail();
    }

    /**
     * 加载评论列表数据，默认最多展示两条
     */
    private void setScoreData(CommentListBean listBean) {
        // Any missing level of the response counts as no comments: the empty view and the
        // post-comment action are shown.
        if (CheckUtils.isEmpty(listBean) || CheckUtils.isEmpty(listBean.getData()) || CheckUtils.isEmpty(listBean.getData().getData())) {
            //暂无评论
            scoreItemAdapter.setEmptyView(scoreEmptyView);
            tvSubmit.setVisibility(View.VISIBLE);
            return;

        }
        // The expand toggle only appears with more than two comments, so its collapse branch
        // always has at least two to take.
        if (listBean.getData().getData().size() > 2) {
            tvCommentAll.setVisibility(View.VISIBLE);
        }
        // maxPage must be numeric; with more than one page a link to the full list is shown
        // instead of the post-comment action.
        if (Integer.parseInt(listBean.getData().getMaxPage()) > 1) {
            tvShowMore.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }
        // Only the first two comments go into the preview; with one comment, that single comment
        // is added.
        if (listBean.getData().getData().size() >= 2) {
            for (int i = 0; i < 2; i++) {
                commentList.add(listBean.getData().getData().get(i));
            }
        } else {
            commentList.addAll(listBean.getData().getData());
        }
        scoreItemAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_submit, R.id.tv_distribution_records, R.id.btn_submit, R.id.tv_show_more, R.id.tv_select_all, R.id.tv_comment_all})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                getTagsList();
                break;
            case R.id.btn_submit:
                // Both ids come from the arguments; an empty one stops the staff picker from
                // opening.
                if (CheckUtils.isEmpty(courseId) || CheckUtils.isEmpty(orderListsId)) {
                    UIUtils.showToast("课程数据有误");
                    return;
                }
                CourseSelectStaffActivity.start(mActivity, courseId, orderListsId, maxSelectorNum);
                break;
            case R.id.tv_distribution_records:
                // An assigned count of "0" means no records exist, so the records screen is not
                // opened.
                if ("0".equals(courseVideoInfo.getAssign_num())) {
                    UIUtils.showToast("暂无分配记录");
                    return;
                }
                CourseDistributionRecordsActivity.start(mActivity, courseId, orderListsId);
                break;
            case R.id.tv_select_all:
                if (callBack != null) {
                    // Passes the whole episode list to the host; nothing happens without a
                    // callback.
                    callBack.selectedWorks(infoX);
                }
                break;
            case R.id.tv_comment_all:
                updateCommentAbout();
                break;
            case R.id.tv_show_more:
                Intent intent = new Intent();
                intent.putExtra("object_id", courseId);
                // The course object, not an episode id, is passed under this key.
                intent.putExtra("object_child_id", courseVideoInfo);
                intent.setClass(mActivity, MoreCommentListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Marks episode i as playing and clears the flag on the rest; an index outside the list clears
     * every flag.
     */
    public void notifyData(int i) {
        if (!CheckUtils.isEmpty(infoX)) {
            for (int j = 0; j < infoX.size(); j++) {
                infoX.get(j).isPlay = i == j;
            }
            selectItemAdapter.notifyDataSetChanged();

        }


    }

    /**
     * 设置评论和收起切换状态
     */
    private void updateCommentAbout() {
        // The text view's tag holds the toggle state: "unfold" switches to all comments, any other
        // value goes back to two.
        if ("unfold".equals(tvCommentAll.getTag())) {
            tvCommentAll.setTag("packup");
            tvCommentAll.setText("收起");
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_up_arrow);
            // Compound drawables need explicit bounds before setCompoundDrawables, or they are not
            // drawn.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvCommentAll.setCompoundDrawables(null, null, rightDrawable, null);
            commentList.clear();
            commentList.addAll(listBean.getData().getData());
        } else {
            tvCommentAll.setTag("unfold");
            tvCommentAll.setText("查看更多评论");


            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_down_arrow);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvCommentAll.setCompoundDrawables(null, null, rightDrawable, null);

            commentList.clear();
            // Safe to take two because the toggle is only visible when the response held more than
            // two comments.
            for (int i = 0; i < 2; i++) {
                commentList.add(listBean.getData().getData().get(i));
            }
        }
        scoreItemAdapter.notifyDataSetChanged();
    }

    /**
     * Dims the host window to half alpha, then builds the popup once and reuses it on later calls.
     */
    public void show() {

        ScreenUtils.backgroundAlpha(0.5f, mActivity);
        if (headPopupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.show_score, null);
            headPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set so the outside-touch setting can close the popup.
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            contentView.setFocusableInTouchMode(true);
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(getActivity()));
            autoNewLineLayout = (AutoNewLineLayout) contentView.findViewById(R.id.anl_tags);
            ratingBar = (StarRatingView) contentView.findViewById(R.id.ratingBarId1);
            Button ensure = (Button) contentView.findViewById(R.id.btn_ok);
            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitComment();
                }
            });
            //设置默认星星数量
            ratingBar.setRate(ratingIndex);
            addTags(ratingIndex);//默认星星标签
            //星星点击事件
            ratingBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int count) {
                    setList(count);
                }
            });
        }
        // Anchored to the activity's content view and placed at the bottom edge.
        headPopupWindow.showAtLocation((View) mActivity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // Resize mode lets the window shrink when the keyboard opens.
        headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * 提交评论
     */
    private void submitComment() {
        String strStar = "";
        StringBuilder builder = new StringBuilder();

        // Joins the ids of checked tags with a trailing comma, such as "3,7,".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                builder.append(list.get(i).getTag_id() + ",");
            }
        }
        String strTagIds = builder.toString();
        // An empty string means no tag is checked; returning here also keeps the trailing-comma
        // trim below from running on an empty string.
        if ("".equals(strTagIds)) {
            UIUtils.showToast("请选择标签");
            return;
        }

        // Turns the 0–10 rating into stars as a string: 1–2 gives "1", 3–4 "2", 5–6 "3", 7–8 "4",
        // 9–10 "5", and 0 also gives "1".
        switch (ratingIndex) {
            case 0:
            case 1:
            case 2:
                strStar = "1";
                break;
            case 3:
            case 4:
                strStar = "2";
                break;
            case 5:
            case 6:
                strStar = "3";
                break;
            case 7:
            case 8:
                strStar = "4";
                break;
            case 9:
            case 10:
                strStar = "5";
                break;
        }
        // Drops the trailing comma, so "3,7," becomes "3,7".
        strTagIds = strTagIds.substring(0, strTagIds.length() - 1);
        myLoadProgressDialog.show();
        // The id 2 pairs with case 2 in onSuccess, which closes the popup.
        OkHttpUtils.post()
                .url("http://api.example/api/v1/comment-create")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", courseId)
                .addParams("object_child_id", defVideoId)
                .addParams("tag_ids", strTagIds)
                .addParams("star_num", strStar)
                .id(2)
                .build()
                .execute(new MyCallBack(mActivity,this,new CommentTagModel()));
    }


    /**
     * 星数有变化重置标签
     *
     * @param positionRating 当前星级
     */
    private void setList(int positionRating) {
        // Stores the rating first, because submitComment reads ratingIndex for the star count.
        ratingIndex = positionRating;//记录当前星级
        list.clear();
        autoNewLineLayout.removeAllViews();
        // Each pair of rating values maps to one server tag group; a rating of 0 loads no tags and
        // resets the bar to 2.
        switch (positionRating) {
            case 0:
                ratingBar.setRate(2);
                break;
            case 1:
            case 2:
                if (CheckUtils.isNotEmpty(tagModel.getData().getStar_one()) && tagModel.getData().getStar_one().getChild().size() > 0) {
                    // Selections are cleared before the group is shown, so ticks from an earlier
                    // visit to the same rating are gone.
                    list.addAll(clearTagData(tagModel.getData().getStar_one().getChild()));
                }
                break;
            case 3:
            case 4:
                if (CheckUtils.isNotEmpty(tagModel.getData().getStar_two()) && tagModel.getData().getStar_two().getChild().size() > 0) {
                    list.addAll(clearTagData(tagModel.getData().getStar_two().getChild()));
                }
                break;
            case 5:
            case 6:
                if (CheckUtils.isNotEmpty(tagModel.getData().getStar_three()) && tagModel.getData().getStar_three().getChild().size() > 0) {
                    list.addAll(clearTagData(tagModel.getData().getStar_three().getChild()));
                }
                break;
            case 7:
            case 8:
                if (CheckUtils.isNotEmpty(tagModel.getData().getStar_four()) && tagModel.getData().getStar_four().getChild().size() > 0) {
                    list.addAll(clearTagData(tagModel.getData().getStar_four().getChild()));
                }
                break;
            case 9:
            case 10:
                if (CheckUtils.isNotEmpty(tagModel.getData().getStar_five()) && tagModel.getData().getStar_five().getChild().size() > 0) {
                    list.addAll(clearTagData(tagModel.getData().getStar_five().getChild()));
                }
                break;
        }
        // Redraws the tag views from the freshly filled list using the new rating's colours.
        addTags(positionRating);
    }

    /**
     * Adds one text view per tag to the wrapping layout, giving it the unselected background for
     * the rating band; a rating outside 1–10 adds tags with no background.
     */
    public void addTags(final int postion) {
        for (int i = 0; i < list.size(); i++) {
            TextView tvTag = new TextView(mActivity);
            tvTag.setTextColor(Color.WHITE);
            tvTag.setText(list.get(i).getTag_name());
            // Stores the tag's position so the click handler can find the same item in list.
            list.get(i).setIndex(i);
            // The view carries its bean, which setTagViewClickStyle reads back on click.
            tvTag.setTag(list.get(i));
            switch (postion) {
                case 1:
                case 2:
                    tvTag.setBackgroundResource(R.drawable.radius_score_onebg);
                    break;
                case 3:
                case 4:
                    tvTag.setBackgroundResource(R.drawable.radius_score_twobg);
                    break;
                case 5:
                case 6:
                    tvTag.setBackgroundResource(R.drawable.radius_score_threebg);
                    break;
                case 7:
                case 8:
                    tvTag.setBackgroundResource(R.drawable.radius_score_fourbg);
                    break;
                case 9:
                case 10:
                    tvTag.setBackgroundResource(R.drawable.radius_score_fivebg);
                    break;
            }
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTagViewClickStyle(view, postion);
                }
            });
            autoNewLineLayout.addView(tvTag);

        }

    }

    /**
     * Toggles one tag's check flag and swaps its background between the band's unselected drawable
     * and its selected drawable.
     */
    private void setTagViewClickStyle(View view, int postion) {
        TagChildBean bean = (TagChildBean) view.getTag();
        switch (postion) {
            case 1:
            case 2:
                // Lets the toggle through only when the tag limit allows it.
                if (checkItemData(bean.getIndex())) {
                    if (list.get(bean.getIndex()).isCheck()) {
                        list.get(bean.getIndex()).setCheck(false);
                        view.setBackgroundResource(R.drawable.radius_score_onebg);
                    } else {
                        list.get(bean.getIndex()).setCheck(true);
                        view.setBackgroundResource(R.drawable.radius_score_one);
                    }
                }
                break;
            case 3:
            case 4:
                if (checkItemData(bean.getIndex())) {
                    if (list.get(bean.getIndex()).isCheck()) {
                        list.get(bean.getIndex()).setCheck(false);
                        view.setBackgroundResource(R.drawable.radius_score_twobg);
                    } else {
                        list.get(bean.getIndex()).setCheck(true);
                        view.setBackgroundResource(R.drawable.radius_score_two);
                    }
                }
                break;
            case 5:
            case 6:
                if (checkItemData(bean.getIndex())) {
                    if (list.get(bean.getIndex()).isCheck()) {
                        list.get(bean.getIndex()).setCheck(false);
                        view.setBackgroundResource(R.drawable.radius_score_threebg);
                    } else {
                        list.get(bean.getIndex()).setCheck(true);
                        view.setBackgroundResource(R.drawable.radius_score_three);
                    }
                }
                break;
            case 7:
            case 8:
                if (checkItemData(bean.getIndex())) {
                    if (list.get(bean.getIndex()).isCheck()) {
                        list.get(bean.getIndex()).setCheck(false);
                        view.setBackgroundResource(R.drawable.radius_score_fourbg);
                    } else {
                        list.get(bean.getIndex()).setCheck(true);
                        view.setBackgroundResource(R.drawable.radius_score_four);
                    }
                }
                break;
            case 9:
            case 10:
                if (checkItemData(bean.getIndex())) {
                    if (list.get(bean.getIndex()).isCheck()) {
                        list.get(bean.getIndex()).setCheck(false);
                        view.setBackgroundResource(R.drawable.radius_score_fivebg);
                    } else {
                        list.get(bean.getIndex()).setCheck(true);
                        view.setBackgroundResource(R.drawable.radius_score_five);
                    }
                }
                break;
        }
    }

    /**
     * 每次切换星星重置标签状态
     */
    private List<TagChildBean> clearTagData(List<TagChildBean> list) {
        if (CheckUtils.isEmpty(list)) {
            return list;
        }
        for (TagChildBean bean : list) {
            bean.setCheck(false);
        }
        return list;
    }

    /**
     * 标签点击控制，最多选择两条
     */
    private boolean checkItemData(int index) {
        int count = 0;
        for (TagChildBean bean : list) {
            count = bean.isCheck() ? ++count : count;
        }

        if (count == 2) {
            if (list.get(index).isCheck()) {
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
     * 播放回调
     **/
    public interface PlayVideoCallback {
        void playVideo(int postion);

        void selectedWorks(List<InfoBean> infoX);
    }

    private PlayVideoCallback callBack;

    /**
     * Must be set for episode taps and select all to have any effect.
     */
    public void setCallBack(PlayVideoCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 创建实例
     *
     * @param courseVideoInfo 课程实体
     * @param courseVideoId   课程id
     * @param order_lists_id  订单列表id
     */
    public static CourseManagementDetailFragment newInstance(CourseVideoInfo courseVideoInfo,
                                                             String courseVideoId, String order_lists_id) {

        Bundle args = new Bundle();
        CourseManagementDetailFragment fragment = new CourseManagementDetailFragment();
        args.putSerializable("courseVideoInfo", courseVideoInfo);
        args.putSerializable("courseVideoId", courseVideoId);
        args.putSerializable("order_lists_id", order_lists_id);
        fragment.setArguments(args);
        return fragment;
    }
}
