/*
 * Plays one live FLV stream in a chat room, with a group chat overlay, gift sending and a queue of
 * gift animations. onCreate builds everything through initView. That starts playback and the
 * room-info request, joins the chat group, and sets up the gift list, the animation scheduler and
 * the keyboard watcher. The server's room-info reply may restart playback on another URL, then
 * announces the viewer and fills in the anchor header. Leaving goes through a confirmation dialog,
 * a server leave request, a quit message and leaving the group before the activity finishes. Gift
 * animations are queued in list and played one at a time: a single-thread scheduler wakes mHandler
 * on the main thread after each GIF's total frame time.
 */
package com.cynotor.app.live.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.chat.ui.NotifyOutLoginDialog;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.eventbus.LoginFailureEvent;
import com.cynotor.app.eventbus.OnLineMemberNum;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.live.adapter.GiftDialogAdapter;
import com.cynotor.app.live.emojicon.MyEmojiconsFragment;
import com.cynotor.app.live.entity.GiftModel;
import com.cynotor.app.live.im.ImMessageHelp;
import com.cynotor.app.live.im.TCChatEntity;
import com.cynotor.app.live.im.TCChatMsgListAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LiveMemberBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.InterViewsSPUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.XGPushUtils;
import com.cynotor.app.utils.netStateLib.NetUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseLiveActivity implements ITXLivePlayListener, HttpReqCallBack, ImMessageHelp.IMMessageListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, MyEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    /**
     * Created in initView; onDestroy calls stopPlay on it without a null check, so initView must
     * have run first.
     */
    private TXLivePlayer mLivePlayer;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.rv_gift)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_im_root)
    RelativeLayout rlImRoot;
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;
    @BindView(R.id.btn_message_input)
    Button btnMessageInput;

    @BindView(R.id.tv_gift_transmit)
    TextView mTextView;

    @BindView(R.id.iv_gift)
    ImageView ivGift;

    /**
     * Taken from the "roomid" intent extra; it is used as the chat group id for joining, quitting
     * and the member-count lookup.
     */
    private String roomId;
    /**
     * Taken from the "live_id" intent extra and sent with both the room-info and the leave
     * requests.
     */
    private String liveId;
    private ImMessageHelp mIMMessageMgr;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list for mChatMsgListAdapter; notifyMsg changes it only on the UI thread and keeps
     * it at or below 1001 entries.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private ResUserInfo.UserInfo userInfo;
    private MyLoadProgressDialog myLoadProgressDialog;

    private GiftDialogAdapter mAdapter;
    /**
     * Filled once by initGiftData with two gifts; isChecked on these models drives the
     * single-selection highlight.
     */
    private ArrayList<GiftModel> mList = new ArrayList<>();
    /**
     * Created on the first gift send and reused afterwards, so at most one cooldown timer exists.
     */
    private CountDownTimer timer;
    /**
     * Gift chosen in the grid; it stays null until the first tap, and the send handler refuses to
     * send while it is null.
     */
    private GiftModel mGift;

    /**
     * Single-thread scheduler that runs task after a delay; stopTimer shuts it down and sets it to
     * null, which also stops setImageView from scheduling anything more.
     */
    private ScheduledExecutorService pool ;
    /**
     * Posts WHAT to mHandler so that setGifViewRes runs on the main thread and not on the
     * scheduler thread.
     */
    private TimerTask task;
    /**
     * Index into list for the next animation; nothing in this class changes it, so the head of the
     * queue is always taken.
     */
    private int position = 0;
    /**
     * Set in onPause so that onResume knows the scheduler was shut down and must be rebuilt.
     */
    private boolean isReset;
    private final int WHAT = 200;

    /**
     * Queue of GIF resource ids waiting to be animated in ivGift; setGiftListData caps it at 20
     * and onPause empties it.
     */
    ArrayList<Integer> list = new ArrayList<>();

    @BindView(R.id.layout_gift)
    LinearLayout llGiftRoot;

    @BindView(R.id.layout_live_chat)
    RelativeLayout rlChatRoot;

    @BindView(R.id.btnEmoticon)
    ImageButton btnEmoticon;

    @BindView(R.id.rl_emoticon)
    RelativeLayout rlEmoticon;

    @BindView(R.id.input)
    EmojiconEditText input;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.tool_bar)
    LinearLayout toolBar;

    @BindView(R.id.text_panel)
    LinearLayout textPanel;

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.btn_choose_gift)
    Button btnChooseGift;

    private MyEmojiconsFragment emojiconsFragment;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;

    @BindView(R.id.tv_member_counts)
    TextView tvMemberCounts;

    @Override
    public int layoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate, so it is already on the window
        // when the base class sets up the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Registration is matched by the unregister in onDestroy; onlineMemberNum and loginFailure
        // receive events only while it is in force.
        EventBus.getDefault().register(this);

        initView();

        initChat(savedInstanceState);
    }

    /**
     * Fills the header with the anchor's avatar, name and position, then starts the member-count
     * lookup; a null anchor skips all of it, count included.
     */
    private void initAnchorData(LiveMemberBean.DataBean.AnchorBean anchor){
        if (anchor == null){
            return;
        }
        GlideLoader.loadImageUrlAndDefRes(ivHeadIcon,anchor.getAvatar(),R.drawable.img_loading_3);
        tvNickName.setText(anchor.getUser_name());
        tvPosition.setText(anchor.getPosition());

        getOnLineNumber();

    }

    /**
     * Asks the IM group manager for details of roomId alone. The first result's member count,
     * followed by a watching suffix, replaces the header text; errors and empty results leave the
     * text unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void getOnLineNumber(){
        final List<String> list = new ArrayList<>();
        list.add(roomId);
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfoList) {
                if (timGroupDetailInfoList != null && timGroupDetailInfoList.size()>0) {
                    tvMemberCounts.setText(String.valueOf(timGroupDetailInfoList.get(0).getMemberNum()) + "人正在观看");
                }
            }
        });
    }

    /**
     * On a fresh start the emoji fragment is created and added under its tag. After recreation the
     * fragment manager has restored it already, so it is only looked up by that tag; adding it
     * again would stack a second copy in rl_emoticon.
     */
    private void initChat(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            emojiconsFragment = MyEmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.rl_emoticon, emojiconsFragment, "EmotionFragemnt").commit(); //添加到activity中
        } else {
            emojiconsFragment = (MyEmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt"); //根据tag找到已添加的fragment
        }
    }

    private void initView() {
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        // Playback cache time adjusts on its own between a minimum of 1 and a maximum of 5, as
        // TXLivePlayConfig defines these units.
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        Intent intent = getIntent();
        String flvUrl = intent.getStringExtra("url");
        roomId = intent.getStringExtra("roomid");
        liveId = intent.getStringExtra("live_id");

        // liveId is assigned just above, so the request carries it; the reply comes back later
        // through onSuccess with tag 0.
        getRoomInfo();

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mLivePlayer.setPlayerView(mTXCloudVideoView);

        // initMsg must come before joinGroup below, because it creates mIMMessageMgr.
        initMsg();

        // Starts on the intent URL at once; a room-info reply with two or more URLs restarts
        // playback later.
        mLivePlayer.startPlay(flvUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);

        // This first join only logs its result; the join announcement is sent from the second join
        // in onSuccess.
        mIMMessageMgr.joinGroup(roomId, new ImMessageHelp.Callback() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "onError: " + code);
            }

            @Override
            public void onSuccess(Object... args) {
                Log.i(TAG, "onSuccess: 加入主播聊天室成功。");
            }
        });

        // Cached user info, read by the join, quit, chat and gift senders; when it is empty, those
        // senders send nothing.
        userInfo = ResUserInfo.UserInfo.getUserInfo(this);

        initGiftData();
        // The same task object is scheduled again each time; the scheduler only calls run on it
        // and never uses its own timer scheduling.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage(WHAT);
                mHandler.sendMessage(message);
            }
        };
        // Only one thread is needed, since each run just posts to the main handler.
        pool = Executors.newScheduledThreadPool(1);

        initChatAbout();

        startLoadingAnimation();
    }

    /**
     * The adapter and the list view share mArrayListChatEntity, so notifyMsg only has to change
     * the list and notify.
     */
    private void initMsg() {
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
        mIMMessageMgr = new ImMessageHelp(this);
        mIMMessageMgr.setIMMessageListener(this);
    }

    /**
     * Reads indexes 0 and 1 of each ConstantValue gift array, so each array must hold at least two
     * entries. The grid is wired up only after the list is full.
     */
    private void initGiftData() {
        for (int i = 0; i < 2; i++) {
            GiftModel model = new GiftModel();
            model.giftName = ConstantValue.DEFAULT_GIFT_NAME[i];
            model.giftRes = ConstantValue.DEFAULT_GIFT_RESOURCE[i];
            model.giftCode = ConstantValue.DEFAULT_GIFT_CODE[i];
            model.giftShowName = ConstantValue.DEFAULT_GIFT_SHOW_NAME[i];
            model.giftIconRes = ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[i];
            model.giftGifRes = ConstantValue.DEFAULT_GIFT_GIF[i];
            mList.add(model);
        }
        initRecycler();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new GiftDialogAdapter(R.layout.item_gift, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Single selection: every model is unchecked, the tapped one is checked, and the whole
        // grid is redrawn. The position parameter hides the position field here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isChecked = false;
                }
                mList.get(position).isChecked = true;
                mAdapter.notifyDataSetChanged();
                mGift = mList.get(position);
            }
        });
    }

    /**
     * Keyboard height seen on the previous layout pass; it starts at 0, so the first pass can
     * never count as the keyboard closing.
     */
    private int mLastDiff = 0;

    private void initChatAbout() {
        // Listens on the chat input area and infers the soft keyboard from the window's visible
        // frame. Example: root height 1920 and visible bottom 1100 gives diff 820 with the
        // keyboard open. Once the keyboard closes, bottom returns to 1920 and diff is 0, and
        // because mLastDiff was 820 the chat area is hidden.
        rlChatRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                /**
                 * 获取当前界面可视部分
                 **/
                LiveActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = LiveActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //计算虚拟键盘的高度
                int diff = screenHeight - rect.bottom;
                // 键盘收起时隐藏输入区域
                if (diff <= 0 && mLastDiff > 0 ) {
                    // Only a change from a positive diff to zero or less hides the area, so layout
                    // passes with the keyboard closed all along leave it as it is.
                    rlChatRoot.setVisibility(View.GONE);
                }
                mLastDiff = diff;
            }
        });
    }

    /**
     * Request id 0 selects case 0 in onSuccess; the MyCallBack is given a LiveMemberBean to parse
     * the reply into.
     */
    private void getRoomInfo() {
        OkHttpUtils.post().id(0).url("https://api.livehub.example/api/v1/live-play")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .build().execute(new MyCallBack(this, this, new LiveMemberBean()));
    }

    /**
     * Signs the user out on this device. It unregisters push for the stored phone, drops the token
     * and the cached user, cache and preference data, and opens the login screen in a new cleared
     * task. It then finishes MainActivity, when an instance is set, and this activity.
     */
    private void reLogin() {
        if (userInfo == null) {
            userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        }
        // Push is unregistered only when a phone number is known; the cleanup after this runs
        // either way.
        if (userInfo != null && !CheckUtils.isEmpty(userInfo.getPhone())) {
            XGPushUtils.unRegister(this, userInfo.getPhone());
        }
        BaseApplication.token = null;
        ResUserInfo.UserInfo.clearAcaChe(this);
        ConstantTools.clearAcaChe(this, ConstantTools.TOKEN);
        ConstantTools.clearAcaChe(this, ConstantTools.USER_SIG);
        ConstantTools.clearAcaChe(this, "http://api.cynotor.com/api/v1/home-company");
        ConstantTools.clearAcaChe(this, "http://api.cynotor.com/api/v1/organization");
        ConstantTools.clearAcaChe(this, "searchhistory");
        SPUtils.clearSharePre(this);
        InterViewsSPUtils.clearSharePre(this);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        finish();
    }

    /**
     * IM callbacks may arrive off the main thread, so the list change and notify are posted to the
     * UI thread. Once the list passes 1000, the oldest entries are dropped down to 900 before the
     * add. Example: 1001 entries lose the first 101, and the new one makes 901.
     */
    private void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // param is dereferenced without a check, so every event is expected to carry a Bundle.
        final String playEventLog = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        Log.d(TAG, playEventLog);

        // The spinner hides when playback begins or the first I-frame arrives, and shows again on
        // loading. A network disconnect stops playback and closes the screen.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
        }

    }

    private void startLoadingAnimation() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is cleared before stopPlay so that no later event reaches onPlayEvent. The
     * activity then finishes, because a dropped stream ends the visit.
     */
    private void stopPlay() {
        stopLoadingAnimation();
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        finish();
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Pausing stops the animation scheduler and throws away queued gifts and any GIF on screen, so
     * nothing plays in the background. isReset tells onResume to start the scheduler again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isReset = true;
        stopTimer();

        if (!list.isEmpty()) {
            list.clear();
        }

        if (ivGift.isShown()){
            ivGift.setVisibility(View.GONE);
        }
    }

    /**
     * Only a resume that follows a pause rebuilds the scheduler; the first resume after onCreate
     * keeps the pool from initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            resetTimer();
        }
    }

    /**
     * Playback and the video view are released, the event bus registration is removed, and the
     * scheduler and its task are shut down, so no queued run posts to the handler afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePlayer.stopPlay(true);
        mTXCloudVideoView.onDestroy();

        EventBus.getDefault().unregister(this);

        if (!mArrayListChatEntity.isEmpty()) mArrayListChatEntity.clear();

        if (pool != null) {
            pool.shutdown();
            pool = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    /**
     * Called on the main thread for each OnLineMemberNum event and sets the header to the event's
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onlineMemberNum(OnLineMemberNum onLineMemberNum){
        tvMemberCounts.setText(String.valueOf(onLineMemberNum.memberNum) + "人正在观看");
    }

    @Override
    public void onDebugLog(String s) {

    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * The progress dialog is dismissed for every successful reply before the tag is checked.
     */
    @Override
    public void onSuccess(int tag, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (tag) {
            case 0:
                LiveMemberBean liveMemberBean = (LiveMemberBean) baseBean;
                // Restarts playback with entry 1 of the returned live_url list, replacing the URL
                // taken from the intent, only when the list holds at least two entries. The group is
                // joined a second time here, and only this join announces the viewer.
                if (liveMemberBean.getData() != null && liveMemberBean.getData().getLive_url() != null
                        && liveMemberBean.getData().getLive_url().size() > 1) {
                    String url = liveMemberBean.getData().getLive_url().get(1);
                    mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                }
                mIMMessageMgr.joinGroup(roomId, new ImMessageHelp.Callback() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        sendJoinMessage();
                    }
                });
                // This check guards the anchor step.
                if (liveMemberBean.getData() != null){
                    initAnchorData(liveMemberBean.getData().getAnchor());
                }
                break;
            // Leaving is a chain: the server leave request succeeds, then the quit text is sent,
            // then quitGroup finishes the activity on either result. Without user info,
            // sendQuitMessage sends nothing and goes straight to quitGroup.
            case 1:
                sendQuitMessage();
                break;
        }
    }

    /**
     * Leaves the chat group and finishes whether or not leaving succeeded, so the screen closes
     * even when the IM call fails.
     */
    private void quitGroup() {
        mIMMessageMgr.quitGroup(roomId, new ImMessageHelp.Callback() {
            @Override
            public void onError(int code, String desc) {
                finish();
            }

            @Override
            public void onSuccess(Object... args) {
                finish();
            }
        });
    }

    /**
     * Request id 1 selects case 1 in onSuccess, which starts the quit chain, and case 1 in
     * onFailure, which only shows a toast and keeps the viewer in the room.
     */
    private void outLive() {
        OkHttpUtils.post().id(1).url("https://api.livehub.example/api/v1/live-leave")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .build().execute(new MyCallBack(this, this, new ResponseBean()));
    }

    /**
     * A failed room-info request (tag 0) is not handled, so playback stays on the intent URL and
     * the header stays empty.
     */
    @Override
    public void onFailure(int tag, String code, String message, BaseBean baseBean) {
        switch (tag) {
            case 1:
                UIUtils.showToast("退出直播间失败");
                break;
        }
    }

    /**
     * Losing the network closes the room after a toast.
     */
    @Override
    protected void onNetworkDisConnected() {
        UIUtils.showToast(getString(R.string.string_no_network));
        finish();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    /**
     * Every group text becomes one chat line with an empty sender name. Gift texts also queue
     * their GIF and are shown with the gift's formatted span in place of the raw text.
     */
    @Override
    public void onGroupTextMessage(String groupId, String senderId, String senderName, String senderHeadPic, String content) {
        SpannableString spanText = new SpannableString(content);
        if (CynoTorUtils.isGiftMessage(content)) {
            setGiftListData(CynoTorUtils.getGiftGifResId(content));
            spanText = CynoTorUtils.createSpannableString(this, content);
        }
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("");
        entity.setContext(spanText);
        entity.setType(0);
        notifyMsg(entity);
    }

    @Override
    public void onGroupCustomMessage(String groupId, String senderId, String customData) {
        Log.i(TAG, "onGroupCustomMessage: " + customData);
    }

    /**
     * Sent only from the second join in onSuccess, after that join succeeds; without user info
     * nothing is announced.
     */
    private void sendJoinMessage() {
        if (!CheckUtils.isEmpty(userInfo)) {
            String content = userInfo.getNickname() + "进入了房间。";
            mIMMessageMgr.sendGroupTextMessage("", "", content, new ImMessageHelp.Callback() {
                @Override
                public void onError(int code, String desc) {
                    Log.i(TAG, "onError: " + code);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i(TAG, "onSuccess: 加入直播间成功");
                }
            });
        }
    }

    /**
     * If sending the quit text fails, the activity finishes at once and quitGroup is not called.
     */
    private void sendQuitMessage() {
        if (!CheckUtils.isEmpty(userInfo)) {
            String content = userInfo.getNickname() + "离开了房间。";
            mIMMessageMgr.sendGroupTextMessage("", "", content, new ImMessageHelp.Callback() {
                @Override
                public void onError(int code, String desc) {
                    LiveActivity.this.finish();
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i(TAG, "sendQuitMessage onSuccess: 离开直播间成功");
                    quitGroup();
                }
            });
        } else {
            quitGroup();
        }
    }

    /**
     * An empty input gives a toast and sends nothing. With user info, the text gets a nickname
     * prefix and goes to the group. Without it, nothing is sent, but the bare text is still shown
     * locally. The input is cleared and the emoji panel is hidden after each send.
     */
    private void sendMessage() {
        String text = String.valueOf(input.getText());

        if (text.length() == 0) {
            UIUtils.showToast("请输入内容");
            return;
        }

        if (!CheckUtils.isEmpty(userInfo)) {
            text = userInfo.getNickname()+ ": " + text;
            mIMMessageMgr.sendGroupTextMessage("", "", text, new ImMessageHelp.Callback() {
                @Override
                public void onError(int code, String desc) {
                    Log.i(TAG, "onError: " + code);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i(TAG, "onSuccess: " + Arrays.toString(args));
                }
            });
        }

        SpannableString spanText = new SpannableString(text);
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("");
        entity.setContext(spanText);
        entity.setType(0);
        notifyMsg(entity);
        input.setText("");
        if (rlEmoticon.isShown()) {
            rlEmoticon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPusherChanged() {

    }

    /**
     * The superclass handler is never called, so no key gets the default handling here. Back only
     * opens the leave dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) //按下的如果是BACK
        {
            liveDialog();
        }
        return false;
    }

    /**
     * The positive button is labelled as cancel and only closes the dialog. The negative button is
     * labelled as leave and starts the server leave request.
     */
    private void liveDialog() {
        final MyDialog myDialog = new MyDialog(this, "是否离开直播", true, true);
        myDialog.show();
        myDialog.positive.setText("取消");
        myDialog.negative.setTextColor(getResources().getColor(R.color.black));
        myDialog.negative.setText("离开");
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                outLive();
            }
        });
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(input, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(input);
    }

    /**
     * One handler for the overlay controls. A tap on the IM root closes the chat and gift panels.
     * The message button toggles between the chat input and itself. The emoji button hides the
     * keyboard before it shows the panel. The transmit text sends the selected gift and starts the
     * cooldown.
     */
    @OnClick({R.id.rl_im_root, R.id.btn_choose_gift, R.id.btn_message_input, R.id.btnEmoticon, R.id.btn_send, R.id.tv_gift_transmit, R.id.btn_close})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_im_root:
                if (rlChatRoot.isShown()) {
                    rlChatRoot.setVisibility(View.GONE);
                    btnMessageInput.setVisibility(View.VISIBLE);
                }
                if (llGiftRoot.isShown()) {
                    llGiftRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_choose_gift:
                if (!llGiftRoot.isShown()) {
                    llGiftRoot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_message_input:
                if (rlChatRoot.isShown()) {
                    btnMessageInput.setVisibility(View.VISIBLE);
                    rlChatRoot.setVisibility(View.GONE);
                } else {
                    btnMessageInput.setVisibility(View.GONE);
                    rlChatRoot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnEmoticon:
                if (rlEmoticon.isShown()) {
                    rlEmoticon.setVisibility(View.GONE);
                } else {
                    hideKeyBoard();
                    rlEmoticon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send:
                sendMessage();
                break;
            case R.id.tv_gift_transmit:
                if (mGift == null) {
                    UIUtils.showToast("请选择想要送出的礼物！");
                    return;
                }
                sendGiftMessage(mGift);
                // The cooldown starts even when sendGiftMessage sent nothing because user info was
                // missing.
                setButtonStyle();
                break;
            case R.id.btn_close:
                liveDialog();
                break;
        }
    }

    /**
     * Sends the nickname with the gift's code as group text, without a callback. Locally it shows
     * the nickname with the gift's display name and icon span, queues the gift's GIF and closes
     * the gift panel. Nothing happens without user info.
     */
    private void sendGiftMessage(GiftModel giftModel) {
        if (!CheckUtils.isEmpty(userInfo)) {
            String nameCode = userInfo.getNickname() + "送出" + giftModel.giftCode;
            mIMMessageMgr.sendGroupTextMessage("", "", nameCode, null);

            StringBuilder sb = new StringBuilder();
            sb.append(userInfo.getNickname()).append("送出").append(giftModel.giftShowName);
            Drawable drawable = getResources().getDrawable(giftModel.giftIconRes);
            // Bounds are set to the drawable's own minimum size so that the span draws the icon at
            // its own size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            SpannableString spannableString = CynoTorUtils.createSpannable(drawable, sb.toString());
            TCChatEntity tcChatEntity = new TCChatEntity();
            tcChatEntity.setSenderName("");
            tcChatEntity.setContext(spannableString);
            tcChatEntity.setType(0);
            notifyMsg(tcChatEntity);

            setGiftListData(giftModel.giftGifRes);

            if (llGiftRoot.isShown()) {
                llGiftRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Received on the main thread when a login-failure event is posted; the dialog's button leads
     * to reLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginFailure(LoginFailureEvent failureEvent) {
        outDialog();
    }

    private void outDialog() {
        NotifyOutLoginDialog dialog = new NotifyOutLoginDialog();
        dialog.show(getString(R.string.kick_logout), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reLogin();
            }
        });
    }

    /**
     * Shutting down lets an already scheduled run still fire, but setImageView schedules nothing
     * while pool is null.
     */
    private void stopTimer() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }

    /**
     * The first run comes 300 ms after resume and takes the next queued gift, or hides the view
     * when the queue is empty.
     */
    private void resetTimer() {
        if (pool == null) {
            pool = Executors.newScheduledThreadPool(1);
            pool.schedule(task, 300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Appends a GIF id, dropping the oldest once 20 are queued. If no animation is showing, the
     * head plays at once and leaves the queue. Otherwise it waits for the scheduled run after the
     * current GIF ends.
     */
    private void setGiftListData(Integer gifResId) {
        if (list.size() >= 20) {
            list.remove(0);
        }
        list.add(gifResId);


        if (!ivGift.isShown()) {
            ivGift.setVisibility(View.VISIBLE);
            setImageView(list.get(position));
            list.remove(position);
        }
    }

    /**
     * A 30-second cooldown with 1-second ticks keeps the send text disabled and shows the seconds
     * left, for example 12,400 ms left shows 12. When it ends, the text is enabled again and the
     * send label returns. Later sends restart the same timer.
     */
    private void setButtonStyle() {
        if (timer != null) {
            timer.start();
            return;
        }

        timer = new CountDownTimer(30000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTextView.isEnabled()) {
                    mTextView.setEnabled(false);
                }
                mTextView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (!mTextView.isEnabled()) {
                    mTextView.setEnabled(true);
                }
                mTextView.setText("发送");
            }
        };
        timer.start();
    }

    /**
     * Runs on the main thread after the current GIF's play time. With an empty queue the view is
     * hidden; otherwise the next GIF plays and leaves the queue.
     */
    private void setGifViewRes() {
        if (ivGift == null) {
            return;
        }

        if (list.isEmpty()) {
            if (ivGift.isShown())
                ivGift.setVisibility(View.GONE);
            return;
        }
        setImageView(list.get(position));
        list.remove(position);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT:
                    setGifViewRes();
                    break;
            }
        }
    };

    /**
     * Plays the GIF once in ivGift, since the target's loop count is 1, and schedules the next
     * step after its total frame time. Example: 20 frames of 50 ms give 1000 ms. Both callbacks
     * return false, so Glide still puts the result into the target.
     */
    private void setImageView(final int gifResId) {

        Glide.with(getApplicationContext()).load(gifResId).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                GifDrawable gifDrawable = (GifDrawable) resource;
                GifDecoder gifDecoder = gifDrawable.getDecoder();
                // 累加每帧时长，播放完后再显示下一个礼物
                int duration = 0;
                for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                    int delay = gifDecoder.getDelay(i);
                    duration += delay;
                }

                // After onPause, pool is null, so nothing is scheduled; onResume schedules the
                // next step instead.
                if (pool == null || task == null || list == null) {
                    return false;
                }
                pool.schedule(task, duration, TimeUnit.MILLISECONDS);
                return false;
            }

        }).into(new GlideDrawableImageViewTarget(ivGift, 1));
    }

    /**
     * Uses the input field's window token, so it closes the keyboard opened for that field.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
