/*
 * Shows an administrator one user's progress on one training task: header text, a circular
 * progress bar, and three lists of resources, exercises and exams. onCreate binds the views, then
 * initData sets mContext, builds the three adapters with no data, and reads userId and taskId from
 * the launching intent. Only when both ids are non-empty does it post a single request. The reply
 * arrives in onSuccess, which fills the header and lists from the TrainingDetailBean; onFailure
 * only shows the error message as a toast. start sets both extras under the keys that initData
 * reads.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.TrainingDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.training.adapter.TrainingContentAdapter;
import com.cynotor.app.training.adapter.TrainingExamAdapter;
import com.cynotor.app.training.adapter.TrainingExercisesAdapter;
import com.cynotor.app.training.model.ExamsModel;
import com.cynotor.app.training.model.ExercisesModel;
import com.cynotor.app.training.model.ResourcesModel;
import com.cynotor.app.training.model.TrainingDetailBean;
import com.cynotor.app.training.model.TrainingDetailInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.StringUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.CircleProgressBar;
import com.cynotor.app.view.DashTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class TrainingAdministratorActivity extends BaseTitleActivity implements HttpReqCallBack {

  @BindView(R.id.rv_content)
  RecyclerView mRecyclerView;
  private TrainingContentAdapter mAdapter;
  @BindView(R.id.rv_exercises)
  RecyclerView eRecyclerView;
  private TrainingExercisesAdapter eAdapter;
  @BindView(R.id.rv_exam)
  RecyclerView exRecyclerView;
  private TrainingExamAdapter exAdapter;

  //组件
  @BindView(R.id.iv_avatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.vw_progress)
  CircleProgressBar mProgress;
  @BindView(R.id.tv_total_time)
  DashTextView tvTotalTime;
  @BindView(R.id.tv_promulgator)
  TextView tvPromulgator;
  @BindView(R.id.tv_not_play_time)
  DashTextView tvNotPlayTime;

  private Context mContext;
  private String userId;
  private String taskId;

  /**
   * Each list gets a vertical linear layout and the same divider. Each adapter starts with null
   * data and is filled later through setNewData.
   */
  private void initAdapter() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
    mAdapter = new TrainingContentAdapter(null);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });

    eRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    eRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
    eRecyclerView.setFocusable(false);
    eAdapter = new TrainingExercisesAdapter(null);
    eRecyclerView.setAdapter(eAdapter);
    eAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an exercise shows its answer_id as a toast, and tapping an exam shows the exam
        // id.
        ExercisesModel model = eAdapter.getItem(position);
        UIUtils.showToast(model.getAnswer_id());
      }
    });

    exRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    exRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
    exRecyclerView.setFocusable(false);
    exAdapter = new TrainingExamAdapter(null);
    exRecyclerView.setAdapter(exAdapter);
    exAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExamsModel model = exAdapter.getItem(position);
        UIUtils.showToast(model.getId());
      }
    });
  }

  private void initData() {
    mContext = this;
    initTitle();
    // Adapters are created before the request is sent, so they already exist when onSuccess fills
    // them.
    initAdapter();
    //用户id
    userId = getIntent().getStringExtra("userId");
    //Task id
    taskId = getIntent().getStringExtra("taskId");
    //请求数据
    if (CheckUtils.isNotEmpty(taskId) && CheckUtils.isNotEmpty(userId)) requestData();
  }

  private void initTitle() {
    txtTabTitle.setText("任务详情");
  }

  /**
   * The form carries the token and both ids. Id 0 tags this request in the callbacks. onSuccess
   * casts the bean it gets to TrainingDetailBean, which matches the instance passed to MyCallBack
   * here.
   */
  private void requestData() {
    OkHttpUtils
            .post()
            .url("https://api.app.example/api/v1/train-task-adminuserinfo")
            .addHeader("source","demoplatform")
            .addParams("token", BaseApplication.token)
            .addParams("task_id", taskId)
            .addParams("user_id", userId)
            .id(0)
            .build()
            .execute(new MyCallBack(mContext,this,new TrainingDetailBean()));
  }

  private void showTaskState(TrainingDetailInfo info) {
    CynoTorUtils.showText(tvPromulgator,info.getUser_name());
    CynoTorUtils.showText(tvTitle,info.getTitle());
    CynoTorUtils.showText(tvEndTime,info.getEnd_time());
    CynoTorUtils.showText(tvTotalTime,"·培训总时长" + info.getTotal_time());
    CynoTorUtils.showText(tvNotPlayTime,"·未完成时长" + info.getNever_watch_time());
    // The watch progress is turned into the bar's value by StringUtils.changePercentToPoint and
    // not passed straight through.
    mProgress.setProgress(StringUtils.changePercentToPoint(info.getWatch_process()));
  }

  private void showTrainingContent(List<ResourcesModel> modelList) {
    // A null or empty list returns early, so the list keeps what it showed before, which is
    // nothing on first load.
    if (CheckUtils.isEmpty(modelList)) return;
    mAdapter.setNewData(modelList);
  }

  private void showTrainingExercises(List<ExercisesModel> modelList) {
    if (CheckUtils.isEmpty(modelList)) return;
    eAdapter.setNewData(modelList);
  }

  private void showTrainingExam(List<ExamsModel> modelList) {
    if (CheckUtils.isEmpty(modelList)) return;
    exAdapter.setNewData(modelList);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initData();
  }

  /**
   * The extra keys must match the strings read in initData; if either id is missing or empty, no
   * request is sent.
   */
  public static void start(Context context, String userId, String taskId) {
    Intent intent = new Intent(context, TrainingAdministratorActivity.class);
    intent.putExtra("taskId", taskId);
    intent.putExtra("userId", userId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public int layoutId() {
    return R.layout.activity_training_administrator;
  }

  @Override
  public void onSuccess(int id, String json, BaseBean baseBean) {
    TrainingDetailBean bean = (TrainingDetailBean) baseBean;
    // A null bean or null data returns before any view is touched, so the screen keeps its initial
    // empty state.
    if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())) return;
    showTaskState(bean.getData());
    showTrainingContent(bean.getData().getResources());
    showTrainingExercises(bean.getData().getExercises());
    showTrainingExam(bean.getData().getExams());
  }

  @Override
  public void onFailure(int id, String code, String error_msg, BaseBean baseBean) {
    // Only a toast is shown on failure; the header and lists stay as they were.
    UIUtils.showToast(error_msg);
  }
}
