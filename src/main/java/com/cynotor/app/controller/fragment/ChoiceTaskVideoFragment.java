/*
 * Shows a pull-to-refresh, pageable list of course items for the user to pick from, loading either
 * video-order data or company-video data depending on the "type" argument. onCreate picks the
 * endpoint and a matching response bean for MyCallBack. loadData wires up the refresh layout and
 * adapter, then starts a refresh. Each request carries an id, 0 for refresh and 1 for load-more,
 * which tells onSuccess whether to replace the list or append to it. Both response shapes are
 * flattened into CourseItemBean entries, and any entry whose id equals the courseId argument is
 * pre-marked as chosen. Clicks go to the OnChoiceItemListener, which can call notifyChoice or
 * clearChoice to change the marks held in datas.
 */
package com.cynotor.app.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.TaskListAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.OnChoiceItemListener;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ResCompanyVideo;
import com.cynotor.app.training.model.CompanyOrderBean;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**<pre>
 *     desc   : 课程或者是任务，选课选视频学习 的碎片
 *              1.根据tpye来判断是企业还是课程
 * </pre>
 */
public class ChoiceTaskVideoFragment extends BaseFragment implements OnRefreshListener,
        OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    /**
     * Picks the data source: 0 reads CompanyOrderBean replies from the order endpoint and 1 reads
     * ResCompanyVideo replies; it is also passed back with every item click.
     */
    private int type;
    private TaskListAdapter mAdapter;

    public static final int RESULT_OK = -1;

    // data数据源
    private ArrayList<CourseItemBean> datas;

    /**
     * maxPage comes from each reply, and nowPage is the page load-more will request next. With
     * maxPage 3, a refresh leaves nowPage at 2, and loading pages 2 and 3 raises it to 4; after
     * that, load-more only stops the spinner.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    private OnChoiceItemListener listener;
    private MyCallBack myCallBack;
    private String url;
    /**
     * Id of the item to show as already chosen; when null, nothing is pre-marked.
     */
    private String courseId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and myCallBack stay null; newInstance always sets arguments. The
        // bean given to MyCallBack here matches the endpoint, and onSuccess casts the reply back
        // to that type according to type.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            courseId = getArguments().getString("courseId", null);

            if (type == 0) {
                url = "https://api.service.example/api/v1/video-order";
                myCallBack = new MyCallBack(mActivity, this, new CompanyOrderBean());
            } else {
                url = "https://api.service.example/api/v1/video-company";
                myCallBack = new MyCallBack(mActivity, this, new ResCompanyVideo());
            }
        }

    }


    /**
     * 实例化加载碎片层
     *
     * @param type     传入哪个碎片
     * @param listener 回调点击事件
     * @return 相关碎片
     */
    public static ChoiceTaskVideoFragment newInstance(int type, OnChoiceItemListener listener, String courseId) {
        // Only type and courseId go into the arguments bundle; the listener is set as a field on
        // the new instance.
        Bundle bandle = new Bundle();
        bandle.putInt("type", type);
        bandle.putString("courseId", courseId);

        ChoiceTaskVideoFragment fragment = new ChoiceTaskVideoFragment();
        fragment.setArguments(bandle);
        fragment.setOnChoiceItem(listener);
        return fragment;
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts on datas. onSuccess later points datas at the adapter's current list,
        // so selection marks made through datas show up in the rows.
        mAdapter = new TaskListAdapter(datas);
        recyclerview.setAdapter(mAdapter);
        // A row click and a click on one of its child views both report the same type and
        // position; the listener decides what follows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.choiceItem(type, position);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
//                零星的点击事件
                if (listener != null) {
                    listener.choiceItem(type, position);
                }
            }
        });
    }


    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    public void loadData() {
        initData();
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // 1.新建data数据源
        datas = new ArrayList<>();
        // 2.初始化适配器
        initAdapter();
        // autoRefresh runs after datas and the adapter exist because onSuccess writes to mAdapter.
        // The retry text inside errorView, which onFailure shows, repeats the same refresh.
        refreshLayout.autoRefresh();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
    }


    /**
     * 清除一切选择状态
     */
    public void clearChoice() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setClickable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择item，刷新数据
     *
     * @param position 点击的item位置
     */
    public void notifyChoice(int position) {
        // Toggles the item at position and unmarks all others, so at most one item stays marked.
        // With item 2 marked, notifyChoice(2) unmarks it, while notifyChoice(1) marks 1 and clears
        // 2. A position outside the list just clears every mark.
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setClickable(!datas.get(position).isClickable());
            } else {
                datas.get(i).setClickable(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always asks for page 1 with id 0; nowPage is reset only when the reply arrives.
        OkHttpUtils.get().url(url)
                .addHeader("source", "appsource")
                .addParams("token",  BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0).build()
                .execute(myCallBack);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (nowPage <= maxPage) {
            OkHttpUtils.get().url(url)
                    .addHeader("source", "appsource")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1).build()
                    .execute(myCallBack);
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onSuccess(int id, String response, BaseBean bean) {
        ArrayList<CourseItemBean> list = new ArrayList<>();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A refresh reply resets nowPage to 1 before the shared increment below, so it ends at 2.
        if (id == 0) {
            nowPage = 1;
        }
        // Company-video replies already hold CourseItemBean entries, while order replies wrap each
        // one in CompanyCourseItemBean, which is unwrapped with getLists before being added.
        if (type == 1) {
            ResCompanyVideo resBean = (ResCompanyVideo) bean;
            maxPage = resBean.getData().getMaxPage();
            list = (ArrayList<CourseItemBean>) resBean.getData().getData();

            for (CourseItemBean courseItemBean : list) {
                if (courseId != null && courseItemBean.getId().equals(courseId)) {
                    courseItemBean.setClickable(true);
                }
            }


        } else {
            CompanyOrderBean resBean = (CompanyOrderBean) bean;
            maxPage = resBean.getData().getMaxPage();

            Iterator<CompanyCourseItemBean> iterator = resBean.getData().getData().iterator();
            while (iterator.hasNext()) {
                CourseItemBean lists = iterator.next().getLists();

                if (courseId != null && lists.getId().equals(courseId)) {
                    lists.setClickable(true);
                }

                list.add(lists);
            }
        }
        // maxPage 0 means there is no data: the list is cleared, datas is rebound to the empty
        // list and the no-data view is shown, with nowPage left as it was.
        if (maxPage == 0) {
            mAdapter.setNewData(new ArrayList<CourseItemBean>());
            datas = (ArrayList<CourseItemBean>) mAdapter.getData();
            mAdapter.setEmptyView(notDataView);
        } else {
            nowPage ++;
            // An empty load-more page only shows a toast. nowPage has already advanced, so the
            // next load-more asks for the page after it.
            if (list.isEmpty() && id != 0) {
                UIUtils.showToast(R.string.nomore);
                return;
            }
            switch (id) {
                case 0:
                    mAdapter.setNewData(list);
                    break;

                case 1:
                    mAdapter.addData(list);
                    break;

                default:
                    break;
            }
            // Keeps datas on the list the adapter now holds, which clearChoice, notifyChoice and
            // getData all work on.
            datas = (ArrayList<CourseItemBean>) mAdapter.getData();
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Shows the error view, whose retry text re-runs the refresh, and stops only the indicator
        // that matches the failed request.
        mAdapter.setEmptyView(errorView);
        switch (id) {
            case 0:
                refreshLayout.finishRefresh();
                break;

            case 1:
                refreshLayout.finishLoadmore();
                break;

            default:
                break;
        }
    }

    /**
     * 设置选择监听
     *
     * @param listener 选择回调
     */
    public void setOnChoiceItem(OnChoiceItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returns datas, which holds the list from the last successful load, or the empty list created
     * in initData before any load.
     */
    public ArrayList<CourseItemBean> getData() {
        return datas;
    }
}
