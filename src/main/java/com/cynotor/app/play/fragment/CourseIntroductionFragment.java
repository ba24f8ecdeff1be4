/*
 * Shows a course's introduction screen. The screen has a header with the title, lecturer line,
 * lesson and learner counts, intro text and a collect icon, a list of recommended courses under
 * that header, and a comment section inside the header. Course data arrives only through an event
 * with code 6. Handling that event fills the header and then starts the recommendation and comment
 * requests. Every network call goes through MyCallBack back into onSuccess or onFailure, and the
 * request id (0 to 5) selects the branch. loadData must run before any event, because it creates
 * the dialog, the adapters and the header views that every later step uses. Submitting a comment
 * is a chain: the tag list is fetched, a popup for rating and tags opens, and a create request is
 * sent.
 */
package com.cynotor.app.play.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ScoreItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.model.ReqCourseListBean;
import com.cynotor.app.model.TagChildBean;
import com.cynotor.app.model.TagListBean;
import com.cynotor.app.play.adapter.CourseIntroductionAdapter;
import com.cynotor.app.play.model.CourseCollectInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AutoNewLineLayout;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.StarRatingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header's collect, more and submit views, and as the HTTP
 * callback for all six requests.
 */
public class CourseIntroductionFragment
        extends BaseFragment
        implements View.OnClickListener, HttpReqCallBack {


    /**
     * Main list: its adapter holds the recommended courses, and the introduction and comments sit
     * in that adapter's header view.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with no data; filled only by a successful recommendation response (id 0).
     */
    private CourseIntroductionAdapter mAdapter;

    /**
     * Created in loadData. It is shown before the tag, comment-list and comment-create requests
     * and dismissed in their callbacks.
     */
    private MyLoadProgressDialog mDialog;

    /**
     * Set only in receiveEvent. requestData and the collection calls check it for null, but
     * showHeadViewData, showSubmitAbout* and submitComment read it directly.
     */
    private CourseVideoInfo mVideoInfo;

    //头部数据
    private TextView tvTitle, tvName, tvClassNum, tvClassHour, tvContent,
            tvComment, tvMore, tvSubmit;

    /**
     * Comment list nested inside the header view.
     */
    private RecyclerView rvEditorial;

    //评论列表Adapter
    private ScoreItemAdapter scoreItemAdapter;

    /**
     * Placeholder for the comment list when there are no comments; tvComment belongs to this view,
     * not to the header.
     */
    private View emptyView;

    //评论列表数据
    private CommentListBean mListBean;

    /**
     * The list given to scoreItemAdapter: either a copy of the first two comments or, when there
     * are two or fewer, the response list itself.
     */
    private List<CommentListBean.DataBeanX.DataBean> commentList = new ArrayList<>();

    //评论PopupWindow
    private PopupWindow headPopupWindow = null;

    /**
     * Its image and the collection field are always changed together in setIvCollectionResourceId.
     */
    private ImageView ivCollect;

    /**
     * Holds one TextView per tag in the popup; it is emptied and rebuilt whenever the rating
     * changes.
     */
    private AutoNewLineLayout autoNewLineLayout;

    /**
     * Rates handled in this class run from 0 to 10, paired into five bands: 1–2, 3–4, 5–6, 7–8,
     * 9–10.
     */
    private StarRatingView ratingBar;

    //标签集合数据
    private TagListBean mTagListBean;

    //收藏状态
    private boolean collection;

    //子Id
    private String objectChildId;

    /**
     * True while all comments are shown, false while only the first two are.
     */
    private boolean more;

    /**
     * Taken from the event's default id; getCommentList does nothing while it is empty.
     */
    private String object_id;

    /**
     * Tags for the current rating band. Each bean's index is set to its position here, and its
     * check flag records whether the user selected it.
     */
    private List<TagChildBean> list = new ArrayList<>();

    /**
     * Last rating passed to setList. It starts at 10 to match the popup's initial rate, and
     * submitComment maps it to star_num.
     */
    private int ratingIndex = 10;

    /**
     * Supplied by the host through setCallBack and null-checked before use.
     */
    private RefreshPlayCallback callBack;

    public static CourseIntroductionFragment newInstance() {
        return new CourseIntroductionFragment();
    }

    /**
     * Opts into event delivery; receiveEvent is the only place course data enters this fragment.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_course_introduction;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);

    }

    /**
     * Order matters: initHeadView calls mAdapter.setHeaderView, so the adapter must exist first,
     * and the dialog must exist before any request shows it.
     */
    @Override
    public void loadData() {
        mDialog = new MyLoadProgressDialog(mActivity);
        initAdapter();
        initHeadView();
    }

    /**
     * 请求标签列表
     */
    private void getTagsList() {
        mDialog.show();
        OkHttpUtils
                .post().url("https://api.courses.example/api/v1/tags-lists")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new TagListBean()));
    }

    /**
     * 请求顶端推荐列表
     */
    private void requestData() {
        // Request id 0. No dialog is shown for it, which is why onFailure skips the dismiss for id
        // 0.
        if (CheckUtils.isEmpty(mVideoInfo) ||
                CheckUtils.isEmpty(mVideoInfo.getClassify_id())) {
            return;
        }
        OkHttpUtils
                .get().url("https://api.courses.example/api/v1/course-recommendlist")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("id", mVideoInfo.getClassify_id().toString())
                .addParams("course_id", mVideoInfo.getId())
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new ReqCourseListBean()));
    }

    /**
     * 请求评论列表
     */
    private void getCommentList() {
        // Request id 3: the first page of ten comments for object_id, with an empty child id.
        if (CheckUtils.isEmpty(object_id)) {
            return;
        }
        mDialog.show();
        OkHttpUtils
                .post().url("https://api.courses.example/api/v1/comment-lists")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", object_id)
                .addParams("object_child_id", "")
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(3)
                .build()
                .execute(new MyCallBack(mActivity, this, new CommentListBean()));
    }

    /**
     * Tapping a recommended course hands its id to the host through callBack.refreshActivity;
     * without a callback the tap does nothing.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CourseIntroductionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CourseItemBean courseItemBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(courseItemBean) && null != callBack) {
                    callBack.refreshActivity(courseItemBean.getId());
                }

            }
        });
    }

    /**
     * The list is made non-focusable so the nested comment list does not take focus inside the
     * outer RecyclerView.
     */
    private void initEditorialAdapter() {
        rvEditorial.setLayoutManager(new LinearLayoutManager(mActivity));
        scoreItemAdapter = new ScoreItemAdapter(R.layout.item_score, null);
        rvEditorial.setAdapter(scoreItemAdapter);
        rvEditorial.setFocusable(false);
        // Inflated against the list's parent only for layout params (attach is false); it is
        // handed to the adapter later as the empty view.
        emptyView = mActivity.getLayoutInflater().
                inflate(R.layout.empty_fragmet_course_comment, (ViewGroup) rvEditorial.getParent(), false);
        tvComment = emptyView.findViewById(R.id.tv_comment);
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        // Inflated the same way and given to mAdapter as its header. All header views, including
        // rvEditorial, are looked up from it, so initEditorialAdapter must run after these
        // lookups.
        View view = mActivity.getLayoutInflater().
                inflate(R.layout.head_fragment_course_introduction,
                        (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setHeaderView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvName = view.findViewById(R.id.tv_name);
        tvClassNum = view.findViewById(R.id.tv_class_num);
        tvClassHour = view.findViewById(R.id.tv_class_hour);
        tvContent = view.findViewById(R.id.tv_content);
        rvEditorial = view.findViewById(R.id.rv_editorial);
        ivCollect = view.findViewById(R.id.iv_collect);

        ivCollect.setOnClickListener(this);

        tvMore = view.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        initEditorialAdapter();
    }

    /**
     * 展示头部数据
     */
    private void showHeadViewData() {
        // Called only from showViewData after an event, and it assumes mVideoInfo is not null.
        CynoTorUtils.showText(tvTitle, mVideoInfo.getTitle());
        CynoTorUtils.showText(tvName, setNameString(mVideoInfo));
        CynoTorUtils.showText(tvClassNum, "共" + mVideoInfo.getCourse_num() + "课时");
        CynoTorUtils.showText(tvClassHour, mVideoInfo.getStudy_num() + "人学习过");
        CynoTorUtils.showText(tvContent, mVideoInfo.getIntro());
        //根据接口改变我的收藏
        if ("1".equals(mVideoInfo.getIs_collection())) {
            setIvCollectionResourceId(true);
        } else {
            setIvCollectionResourceId(false);
        }
    }

    /**
     * 讲师不为空情况拼接
     *
     * @param mVideoInfo
     * @return
     */
    private String setNameString(CourseVideoInfo mVideoInfo) {
        if (CheckUtils.isEmpty(mVideoInfo)) {
            return "";
        }
        String result = "";
        if (CheckUtils.isNotEmpty(mVideoInfo.getAuthor_name()) && CheckUtils.isNotEmpty(mVideoInfo.getAuthor_position())) {
            result = mVideoInfo.getAuthor_name() + " | " + mVideoInfo.getAuthor_position();
        }
        if (CheckUtils.isEmpty(mVideoInfo.getAuthor_name()) && CheckUtils.isNotEmpty(mVideoInfo.getAuthor_position())) {
            result = mVideoInfo.getAuthor_position();
        }
        if (CheckUtils.isNotEmpty(mVideoInfo.getAuthor_name()) && CheckUtils.isEmpty(mVideoInfo.getAuthor_position())) {
            result = mVideoInfo.getAuthor_name();
        }
        return result;
    }

    /**
     * 收藏图片
     *
     * @param collection
     */
    private void setIvCollectionResourceId(boolean collection) {
        // Keeps the icon and the collection flag in step; requestCollection decides add or delete
        // from this flag.
        ivCollect.setImageResource(collection ? R.mipmap.ic_collect_select : R.mipmap.ic_collect_unselected);
        this.collection = collection;
    }

    /**
     * 显示提交相关数据
     */
    private void showSubmitAboutNoData() {
        if ("0".equals(mVideoInfo.getIs_watch_course())) {
            tvComment.setText("暂无评论列表");
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvComment.setText("还没有人评论,快来发布第一条评论");
            tvSubmit.setVisibility(View.VISIBLE);
        }
        tvMore.setVisibility(View.GONE);
    }

    /**
     * 提交评论数据状态
     */
    private void showSubmitAboutHasData() {
        if ("0".equals(mVideoInfo.getIs_watch_course())) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header is filled at once. The two requests then run independently, and their responses
     * may come back in either order.
     */
    private void showViewData() {
        //展示头部数据
        showHeadViewData();
        //获取推荐列表数据
        requestData();
        //获取评论列表数据
        getCommentList();
    }

    /**
     * 请求收藏或取消收藏
     */
    private void requestCollection() {
        // Chooses by the local flag, which changes only on a successful response (ids 4 and 5). A
        // failed call leaves the icon as it was.
        if (collection) {
            delCollection();
        } else {
            addCollection();
        }

    }

    /**
     * 取消收藏
     */
    private void delCollection() {
        // Request id 5; no dialog is shown. The success branch clears the flag.
        if (null == mVideoInfo) {
            return;
        }
        PostFormBuilder builder = OkHttpUtils
                .post().url("https://api.courses.example/api/v1/collection-del")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", mVideoInfo.getId())
                .addParams("object_child_id", "")
                .addParams("object_type", "")
                .id(5);
        builder
                .build()
                .execute(new MyCallBack(mActivity, this, new CourseCollectInfo()));
    }

    /**
     * 收藏
     */
    private void addCollection() {
        // Request id 4; no dialog is shown. The success branch sets the flag.
        if (null == mVideoInfo) {
            return;
        }
        PostFormBuilder builder = OkHttpUtils
                .post().url("https://api.courses.example/api/v1/collection-add")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", mVideoInfo.getId())
                .addParams("object_child_id", "")
                .addParams("object_type", "")
                .id(4);
        builder
                .build()
                .execute(new MyCallBack(mActivity, this, new CourseCollectInfo()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                //收藏
                requestCollection();
                break;
            case R.id.tv_more:
                //查看更多
                updateComment();
                break;
            case R.id.tv_submit:
                //提交评论
                getTagsList();
                break;

        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        // Every id except 0 dismisses the dialog, and every failure shows the server message.
        switch (id) {
            case 0:
                break;
            default:
                mDialog.dismiss();
                break;
        }
        UIUtils.showToast(message);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        switch (id) {
            case 0:
                //获取推荐列表数据
                try {
                    // Parse or cast errors are caught and ignored. An empty response returns early
                    // and leaves the current recommendations in place.
                    ReqCourseListBean reqCourseListBean = (ReqCourseListBean) bean;
                    if (CheckUtils.isEmpty(reqCourseListBean) || CheckUtils.isEmpty(reqCourseListBean.getData())) {
                        return;
                    }
                    mAdapter.setNewData(reqCourseListBean.getData());
                } catch (Exception e) {

                }

                break;
            case 1:
                //获取标签列表并显示
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                // Rejects the response when the data is missing, when all five star levels are
                // missing, or when none of them has child tags; each case ends with the same
                // toast.
                mTagListBean = (TagListBean) bean;
                if (CheckUtils.isEmpty(mTagListBean) || CheckUtils.isEmpty(mTagListBean.getData())) {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }
                TagListBean.DataBean data = mTagListBean.getData();
                if (CheckUtils.isEmpty(data.getStar_one()) && CheckUtils.isEmpty(data.getStar_two())
                        && CheckUtils.isEmpty(data.getStar_three()) && CheckUtils.isEmpty(data.getStar_four())
                        && CheckUtils.isEmpty(data.getStar_five())) {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }

                if ((CheckUtils.isNotEmpty(data.getStar_one()) && CheckUtils.isNotEmpty(data.getStar_one().getChild()))
                        || (CheckUtils.isNotEmpty(data.getStar_two()) && CheckUtils.isNotEmpty(data.getStar_two().getChild()))
                        || (CheckUtils.isNotEmpty(data.getStar_three()) && CheckUtils.isNotEmpty(data.getStar_three().getChild()))
                        || (CheckUtils.isNotEmpty(data.getStar_four()) && CheckUtils.isNotEmpty(data.getStar_four().getChild()))
                        || (CheckUtils.isNotEmpty(data.getStar_five()) && CheckUtils.isNotEmpty(data.getStar_five().getChild()))) {

                    // The popup first opens at rate 10, so the list is preloaded with the
                    // five-star tags. It stays empty if only the lower levels have tags.
                    list.clear();
                    if (CheckUtils.isNotEmpty(data.getStar_five()) && CheckUtils.isNotEmpty(data.getStar_five().getChild()))
                        list.addAll(data.getStar_five().getChild());

                    show();
                } else {
                    UIUtils.showToast("暂无标签不能发表评论");
                    return;
                }
                break;
            // Comment created: the comments are reloaded, a toast is shown and the popup is
            // closed. The response body is not read.
            case 2:
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                getCommentList();

                //提交评论请求
                UIUtils.showToast("评论成功");
                headPopupWindow.dismiss();
                break;
            case 3:

                if (null != mDialog) {
                    mDialog.dismiss();
                }

                //获取评论列表
                mListBean = (CommentListBean) bean;
                if (CheckUtils.isEmpty(mListBean) || CheckUtils.isEmpty(mListBean.getData())
                        || CheckUtils.isEmpty(mListBean.getData().getData())) {
                    // No comments: the list is cleared, the placeholder is shown and the no-data
                    // submit state is applied.
                    scoreItemAdapter.setNewData(null);
                    scoreItemAdapter.setEmptyView(emptyView);
                    showSubmitAboutNoData();
                    return;
                }

                // More than two comments: the list starts collapsed with a new two-item list and
                // the expand toggle shown. For example, five comments show two, and the toggle
                // then shows all five.
                if (mListBean.getData().getData().size() > 2) {
                    more = false;
                    tvMore.setText("展开");
                    CynoTorUtils.setTextRightDrawable(tvMore,R.drawable.icon_down_arrow);
                    commentList.clear();
                    commentList.add(mListBean.getData().getData().get(0));
                    commentList.add(mListBean.getData().getData().get(1));
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    // With two or fewer comments, commentList becomes the response list itself.
                    // The toggle, which clears commentList, is hidden in this case.
                    commentList = mListBean.getData().getData();
                    tvMore.setVisibility(View.GONE);
                }
                scoreItemAdapter.setNewData(commentList);
                showSubmitAboutHasData();

                break;
            case 4:

                //收藏
                CourseCollectInfo courseCollectInfo = (CourseCollectInfo) bean;
                if (CheckUtils.isNotEmpty(courseCollectInfo)) {
                    UIUtils.showToast(courseCollectInfo.getInfo());
                }
                setIvCollectionResourceId(true);
                break;
            case 5:
                //取消收藏
                CourseCollectInfo courseCollectInfo2 = (CourseCollectInfo) bean;
                if (CheckUtils.isNotEmpty(courseCollectInfo2)) {
                    UIUtils.showToast(courseCollectInfo2.getInfo());
                }
                setIvCollectionResourceId(false);
                break;
        }
    }

    /**
     * 更新评论
     */
    private void updateComment() {
        commentList.clear();
        if (more) {
            tvMore.setText("展开");
            CynoTorUtils.setTextRightDrawable(tvMore,R.drawable.icon_down_arrow);
            commentList.add(mListBean.getData().getData().get(0));
            commentList.add(mListBean.getData().getData().get(1));
            more = false;
        } else {
            tvMore.setText("收起");
            CynoTorUtils.setTextRightDrawable(tvMore,R.drawable.icon_up_arrow);
            commentList.addAll(mListBean.getData().getData());
            more = true;
        }
        scoreItemAdapter.notifyDataSetChanged();
        showSubmitAboutHasData();
    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only code 6 is handled; any other code falls through to the base class alone.
        int code = event.getCode();
        switch (code) {
            case 6:
                if (CheckUtils.isNotEmpty(event.getData())) {
                    UpdateFragmentDataEvent updateFragmentDataEvent = (UpdateFragmentDataEvent) event.getData();
                    // The video info, default id and collection id all come from the event
                    // payload; a payload of null skips the whole update.
                    mVideoInfo = updateFragmentDataEvent.getVideoInfo();
                    object_id = updateFragmentDataEvent.getDefaultId();
                    String objectChildIdStr = updateFragmentDataEvent.getCollectionId();

                    if (CheckUtils.isNotEmpty(mVideoInfo) &&
                            CheckUtils.isNotEmpty(mVideoInfo.getInfo())) {
                        List<InfoBean> infoBeanList = mVideoInfo.getInfo();
                        // The child id defaults to the first lesson. It is replaced by the
                        // collection id only when that id matches a lesson id in the list. For
                        // example, lessons [a, b] with collection id b give b, and with collection
                        // id c give a.
                        objectChildId = infoBeanList.get(0).getId();
                        if (CheckUtils.isEmpty(objectChildIdStr)) {
                            objectChildId = infoBeanList.get(0).getId();
                        } else {
                            for (InfoBean bean : infoBeanList) {
                                if (objectChildIdStr.equals(bean.getId())) {
                                    objectChildId = objectChildIdStr;
                                }
                            }
                        }

                    }
                    // Runs whenever the payload is present, even if the video info has no lessons,
                    // in which case objectChildId keeps its previous value.
                    showViewData();
                }
                break;
        }

    }

    public void setCallBack(RefreshPlayCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Dims the activity to half alpha, then shows the rating popup at the bottom. The first call
     * builds and wires the popup. Later calls reuse it and reset the rate to 10 through setList,
     * which also rebuilds the tags.
     */
    public void show() {
        ScreenUtils.backgroundAlpha(0.5f, mActivity);
        if (headPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // 引入窗口配置文件
            View view = inflater.inflate(R.layout.show_score, null);
            // 创建PopupWindow对象
            headPopupWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // 需要设置一下此参数，点击外边可消失
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置点击窗口外边窗口消失
            headPopupWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            view.setFocusableInTouchMode(true);
            // The dismiss listener is given the activity; it is attached once, along with the
            // popup.
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(getActivity()));
            //标签集合
            autoNewLineLayout = view.findViewById(R.id.anl_tags);
            ratingBar = view.findViewById(R.id.ratingBarId1);
            Button btnSubmit = view.findViewById(R.id.btn_ok);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    submitComment();

                }
            });
            // The first build calls addTags directly rather than setList, because onSuccess has
            // already loaded the five-star tags into list.
            ratingBar.setRate(10);
            addTags(10);
            ratingBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int rating) {
                    // Every rate change goes through setList, which clears selections and rebuilds
                    // the tag views for the new band.
                    setList(rating);
                }
            });
        } else {
            ratingBar.setRate(10);
            setList(10);
        }
        // Anchored to the activity's content view.
        headPopupWindow.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
        //软键盘弹出时调整布局
        headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * 提交评论
     */
    private void submitComment() {
        StringBuilder result = new StringBuilder();
        for (TagChildBean tagChildBean : list) {
            if (tagChildBean.isCheck()) {
                result.append(tagChildBean.getTag_id()).append(",");
            }
        }
        String tagIds = result.toString();
        if ("".equals(tagIds)) {
            UIUtils.showToast("请选择标签");
            return;
        }
        String star_num = "";
        // Maps the 0–10 rate to 1–5 stars: 0–2 give 1, 3–4 give 2, 5–6 give 3, 7–8 give 4, 9–10
        // give 5. Any other value leaves star_num empty.
        switch (ratingIndex) {
            case 0:
            case 1:
            case 2:
                star_num = "1";
                break;
            case 3:
            case 4:
                star_num = "2";
                break;
            case 5:
            case 6:
                star_num = "3";
                break;
            case 7:
            case 8:
                star_num = "4";
                break;
            case 9:
            case 10:
                star_num = "5";
                break;
        }
        String tg_id = tagIds.substring(0, tagIds.length() - 1);
        mDialog.show();
        // Request id 2. It uses the course id and the lesson chosen in receiveEvent, and its
        // success closes the popup and reloads the comments.
        OkHttpUtils
                .post().id(2)
                .url("https://api.courses.example/api/v1/comment-create")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", mVideoInfo.getId())
                .addParams("object_child_id", objectChildId)
                .addParams("tag_ids", tg_id)
                .addParams("star_num", star_num)
                .build()
                .execute(new MyCallBack(mActivity, this, new TagListBean()));

    }

    /**
     * Allows at most two checked tags. When two are already checked, it allows a tap only on a
     * checked tag, so that the tap unchecks it. For example, with tags 0 and 2 checked, tapping 1
     * shows a toast and returns false, and tapping 2 returns true.
     */
    private boolean checkItemData(int index) {
        int checkItemNum = 0;
        for (TagChildBean tagChildBean : list) {
            if (tagChildBean.isCheck()) {
                checkItemNum++;
            }
        }
        if (checkItemNum == 2) {
            if (list.get(index).isCheck()) {
                return true;
            } else {
                UIUtils.showToast("只能选择两条");
                return false;
            }
        }
        return true;
    }


    /**
     * 根据评分设置标签
     */
    private void setList(int rating) {
        // Recorded before anything else so that submitComment sees the rate the user last chose.
        ratingIndex = rating;
        // The tags come back drawn unselected, so none of them stays checked underneath.
        for (TagChildBean tagChildBean : list) {
            tagChildBean.setCheck(false);
        }
        list.clear();
        // Views are removed together with the list, so no leftover view holds an index into the
        // new list.
        autoNewLineLayout.removeAllViews();
        switch (rating) {
            // A rate of 0 loads no tags and sets the bar to 2.
            case 0:
                ratingBar.setRate(2);
                break;
            case 1:
            case 2:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one()) && CheckUtils.isNotEmpty(mTagListBean.getData().getStar_one().getChild()))
                    list.addAll(mTagListBean.getData().getStar_one().getChild());
                break;
            case 3:
            case 4:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two()) && CheckUtils.isNotEmpty(mTagListBean.getData().getStar_two().getChild()))
                    list.addAll(mTagListBean.getData().getStar_two().getChild());
                break;
            case 5:
            case 6:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three()) && CheckUtils.isNotEmpty(mTagListBean.getData().getStar_three().getChild()))
                    list.addAll(mTagListBean.getData().getStar_three().getChild());
                break;
            case 7:
            case 8:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four()) && CheckUtils.isNotEmpty(mTagListBean.getData().getStar_four().getChild()))
                    list.addAll(mTagListBean.getData().getStar_four().getChild());
                break;
            case 9:
            case 10:
                if (CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five()) && CheckUtils.isNotEmpty(mTagListBean.getData().getStar_five().getChild()))
                    list.addAll(mTagListBean.getData().getStar_five().getChild());
                break;
        }
        // The same rating is passed on, so background colors and click handling match the band
        // whose tags were loaded.
        addTags(rating);
    }


    /**
     * Does nothing when list is empty. Otherwise it adds one TextView per tag, using the band's
     * unselected background.
     */
    public void addTags(final int rating) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(mActivity);
            tv.setTextColor(Color.WHITE);
            tv.setText(list.get(i).getTag_name());
            // The index equals the position, so a click handler's list.get(index) reaches the same
            // bean that is stored as the view's tag.
            list.get(i).setIndex(i);
            tv.setTag(list.get(i));
            switch (rating) {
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
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean comes from the view's tag, but the check flag is read and written
                    // through list at the bean's index.
                    TagChildBean tagChildBean = (TagChildBean) v.getTag();
                    switch (rating) {
                        case 1:
                        case 2:
                            // Each band repeats the same toggle: if checkItemData allows the tap,
                            // the flag flips and the background switches between the band's
                            // unselected and selected drawables.
                            if (checkItemData(tagChildBean.getIndex())) {
                                if (list.get(tagChildBean.getIndex()).isCheck()) {
                                    list.get(tagChildBean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_onebg);
                                } else {
                                    list.get(tagChildBean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_one);
                                }
                            }
                            break;
                        case 3:
                        case 4:
                            if (checkItemData(tagChildBean.getIndex())) {
                                if (list.get(tagChildBean.getIndex()).isCheck()) {
                                    list.get(tagChildBean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_twobg);
                                } else {
                                    list.get(tagChildBean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_two);
                                }
                            }
                            break;
                        case 5:
                        case 6:
                            if (checkItemData(tagChildBean.getIndex())) {
                                if (list.get(tagChildBean.getIndex()).isCheck()) {
                                    list.get(tagChildBean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_threebg);
                                } else {
                                    list.get(tagChildBean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_three);
                                }
                            }
                            break;
                        case 7:
                        case 8:
                            if (checkItemData(tagChildBean.getIndex())) {
                                if (list.get(tagChildBean.getIndex()).isCheck()) {
                                    list.get(tagChildBean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_fourbg);
                                } else {
                                    list.get(tagChildBean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_four);
                                }
                            }
                            break;
                        case 9:
                        case 10:
                            if (checkItemData(tagChildBean.getIndex())) {
                                if (list.get(tagChildBean.getIndex()).isCheck()) {
                                    list.get(tagChildBean.getIndex()).setCheck(false);
                                    tv.setBackgroundResource(R.drawable.radius_score_fivebg);
                                } else {
                                    list.get(tagChildBean.getIndex()).setCheck(true);
                                    tv.setBackgroundResource(R.drawable.radius_score_five);
                                }
                            }
                            break;
                    }
                }
            });

            // Views are added in list order, so the displayed order follows the server's order.
            autoNewLineLayout.addView(tv);
        }
    }

    /**
     * Implemented by the host so that tapping a recommended course can reload the player for that
     * course's id.
     */
    public interface RefreshPlayCallback {
        void refreshActivity(String id);
    }

}
