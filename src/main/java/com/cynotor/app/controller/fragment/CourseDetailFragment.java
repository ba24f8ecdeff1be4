/*
 * Shows the course detail screen inside the video player activity: course header, episode strip,
 * up to a page of comments, a related-course list, a favourite toggle and a star-and-tag comment
 * popup. The course info and a preferred episode id come in through the arguments. onCreate picks
 * the starting episode and requests the first comment page, and loadData builds the nested lists
 * and requests related courses. Every request reports back through onSuccess or onFailure, and the
 * request id (1 to 5, or none) decides which branch updates the views. The host activity gets
 * episode taps, "all episodes" and related-course taps through PlayVideoCallback.
 */
package com.cynotor.app.controller.fragment;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CommentAdapter;
import com.cynotor.app.adapter.NumRecyclerViewAdapter;
import com.cynotor.app.adapter.ScoreItemAdapter;
import com.cynotor.app.adapter.SuggestedVideosAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.MoreCommentListActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.model.ReqCourseListBean;
import com.cynotor.app.model.SuggestVideo;
import com.cynotor.app.model.TagChildBean;
import com.cynotor.app.model.TagListBean;
import com.cynotor.app.play.activity.NewVodPlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AllCommentPopWindow;
import com.cynotor.app.view.AutoNewLineLayout;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.StarRatingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment that owns every view and every request on the detail page and answers its own HTTP
 * callbacks. Several fields are filled in steps. courseVideoInfo, infoX and object_child_id are
 * set in onCreate; the header views are bound in loadData; the popup views are bound in show().
 * Later handlers rely on those steps having run.
 */
@Deprecated
public class CourseDetailFragment extends BaseFragment implements View.OnClickListener, HttpReqCallBack {
    /**
     * Outer list. Its adapter starts with an empty list, so all visible content comes from the
     * header view added in loadData.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.iv_all_comment)
    ImageView ivAllComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Anchor view that the all-comments popup is shown against in onViewClicked.
     */
    @BindView(R.id.view)
    View mView;
    private LinearLayoutManager manager;
    /**
     * Adapter for the outer list. It is created with an empty string list and only carries the
     * nested layout as its header.
     */
    private CommentAdapter companyFragmentAdapter;
    private TextView tv_price;
    private RecyclerView num_recyclerview;
    private List<InfoBean> infoX;
    private NumRecyclerViewAdapter numRecyclerviewFragmentAdapter;
    private CourseVideoInfo courseVideoInfo;
    private View head_view;
    /**
     * Created once, on the first tag reply that has any tags, and reused after that. In the tag
     * reply handler, a non-null value means the tag views already exist and only need to be
     * rebuilt for the current rating.
     */
    private PopupWindow headPopupWindow = null;
    private AutoNewLineLayout autoNewLineLayout;
    private StarRatingView ratingBar;
    /**
     * Tags shown in the popup for the current rating. Each entry's index is its position, set in
     * addTags. The check flags are counted by checkItem and read by submitComment. setList and the
     * first tag reply refill it.
     */
    private List<TagChildBean> list = new ArrayList<>();
    private RecyclerView head_recyclerview;
    private ImageView ivCollection;
    private TextView tv_course_type_time;
    /**
     * Last tag reply. setList reads its star buckets every time the rating changes, so it must be
     * set before the popup is shown.
     */
    private TagListBean mTagListBean;
    private Button btn_ok;
    private TextView tv_course_title;
    private TextView tv_course_detail;
    /**
     * The same list object is given to scoreItemAdapter. Every change here must be followed by
     * notifyDataSetChanged on that adapter to show up.
     */
    private List<CommentListBean.DataBeanX.DataBean> commentList = new ArrayList<>();
    private RecyclerView scoreItemRecyclerview;
    private ScoreItemAdapter scoreItemAdapter;
    private TextView tv_allpingjia;
    private TextView tv_allpingjia_two;
    /**
     * Rating on the popup's 0 to 10 scale. The default of 10 matches the initial setRate(10) in
     * show(). submitComment maps it to the 1 to 5 star value it sends.
     */
    private int ratingIndex = 10;

    private SuggestedVideosAdapter suggestVideoAdapter;
    /**
     * Backing list of the related-course adapter. After a reply it is reassigned to the adapter's
     * own data list, so click positions index the same list the adapter shows.
     */
    private List<SuggestVideo> suggestlist;
    private TextView tv_pinluninfo;
    private TextView tv_submit;
    /**
     * Two taps on the episode strip must be more than this many milliseconds apart for the second
     * to count.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    /**
     * Last comment page received. updateEvaluate switches between its first two items and all of
     * them.
     */
    private CommentListBean listBean;
    private PlayVideoCallback callBack;
    private int mPosition;
    /**
     * Id of the selected episode, sent with the comment list and comment create requests. It is
     * set in onCreate and updated on each accepted episode tap.
     */
    private String object_child_id;
    private TextView tv_alljishu;
    /**
     * Course id from the host activity, used as object_id for comment requests and the
     * more-comments screen.
     */
    private String object_id = "";
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Whether the course is currently a favourite. Only setIvCollectionResourceId changes it, so
     * it always matches the icon shown.
     */
    private boolean iscollection;
    /**
     * One callback shared by the related-course request and both favourite requests, all parsed as
     * ReqCourseListBean. onSuccess tells them apart by request id.
     */
    private MyCallBack myCallBack;

    /**
     * Puts the course info and preferred episode id into the arguments. If courseVideoInfo is
     * null, no arguments are set at all; onCreate then reads a null course and loadData skips the
     * header wiring.
     */
    public static CourseDetailFragment newInstance(CourseVideoInfo courseVideoInfo, String defVideoId) {
        CourseDetailFragment showFragment = new CourseDetailFragment();
        if (courseVideoInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("COURSE_VIDEO_INFO", courseVideoInfo);
            bundle.putSerializable("defVideoId", defVideoId);
            showFragment.setArguments(bundle);
        }
        return showFragment;
    }

    /**
     * Sets up the outer list with an empty adapter whose only job is to host a header. Item clicks
     * are not handled.
     */
    private void initAdapter() {
        manager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(manager);
        List<String> list = new ArrayList<>();
        companyFragmentAdapter = new CommentAdapter(list);
        recyclerview.setAdapter(companyFragmentAdapter);
        companyFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Sets up the related-course list inside the nested layout. A tap passes the tapped entry's
     * course id to the host through refreshActivity.
     */
    private void initSuggestVideoAdapter() {
        head_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        suggestlist = new ArrayList<>();
        suggestVideoAdapter = new SuggestedVideosAdapter(R.layout.item_suggestvideo_content, R.layout.item_suggestvideo_head, suggestlist);
        head_recyclerview.setAdapter(suggestVideoAdapter);
        //设置监听
        suggestVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callBack != null) {
                    // Entries may carry no course item. The check below makes a tap on such an
                    // entry do nothing.
                    CourseItemBean courseItemBean = suggestlist.get(position).t;
                    if (CheckUtils.isNotEmpty(courseItemBean)) {
                        callBack.refreshActivity(courseItemBean.getId());
                    }
                }
            }
        });

    }

    /**
     * Horizontal episode strip. The adapter is given infoX itself, so notifyData can change play
     * flags in place and then refresh the strip.
     */
    private void initNumAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        num_recyclerview.setLayoutManager(manager);
        numRecyclerviewFragmentAdapter = new NumRecyclerViewAdapter(R.layout.item_numvideo, infoX);
        num_recyclerview.setAdapter(numRecyclerviewFragmentAdapter);
        numRecyclerviewFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce. If lastClickTime is 1000, a tap at 1300 is ignored (300 ≤ 500) and a
                // tap at 1600 is accepted (600 > 500). Ignored taps do not move lastClickTime.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTimeMillis;
                    mPosition = position;
                    if (callBack != null) {
                        if (CheckUtils.isNotEmpty(infoX)) {
                            // object_child_id is set before playVideo so that later comment
                            // actions target the episode just tapped.
                            object_child_id = infoX.get(position).getId();
                            callBack.playVideo(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Comment preview list, backed by commentList. Item clicks are not handled.
     */
    private void initScoreAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        scoreItemRecyclerview.setLayoutManager(manager);
        scoreItemAdapter = new ScoreItemAdapter(R.layout.item_score, commentList);
        scoreItemRecyclerview.setAdapter(scoreItemAdapter);
        scoreItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_course_detail;
    }

    /**
     * Builds the whole page and then asks for related courses. It relies on onCreate having
     * already read courseVideoInfo and infoX.
     */
    @Override
    public void loadData() {
        myCallBack = new MyCallBack(mActivity, this, new ReqCourseListBean());
        // The page does no pull-to-refresh or load-more; the refresh layout only hosts the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        initAdapter();
        // Inflated against the list's parent so its layout params resolve, but not attached; it is
        // attached later as an adapter header.
        head_view = getActivity().getLayoutInflater().inflate(R.layout.course_new_detail_head_view, (ViewGroup) recyclerview.getParent(), false);
        // Without course info the header stays inflated but unbound. The fields below stay null
        // and the episode and comment adapters are not created.
        if (courseVideoInfo != null) {
            num_recyclerview = head_view.findViewById(R.id.recyclerView);
            tv_alljishu = head_view.findViewById(R.id.tv_alljishu);
            tv_course_type_time = head_view.findViewById(R.id.tv_course_type_time);
            tv_course_title = head_view.findViewById(R.id.tv_course_title);
            tv_course_detail = head_view.findViewById(R.id.tv_course_detail);
            tv_price = head_view.findViewById(R.id.tv_price);
            ivCollection = head_view.findViewById(R.id.iv_collection);
            ivCollection.setOnClickListener(this);
            scoreItemRecyclerview = head_view.findViewById(R.id.recyclerview1);
            tv_pinluninfo = head_view.findViewById(R.id.tv_pinluninfo);
            tv_submit = head_view.findViewById(R.id.tv_submit);
            tv_allpingjia = head_view.findViewById(R.id.tv_allpingjia);
            tv_allpingjia_two = head_view.findViewById(R.id.tv_allpingjia_two);
            tv_allpingjia_two.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            tv_allpingjia.setOnClickListener(this);
            tv_alljishu.setOnClickListener(this);
            // showHead needs the title, detail and favourite views bound just above.
            // initNumAdapter needs infoX from onCreate.
            showHead();
            initNumAdapter();

            initScoreAdapter();

        }
        // Nested layout holding the related-course list. It becomes the outer adapter's header, so
        // the course header ends up on top of the related courses.
        View view = getActivity().getLayoutInflater().inflate(R.layout.common_recycleview, (ViewGroup) recyclerview.getParent(), false);
        head_recyclerview = view.findViewById(R.id.recyclerView);
        initSuggestVideoAdapter();
        // The course header is the inner list's header, and the inner list sits in the outer
        // list's header: outer list, then related list, then course header.
        suggestVideoAdapter.addHeaderView(head_view);
        companyFragmentAdapter.addHeaderView(view);
        // 获取数据
        reqData();
    }

    /**
     * Asks for courses related to this one by classify id and course id. No request id is set, so
     * the reply is handled by the default branch of onSuccess.
     */
    private void reqData() {
        if (courseVideoInfo != null && courseVideoInfo.getClassify_id() != null) {
            OkHttpUtils.get().url("https://api.sample-courses.example/api/v1/course-recommendlist")
                    .addHeader("source", "sample-client")
                    .addParams("token", BaseApplication.token)
                    .addParams("id", courseVideoInfo.getClassify_id() + "")
                    .addParams("course_id", courseVideoInfo.getId())
                    .build()
                    .execute(myCallBack);
        }

    }

    /**
     * 通知item改变背景
     *
     * @param currentIndex
     */
    public void notifyData(int currentIndex) {
        // Marks only the episode at currentIndex as playing and refreshes the strip. For
        // currentIndex 2 with four episodes, only item 2 gets isPlay true; an index outside the
        // list clears every flag.
        if (infoX != null) {
            for (int i = 0; i < infoX.size(); i++) {
                if (currentIndex == i) {
                    infoX.get(i).isPlay = true;
                } else {
                    infoX.get(i).isPlay = false;
                }
            }
            numRecyclerviewFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the header clicks registered in loadData.
        switch (v.getId()) {
            // The comment popup needs tag data first. This only requests tags, and the popup opens
            // from the id 1 reply.
            case R.id.tv_submit:
                getTagsList();
                break;
            // Hands the full episode list to the host so it can show every episode.
            case R.id.tv_alljishu:
                if (callBack != null) {
                    callBack.selectedWorks(infoX);
                }
                break;
            case R.id.iv_collection:
                requestCollection();
                break;
            case R.id.tv_allpingjia:
                updateEvaluate();
                break;
            case R.id.tv_allpingjia_two:
                // Opens the full comment list for the same course and episode the preview shows.
                Intent intent = new Intent();
                intent.putExtra("object_id", object_id);
                intent.putExtra("object_child_id", object_child_id);
                intent.setClass(mActivity, MoreCommentListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Chooses add or remove from the current favourite state. The state itself changes only when
     * the matching reply arrives (ids 4 and 5).
     */
    private void requestCollection() {
        if (iscollection) {
            delCollection();
        } else {
            addCollection();
        }
    }

    /**
     * 取消收藏
     */
    private void delCollection() {
        // Removes the favourite. The reply arrives with id 5 on the shared callback.
        if (courseVideoInfo == null) return;
        OkHttpUtils.post().url("https://api.sample-courses.example/api/v1/collection-del")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", courseVideoInfo.getId())
                .addParams("object_child_id", "")
                .addParams("object_type", "")
                .id(5)
                .build()
                .execute(myCallBack);
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        if (courseVideoInfo == null) return;
        // Adds the favourite. The reply arrives with id 4 on the shared callback.
        OkHttpUtils.post().url("https://api.sample-courses.example/api/v1/collection-add")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", courseVideoInfo.getId())
                .addParams("object_child_id", "")
                .addParams("object_type", "")
                .id(4)
                .build()
                .execute(myCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle gives a null course, which later steps check for.
        Serializable serializable = getArguments() != null ? getArguments().getSerializable("COURSE_VIDEO_INFO") : null;
        courseVideoInfo = (CourseVideoInfo) serializable;
        //默认播放的video_id
        String defVideoId = (String) (getArguments() != null ? getArguments().getSerializable("defVideoId") : "");
        if (CheckUtils.isNotEmpty(courseVideoInfo)
                && CheckUtils.isNotEmpty(courseVideoInfo.getInfo())) {
            infoX = courseVideoInfo.getInfo();
            // With no preferred id, the first episode is selected. This is safe because the check
            // above made sure info is not empty.
            if (CheckUtils.isNull(defVideoId)) {
                //没有defVideoId就默认显示第一集
                object_child_id = infoX.get(0).getId();
            } else {
                //defVideoId不为空就遍历，如果遍历到的id和要播放的id相同就定义为播放id
                for (InfoBean infoBean : infoX) {
                    // A preferred id that matches no episode leaves object_child_id unset, so the
                    // comment list request below is skipped.
                    if (defVideoId.equals(infoBean.getId())) {
                        object_child_id = defVideoId;
                    }
                }
            }
        }
        myLoadProgressDialog = new MyLoadProgressDialog(mActivity);
        // The fragment must be hosted in NewVodPlayActivity, because this cast supplies object_id.
        object_id = ((NewVodPlayActivity) getActivity()).returnId();
        // Both ids are needed for the comment request. The reply handler uses header views bound
        // in loadData and so relies on loadData having run before the reply arrives.
        if (CheckUtils.isNotNull(object_id) && CheckUtils.isNotNull(object_child_id)) {
            getCommentList();
        }
    }

    /**
     * Fetches the first page of up to ten comments for the current course and episode. It uses its
     * own callback with a CommentListBean model, and the reply comes back as id 3.
     */
    private void getCommentList() {
        myLoadProgressDialog.show();
        OkHttpUtils.post().id(3).url("https://api.sample-courses.example/api/v1/comment-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", object_id)
                .addParams("object_child_id", object_child_id)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .build().execute(new MyCallBack(mActivity, this, new CommentListBean()));
    }

    @Override
    public void onDestroy() {
        // Dismissing the loading dialog here keeps it from outliving the fragment's window.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 设置切换按钮
     *
     * @param collection
     */
    private void setIvCollectionResourceId(boolean collection) {
        // Swaps the favourite icon and records the state in the same step, so icon and flag cannot
        // drift apart.
        if (collection) {
            ivCollection.setImageResource(R.mipmap.ic_collection_select);
        } else {
            ivCollection.setImageResource(R.mipmap.ic_collection_unselected);
        }
        //保存状态刷新
        iscollection = collection;
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        // Any failed request shows the message and hides the loading dialog, whatever its id.
        UIUtils.showToast(message);
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // The dialog is hidden first for every reply, including the ones that return early below.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            // Tag reply. The popup opens only if at least one star bucket has child tags.
            case 1:
                mTagListBean = (TagListBean) baseBean;
                if (mTagListBean == null) return;
                // True when none of the five star buckets has a child tag. In that case a toast
                // says no tags exist, so no comment can be posted.
                if (!((CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one()) && mTagListBean.getData().getStar_one().getChild().size() > 0) || (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two()) && mTagListBean.getData().getStar_two().getChild().size() > 0) || (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three()) && mTagListBean.getData().getStar_three().getChild().size() > 0) || (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four()) && mTagListBean.getData().getStar_four().getChild().size() > 0) || (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && mTagListBean.getData().getStar_five().getChild().size() > 0))) {
                    UIUtils.showToast("暂无标签不能发表评论");
                } else {
                    // On a repeat open the popup already exists, so the tags are rebuilt for the
                    // last rating chosen. On the first open, the five-star tags are loaded to
                    // match the popup's initial rating of 10.
                    if (headPopupWindow != null) {
                        setList(ratingIndex);
                    } else if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && mTagListBean.getData().getStar_five().getChild().size() > 0) {
                        for (int i = 0; i < mTagListBean.getData().getStar_five().getChild().size(); i++) {
                            TagChildBean tagChildBean = new TagChildBean();
                            tagChildBean.setCheck(false);
                            tagChildBean.setStar_num(mTagListBean.getData().getStar_five().getChild().get(i).getStar_num());
                            tagChildBean.setTag_id(mTagListBean.getData().getStar_five().getChild().get(i).getTag_id());
                            tagChildBean.setTag_name(mTagListBean.getData().getStar_five().getChild().get(i).getTag_name());
                            list.add(tagChildBean);
                        }
                    }
                    // show() builds the popup on the first call. On that call it renders list
                    // through addTags(10).
                    show();
                }
                break;
            case 2:
                // Comment created. The popup is dismissed; the comment preview is not reloaded
                // here.
                UIUtils.showToast("评论成功");
                headPopupWindow.dismiss();
                break;
            case 3:
                // First comment page. It sets the visibility of the submit button, the empty text
                // and the "more" toggle, then fills the preview.
                listBean = (CommentListBean) baseBean;
                if (listBean == null) return;
                if (listBean.getData().getData().size() == 0) {
                    // is_watch_course "0" hides the submit button. Any other non-null value, or
                    // null, shows it. The same rule is repeated in updateEvaluate.
                    if (CheckUtils.isNull(courseVideoInfo.getIs_watch_course())) {
                        tv_submit.setVisibility(View.VISIBLE);
                    } else {
//                        0 无权限 1有权限
                        if ("0".equals(courseVideoInfo.getIs_watch_course())) {
                            tv_submit.setVisibility(View.GONE);
                            tv_pinluninfo.setText("暂无评论列表");
                        } else {
                            tv_submit.setVisibility(View.VISIBLE);
                        }
                    }
                    // With no comments there is nothing to expand or list, so the toggle and the
                    // preview list are hidden.
                    tv_allpingjia.setVisibility(View.GONE);
                    scoreItemRecyclerview.setVisibility(View.GONE);
                } else if (listBean.getData().getData().size() > 0) {
                    if (CheckUtils.isNull(courseVideoInfo.getIs_watch_course())) {
                        tv_submit.setVisibility(View.VISIBLE);
                    } else {
//                        0 无权限 1有权限
                        if ("0".equals(courseVideoInfo.getIs_watch_course())) {
                            tv_submit.setVisibility(View.GONE);
                        } else {
                            tv_submit.setVisibility(View.VISIBLE);
                        }
                    }
                    tv_pinluninfo.setVisibility(View.GONE);
                    // The toggle appears only when there are more comments than the two shown in
                    // the preview.
                    if (listBean.getData().getData().size() > 2) {
                        tv_allpingjia.setVisibility(View.VISIBLE);
                    } else {
                        tv_allpingjia.setVisibility(View.GONE);
                    }
                    scoreItemRecyclerview.setVisibility(View.VISIBLE);
                }
                // The preview keeps at most two comments. Five comments add items 0 and 1; one
                // comment adds just that one.
                if (listBean.getData().getData().size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        commentList.add(listBean.getData().getData().get(i));
                    }
                } else {
                    commentList.addAll(listBean.getData().getData());
                }

                scoreItemAdapter.notifyDataSetChanged();
                break;
            // The icon and iscollection change only after the server confirms the change.
            case 4://添加收藏
                UIUtils.showToast("添加收藏成功");
                setIvCollectionResourceId(true);
                break;
            case 5://取消收藏
                UIUtils.showToast("取消收藏成功");
                setIvCollectionResourceId(false);
                break;
            default:
                // Related-course reply, the one request sent without an id. A titled entry is
                // added first, then one entry for each course returned.
                ReqCourseListBean reqCourseListBean = (ReqCourseListBean) baseBean;
                suggestlist.add(new SuggestVideo(true, "相关推荐"));
                if (reqCourseListBean != null && reqCourseListBean.getData() != null
                ) {
                    List<CourseItemBean> data1 = reqCourseListBean.getData();
                    for (CourseItemBean courseItemBean : data1) {
                        SuggestVideo suggestVideo = new SuggestVideo(courseItemBean);
                        suggestlist.add(suggestVideo);
                    }

                    // After setNewData, suggestlist is pointed back at the adapter's data, so the
                    // click handler reads the same list the adapter shows.
                    suggestVideoAdapter.setNewData(suggestlist);
                    suggestlist = suggestVideoAdapter.getData();
                }
                break;
        }
    }

    /**
     * Toggles the preview between two comments and the whole first page. The toggle's own label,
     * compared against "收起", tells which state the preview is in.
     */
    private void updateEvaluate() {

        // The label equals "收起" while the full page is shown; in that case the preview goes back
        // to two items with a down arrow.
        if ("收起".equals(tv_allpingjia.getText().toString().trim())) {
            tv_allpingjia.setText("查看更多评论");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_down_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_allpingjia.setCompoundDrawables(null, null, drawable, null);
            commentList.clear();
            // The page has more than two items here, because the toggle is only made visible when
            // the size is above two.
            for (int i = 0; i < 2; i++) {
                commentList.add(listBean.getData().getData().get(i));
            }
            tv_allpingjia_two.setVisibility(View.GONE);
            if (CheckUtils.isNull(courseVideoInfo.getIs_watch_course())) {
                tv_submit.setVisibility(View.VISIBLE);
            } else {
//                        0 无权限 1有权限
                if ("0".equals(courseVideoInfo.getIs_watch_course())) {
                    tv_submit.setVisibility(View.GONE);
                } else {
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_allpingjia.setText("收起");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_up_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_allpingjia.setCompoundDrawables(null, null, drawable, null);
            commentList.clear();
            commentList.addAll(listBean.getData().getData());
            // maxPage comes as a string. Above one page, the submit button gives way to the link
            // into MoreCommentListActivity.
            if (Integer.parseInt(listBean.getData().getMaxPage()) > 1) {
                tv_submit.setVisibility(View.GONE);
                tv_allpingjia_two.setVisibility(View.VISIBLE);
            } else {
                tv_allpingjia_two.setVisibility(View.GONE);
                if (CheckUtils.isNull(courseVideoInfo.getIs_watch_course())) {
                    tv_submit.setVisibility(View.VISIBLE);
                } else {
//                        0 无权限 1有权限
                    if ("0".equals(courseVideoInfo.getIs_watch_course())) {
                        tv_submit.setVisibility(View.GONE);
                    } else {
                        tv_submit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        scoreItemAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the rating and the chosen tags for the current episode. At least one tag must be
     * checked, and checkItem allows at most two.
     */
    private void submitComment() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                sb.append(list.get(i).getTag_id()).append(",");
            }
        }
        String s = sb.toString();
        // No checked tag leaves the builder empty, so nothing is sent.
        if ("".equals(s)) {
            UIUtils.showToast("请选择标签");
            return;
        }
        String star_num = "";
        // Maps the 0 to 10 rating to 1 to 5 stars. 0 to 2 give "1", 3 to 4 give "2", 5 to 6 give
        // "3", 7 to 8 give "4", and 9 to 10 give "5"; for example, a rating of 6 sends "3".
        switch (ratingIndex) {
            case 0:
                star_num = "1";
                break;
            case 1:
                star_num = "1";
                break;
            case 2:
                star_num = "1";
                break;
            case 3:
                star_num = "2";
                break;
            case 4:
                star_num = "2";
                break;
            case 5:
                star_num = "3";
                break;
            case 6:
                star_num = "3";
                break;
            case 7:
                star_num = "4";
                break;
            case 8:
                star_num = "4";
                break;
            case 9:
                star_num = "5";
                break;
            case 10:
                star_num = "5";
                break;
        }

        // Drops the trailing comma: with tag ids 7 and 9 checked, "7,9," becomes "7,9".
        String tagIds = s.substring(0, s.length() - 1);
        myLoadProgressDialog.show();
        // The reply comes back as id 2, where the popup is dismissed.
        OkHttpUtils.post().id(2)
                .url("https://api.sample-courses.example/api/v1/comment-create")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", object_id)
                .addParams("object_child_id", object_child_id)
                .addParams("tag_ids", tagIds)
                .addParams("star_num", star_num)
                .build().execute(new MyCallBack(mActivity, this, new TagListBean()));
    }

    /**
     * Fetches every tag grouped by star level. The reply, id 1, decides whether the popup opens.
     */
    private void getTagsList() {
        myLoadProgressDialog.show();
        OkHttpUtils.post().id(1)
                .url("https://api.sample-courses.example/api/v1/tags-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .build().execute(new MyCallBack(mActivity, this, new TagListBean()));
    }

    /**
     * Dims the activity and shows the comment popup at the bottom. It is built on the first call
     * only, then shown again as it is.
     */
    public void show() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        // The rating bar, tag layout and submit button are bound only here, so setList relies on
        // this having run once before.
        if (headPopupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_score, null);
            headPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            view.setFocusableInTouchMode(true);
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(getActivity()));
            autoNewLineLayout = view.findViewById(R.id.anl_tags);
            ratingBar = view.findViewById(R.id.ratingBarId1);
            btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });

            // The popup opens at rating 10, and list already holds the five-star tags for that
            // rating, so addTags(10) colours them to match.
            ratingBar.setRate(10);
            //循环绑定文本框
            addTags(10);
            ratingBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {

                @Override
                public void onRateChange(int rate) {
                    //更新数据
                    setList(rate);
                }
            });
        }
        // Shown against the activity's content view, so it lies over the whole screen width at the
        // bottom.
        headPopupWindow.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Rebuilds the tag views for a new rating. The rating is recorded, the previous tags and their
     * check flags are dropped, and list is refilled from the matching star bucket in mTagListBean.
     */
    private void setList(int rate) {
        ratingIndex = rate;
        list.clear();
        autoNewLineLayout.removeAllViews();
        // A rating of 0 moves the bar to 2. For this call the tag list stays empty, since case 0
        // below adds nothing.
        switch (rate) {
            case 0:
                ratingBar.setRate(2);
                break;
        }
        switch (rate) {
            case 0:
                break;
            case 1:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one()) && mTagListBean.getData().getStar_one().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_one().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_one().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_one().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_one().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 2:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one()) && mTagListBean.getData().getStar_one().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_one().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_one().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_one().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_one().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 3:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two()) && mTagListBean.getData().getStar_two().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_two().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_two().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_two().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_two().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 4:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two()) && mTagListBean.getData().getStar_two().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_two().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_two().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_two().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_two().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 5:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three()) && mTagListBean.getData().getStar_three().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_three().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_three().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_three().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_three().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 6:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three()) && mTagListBean.getData().getStar_three().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_three().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_three().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_three().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_three().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 7:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four()) && mTagListBean.getData().getStar_four().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_four().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_four().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_four().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_four().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 8:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four()) && mTagListBean.getData().getStar_four().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_four().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_four().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_four().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_four().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 9:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && mTagListBean.getData().getStar_five().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_five().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_five().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_five().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_five().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
            case 10:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && mTagListBean.getData().getStar_five().getChild().size() > 0) {
                    for (int i = 0; i < mTagListBean.getData().getStar_five().getChild().size(); i++) {
                        TagChildBean tagChildBean = new TagChildBean();
                        tagChildBean.setCheck(false);
                        tagChildBean.setStar_num(mTagListBean.getData().getStar_five().getChild().get(i).getStar_num());
                        tagChildBean.setTag_id(mTagListBean.getData().getStar_five().getChild().get(i).getTag_id());
                        tagChildBean.setTag_name(mTagListBean.getData().getStar_five().getChild().get(i).getTag_name());
                        list.add(tagChildBean);
                    }
                }
                break;
        }
        // The rate is passed on so each tag gets the background that belongs to its star band.
        addTags(rate);
    }

    /**
     * Fills the header from the course info. An empty title or intro is replaced with placeholder
     * text, which is written back into courseVideoInfo. is_collection "1" starts the icon as
     * selected.
     */
    @SuppressLint("SetTextI18n")
    private void showHead() {
        if (courseVideoInfo.getTitle() == null || "".equals(courseVideoInfo.getTitle())) {
            courseVideoInfo.setTitle("课程标题");
        }
        tv_course_title.setText(courseVideoInfo.getTitle());
        tv_course_type_time.setText(courseVideoInfo.getCreated_at());
        if (courseVideoInfo.getIntro() == null || "".equals(courseVideoInfo.getIntro())) {
            courseVideoInfo.setIntro("课程简介");
        }
        tv_course_detail.setText(courseVideoInfo.getIntro());
        if ("1".equals(courseVideoInfo.getIs_collection())) {
            setIvCollectionResourceId(true);
        } else {
            setIvCollectionResourceId(false);
        }
    }

    /**
     * Adds one white text view for each entry in list to the popup layout. Each view holds its
     * TagChildBean as its tag, and index picks the background for the star band. It must run after
     * list is filled, because it reads list directly.
     */
    public void addTags(int index) {
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.WHITE);
            textView.setText(list.get(i).getTag_name());
            final TagChildBean tagChildBean = list.get(i);
            // The stored index is the view's position in list, which the click handler uses to
            // find and flip the matching entry.
            list.get(i).setIndex(i);
            textView.setTag(tagChildBean);
            // Pairs of ratings share a colour: 1 and 2 use the one-star style, up to 9 and 10 with
            // the five-star style. Index 0 leaves the view with no background.
            switch (index) {
                case 0:
                    break;
                case 1:
                    textView.setBackgroundResource(R.drawable.radius_score_onebg);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.radius_score_onebg);
                    break;
                case 3:
                    textView.setBackgroundResource(R.drawable.radius_score_twobg);
                    break;
                case 4:
                    textView.setBackgroundResource(R.drawable.radius_score_twobg);
                    break;
                case 5:
                    textView.setBackgroundResource(R.drawable.radius_score_threebg);
                    break;
                case 6:
                    textView.setBackgroundResource(R.drawable.radius_score_threebg);
                    break;
                case 7:
                    textView.setBackgroundResource(R.drawable.radius_score_fourbg);
                    break;
                case 8:
                    textView.setBackgroundResource(R.drawable.radius_score_fourbg);
                    break;
                case 9:
                    textView.setBackgroundResource(R.drawable.radius_score_fivebg);
                    break;
                case 10:
                    textView.setBackgroundResource(R.drawable.radius_score_fivebg);
                    break;
            }
            // 点击标签切换选中状态与背景
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the tapped tag's check flag and switches between the plain and
                    // selected background of the band, unless checkItem blocks a third selection.
                    // With index 0 a tap does nothing.
                    TagChildBean tag = (TagChildBean) v.getTag();
                    switch (index) {
                        case 0:
                            break;
                        case 1:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_onebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_one);
                                }
                            }
                            break;
                        case 2:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_onebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_one);
                                }
                            }
                            break;
                        case 3:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_twobg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_two);
                                }
                            }
                            break;
                        case 4:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_twobg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_two);
                                }
                            }
                            break;
                        case 5:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_threebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_three);
                                }
                            }
                            break;
                        case 6:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_threebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_three);
                                }
                            }
                            break;
                        case 7:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_fourbg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_four);
                                }
                            }
                            break;
                        case 8:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_fourbg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_four);
                                }
                            }
                            break;
                        case 9:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_fivebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_five);
                                }
                            }
                            break;
                        case 10:
                            if (!checkItem(tag.getIndex())) {
                                if (list.get(tag.getIndex()).isCheck()) {
                                    list.get(tag.getIndex()).setCheck(false);
                                    textView.setBackgroundResource(R.drawable.radius_score_fivebg);
                                } else {
                                    list.get(tag.getIndex()).setCheck(true);
                                    textView.setBackgroundResource(R.drawable.radius_score_five);
                                }
                            }
                            break;
                    }
                }
            });
            autoNewLineLayout.addView(textView);
        }
    }

    /**
     * Returns true only to block a new selection. With two tags checked, tapping a third shows a
     * toast and returns true, while tapping one of the two returns false so it can be unchecked.
     * With fewer than two checked it always returns false.
     */
    private boolean checkItem(int currentPosition) {
        int checkCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                checkCount++;
            }
        }
        //判断是否已经选中两个
        if (checkCount == 2) {
            if (list.get(currentPosition).isCheck()) {
                return false;
            } else {
                UIUtils.showToast("只能选择两条");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The all-comments button opens a fresh AllCommentPopWindow anchored on mView each time it is
     * tapped.
     */
    @OnClick({R.id.iv_all_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all_comment:
                AllCommentPopWindow allCommentPopWindow = new AllCommentPopWindow(mActivity);
                allCommentPopWindow.show(mView);
                break;
        }
    }

    /**
     * Implemented by the host. playVideo gets an accepted episode tap's position in infoX,
     * selectedWorks gets the whole episode list, and refreshActivity gets the id of a tapped
     * related course.
     */
    public interface PlayVideoCallback {
        void playVideo(int position);

        void selectedWorks(List<InfoBean> infoBeanX);

        void refreshActivity(String id);
    }

    /**
     * Until this is called, episode taps, "all episodes" and related-course taps reach no one,
     * because every use checks callBack for null.
     */
    public void setCallBack(PlayVideoCallback callBack) {
        this.callBack = callBack;
    }
}
