/*
 * Runs the broadcaster side of a live stream: it pushes the camera feed to the RTMP URL from the
 * launch intent, shows a local preview, and hosts a group chat with emoji input and a queue of
 * gift animations. initView sets up the pusher and calls initMsg to create or join the chat group,
 * then fetches the anchor profile over HTTP, whose success reads the group's member count. Ending
 * the stream runs as a chain: the live-end request, a group notice, the group destroy, and
 * stopping the push, then either closing or opening the save-video screen. Gift GIFs play one at a
 * time, each finished GIF scheduling a timer task that posts to the main handler to play the next.
 * HTTP results come back through onSuccess and onFailure, keyed by request id.
 */
package com.cynotor.app.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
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
import com.cynotor.app.live.emojicon.MyEmojiconsFragment;
import com.cynotor.app.live.im.ImMessageHelp;
import com.cynotor.app.live.im.TCChatEntity;
import com.cynotor.app.live.im.TCChatMsgListAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LiveMemberBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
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
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own push, HTTP, IM, permission and emoji listener; it passes itself as the
 * listener in initView, initMsg, getAnchor and liveEnd, and the permission results reach it
 * through onRequestPermissionsResult.
 */
public class PublishActivity extends BaseLiveActivity implements ITXLivePushListener, HttpReqCallBack,
        ImMessageHelp.IMMessageListener, EasyPermissions.PermissionCallbacks, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, MyEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String TAG = "PublishActivity";

    @BindView(R.id.btn_message_input)
    Button btnMessageInput;
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.layout_live_chat)
    RelativeLayout rlChatRoot;
    @BindView(R.id.rl_emoticon)
    RelativeLayout rlEmoticon;
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;
    @BindView(R.id.input)
    EmojiconEditText input;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_member_counts)
    TextView tvMemberCounts;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    /**
     * Created in initView; the null checks in onDestroy, onNetworkConnected and
     * onPermissionsGranted guard the time before that.
     */
    private TXLivePusher mLivePusher;
    private ImMessageHelp mIMMessageMgr;
    private MyLoadProgressDialog myLoadProgressDialog;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list for the chat adapter; notifyMsg caps it and adds to it on the UI thread.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity;

    private MyEmojiconsFragment emojiconsFragment;

    private String roomId;
    private String rtmpUrl;
    private String liveId;
    /**
     * Read from the "newroom" extra, which startActivity below never sets, so launches through
     * that helper create the chat group rather than join it.
     */
    private String newRoom;
    /**
     * Filled from the live-end response and forwarded to the save-video screen; it stays empty
     * when the stream ends through onPusherChanged.
     */
    private String liveVideoTime = "";

    private Context mContext;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Flipped by the switch button and copied into mLivePushConfig, so a later setConfig keeps the
     * current camera side.
     */
    private boolean mFrontCamera = true;
    private ResUserInfo.UserInfo userInfo;

    /**
     * Single-thread scheduler that delays the gift task; stopTimer and onDestroy shut it down and
     * set it to null, and resetTimer builds a new one only when it is null.
     */
    private ScheduledExecutorService pool;
    /**
     * One Runnable reused for every gift step; it only posts WHAT to mHandler, so the view work
     * runs on the main thread.
     */
    private TimerTask task;
    /**
     * Set in onPause so that onResume restarts the gift timer only after a pause, not on the first
     * resume.
     */
    private boolean isReset;
    /**
     * Never changed in this class, so gifts are always taken from the head of list.
     */
    private int position = 0;
    private final int WHAT = 200;
    /**
     * FIFO queue of gift GIF resource ids, capped at 20 in setGiftListData.
     */
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Shared alert for push and network errors; initDialog wires its positive button to finish the
     * activity.
     */
    private MyDialog myDialog;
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
     * NEW_TASK lets callers holding a non-activity context launch the screen; the "newroom" extra
     * is not passed here.
     */
    public static void startActivity(Context context, String rtmpUrl, String liveId, String roomId) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("url", rtmpUrl);
        intent.putExtra("live_id", liveId);
        intent.putExtra("room_id", roomId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden at start and the screen on for the whole stream.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Subscribes to OnLineMemberNum and LoginFailureEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initChat(savedInstanceState);
        initData();
    }

    /**
     * On a fresh start the emoji fragment is added under a tag; after recreation the fragment
     * manager has restored it, so it is looked up by that same tag instead of being added a second
     * time.
     */
    private void initChat(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            emojiconsFragment = MyEmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.rl_emoticon, emojiconsFragment, "EmotionFragemnt").commit();
        } else {
            emojiconsFragment = (MyEmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
    }

    private void initData() {
        mContext = this;
        myLoadProgressDialog = new MyLoadProgressDialog(mContext);
        String[] perms = {Manifest.permission.CAMERA};

        // Requests only when the permission is missing; initView still starts the preview right
        // away, and onPermissionsGranted starts it again once the user allows.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "需要获取相机权限，来开启直播", 0, perms);
        }

        initView();
        initDialog();
    }

    private void initDialog() {
        // Built once and reused by showDialog; confirming closes the whole screen.
        myDialog = new MyDialog(mContext, R.string.string_def_dialog, false, true);
        myDialog.setForceControl();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                finish();
            }
        });
    }

    private void showDialog(String msg) {
        // The isHide guard keeps a second error from re-showing the dialog while it is up; the
        // text only changes while it is hidden.
        if (myDialog != null && myDialog.isHide()) {
            myDialog.setText(msg);
            myDialog.show();
        }
    }


    private void initView() {
        rtmpUrl = getIntent().getStringExtra("url");
        liveId = getIntent().getStringExtra("live_id");
        roomId = getIntent().getStringExtra("room_id");
        newRoom = getIntent().getStringExtra("newroom");

        // The listener and config are set before startPusher, so onPushEvent receives events from
        // the first connect and the chosen camera side applies from the start.
        mLivePusher = new TXLivePusher(mContext);
        mLivePusher.setPushListener(this);

        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mLivePusher.setConfig(mLivePushConfig);

        mLivePusher.startPusher(rtmpUrl);
        mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_STANDARD_DEFINITION, true, false);//推流视频画质
        mLivePusher.setBeautyFilter(1, 5, 5, 5);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        //开始视频预览
        mLivePusher.startCameraPreview(mTXCloudVideoView);

        // The chat list and IM group are set up before getAnchor, whose success path reads the
        // group's member count.
        initMsg();

        userInfo = ResUserInfo.UserInfo.getUserInfo(this);

        getAnchor();

        // The task is created here but not scheduled; scheduling happens in setImageView after a
        // GIF loads, or in resetTimer after a pause.
        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage(WHAT);
                mHandler.sendMessage(msg);
            }
        };
        pool = Executors.newScheduledThreadPool(1);
    }

    /**
     * Request id 0 routes the result to case 0 of onSuccess, which fills the anchor header.
     */
    private void getAnchor() {
        OkHttpUtils.post().id(0).url("https://api.liveapp.example/api/v1/live-play").addHeader("source", "examplesource").addParams("token", BaseApplication.token)
                .addParams("live_id", liveId).build().execute(new MyCallBack(this, this, new LiveMemberBean()));
    }

    private void initMsg() {
        mArrayListChatEntity = new ArrayList<TCChatEntity>();
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mIMMessageMgr = new ImMessageHelp(this);
        mIMMessageMgr.setIMMessageListener(this);

        // An empty newRoom means the anchor opens a new room: the group is created with roomId as
        // both id and name; otherwise the existing group is joined. Both paths only log the
        // outcome.
        if (CheckUtils.isEmpty(newRoom)) {
            mIMMessageMgr.createGroup(roomId, roomId, new ImMessageHelp.Callback() {

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.i(TAG, "createGroup onError: " + errCode);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i(TAG, "createGroup onSuccess: 创建主播聊天室成功。");
                }
            });
        } else {
            mIMMessageMgr.joinGroup(roomId, new ImMessageHelp.Callback() {
                        @Override
                        public void onSuccess(Object... args) {
                            Log.i(TAG, "onSuccess: 加入主播聊天室成功。");
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            Log.i(TAG, "onError: " + errCode);
                        }
                    }
            );
        }
    }

    /**
     * Called from IM callbacks as well as from clicks, so the list change and adapter refresh are
     * posted to the UI thread and the adapter's list is touched from that thread only.
     */
    private void notifyMsg(final TCChatEntity entity) {
        PublishActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Trims only above 1000 and then down to 900, so trimming happens in batches
                // instead of on every message: at 1001 entries the 101 oldest are removed, leaving
                // 900 before the new one is added.
                if (!mArrayListChatEntity.isEmpty() && mArrayListChatEntity.size() > 1000) { //限定同时显示的弹幕最大个数
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * A fresh dialog each time; after show the buttons are relabeled so the positive one cancels
     * by just dismissing and the negative one exits through liveEnd.
     */
    private void liveDialog() {
        final MyDialog myDialog = new MyDialog(PublishActivity.this, "退出后直播将结束,是否退出", true, true);
        myDialog.show();
        myDialog.positive.setText("取消");
        myDialog.negative.setTextColor(getResources().getColor(R.color.black));
        myDialog.negative.setText("退出");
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
                liveEnd();
            }
        });
    }

    /**
     * Shows the progress dialog that onSuccess and onFailure both dismiss; request id 1 leads to
     * case 1 of onSuccess and the rest of the shutdown chain.
     */
    private void liveEnd() {
        myLoadProgressDialog.show();
        OkHttpUtils.post().id(1).url("https://api.liveapp.example/api/v1/live-end").addHeader("source", "examplesource").addParams("token",
                BaseApplication.token).addParams("live_id", liveId).build()
                .execute(new MyCallBack(this, this, new ResponseBean()));
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_message_input, R.id.rl_publish, R.id.switch_cam, R.id.btnEmoticon, R.id.btn_send, R.id.btn_close})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message_input: {
                // Toggles between the collapsed input button and the chat bar; after each click
                // exactly one of the two is visible.
                if (rlChatRoot.isShown()) {
                    btnMessageInput.setVisibility(View.VISIBLE);
                    rlChatRoot.setVisibility(View.GONE);
                } else {
                    btnMessageInput.setVisibility(View.GONE);
                    rlChatRoot.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Tapping the preview area only collapses an open chat bar and never opens it.
            case R.id.rl_publish: {
                if (rlChatRoot.isShown()) {
                    rlChatRoot.setVisibility(View.GONE);
                    btnMessageInput.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.switch_cam: {
                // The flag flips even when not pushing; switchCamera is called only while pushing,
                // otherwise only the stored config changes, which a later setConfig in onPushEvent
                // applies.
                mFrontCamera = !mFrontCamera;
                if (mLivePusher.isPushing()) {
                    mLivePusher.switchCamera();
                }
                mLivePushConfig.setFrontCamera(mFrontCamera);
            }
            break;
            case R.id.btnEmoticon: {
                // Opening the emoji panel hides the soft keyboard first; closing it leaves the
                // keyboard as it is.
                if (rlEmoticon.isShown()) {
                    rlEmoticon.setVisibility(View.GONE);
                } else {
                    hideKeyBoard();
                    rlEmoticon.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.btn_send:
                sendMessage();
                break;
            case R.id.btn_close:
                liveDialog();
                break;
            default:
                break;
        }
    }

    public void hideKeyBoard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless the user forced it open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void sendMessage() {
        String msg = String.valueOf(input.getText());

        // Only the empty string is rejected; text of spaces alone is still sent.
        if (msg.length() == 0) {
            UIUtils.showToast("请输入内容");
            return;
        }

        // With user info present the text is prefixed with the nickname and sent to the group,
        // e.g. nickname Host and text hi send "Host: hi". Without user info nothing reaches the
        // group, but the text is still shown locally without a prefix.
        if (!CheckUtils.isEmpty(userInfo)) {
            msg = userInfo.getNickname() + ": " + msg;

            mIMMessageMgr.sendGroupTextMessage("", "", msg, new ImMessageHelp.Callback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    Log.i(TAG, "onError: " + errCode);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i(TAG, "onSuccess: " + args);
                }
            });
        }
        // The local echo uses the same, possibly prefixed, text and goes through notifyMsg; the
        // input is then cleared and an open emoji panel closed.
        SpannableString spannableString = new SpannableString(msg);

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("");
        entity.setContext(spannableString);
        entity.setType(0);
        notifyMsg(entity);
        input.setText("");
        if (rlEmoticon.isShown()) {
            rlEmoticon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation; super.onKeyDown is never called, for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            liveDialog();
        }
        return false;
    }

    @Override
    public void onPusherChanged() {
        // Confirming runs sendDestroyMessage(true), whose chain ends in finish rather than the
        // save-video screen.
        final MyDialog myDialog = new MyDialog(PublishActivity.this, "直播已被示例管理员关闭", false, true);
        myDialog.show();
        myDialog.positive.setText("确定");
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                sendDestroyMessage(true);
            }
        });
    }

    private void sendDestroyMessage(final boolean quit) {
        // Announces the close to the group, then destroys the group on success; if the
        // announcement fails it skips the destroy and stops pushing directly. Nothing runs when
        // user info is empty.
        if (!CheckUtils.isEmpty(userInfo)) {
            String msg = "主播已关闭直播间";
            mIMMessageMgr.sendGroupTextMessage("", "", msg, new ImMessageHelp.Callback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    Log.i(TAG, "sendDestroyMessage onError: " + errCode);
                    stopRtmpPublish(quit);
                }

                @Override
                public void onSuccess(Object... args) {
                    destroyGroup(quit);
                }
            });
        }
    }

    private void destroyGroup(final boolean quit) {
        // Both outcomes continue to stopRtmpPublish, so the push stops even when the group cannot
        // be removed.
        mIMMessageMgr.destroyGroup(roomId, new ImMessageHelp.Callback() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.i(TAG, "onError: " + errCode);
                stopRtmpPublish(quit);
            }

            @Override
            public void onSuccess(Object... args) {
                Log.i(TAG, "onSuccess: " + args);
                stopRtmpPublish(quit);
            }
        });
    }

    public void stopRtmpPublish(boolean quit) {
        // Stops preview and push and detaches the listener so no later push events reach this
        // screen; quit true finishes, false opens the save-video screen first.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        mLivePusher.setPushListener(null);
        if (quit) {
            finish();
        } else {
            startSaveLiveVideo();
        }
    }


    @Override
    public void onDebugLog(String msg) {

    }

    @Override
    public void onGroupTextMessage(String groupId, final String uuid, final String name, final String avatar,
                                   final String message) {
        SpannableString spannableString = new SpannableString(message);
        // Gift messages queue their animation and are rendered by CynoTorUtils instead of as plain
        // text.
        if (CynoTorUtils.isGiftMessage(message)) {
            // The id is queued only when a resource is found; the chat row uses CynoTorUtils'
            // spannable instead of the raw text.
            Integer gifResId = CynoTorUtils.getGiftGifResId(message);
            if (!CheckUtils.isEmpty(gifResId)) setGiftListData(gifResId);
            spannableString = CynoTorUtils.createSpannableString(this, message);
        }
        // Incoming rows get an empty sender name and type 0, the same as the local echo in
        // sendMessage.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("");
        entity.setContext(spannableString);
        entity.setType(0);
        notifyMsg(entity);
    }

    @Override
    public void onGroupDestroyed(String groupId) {
    }

    @Override
    public void onGroupCustomMessage(String groupId, String uuid, String customMessage) {
        Log.i(TAG, "onGroupCustomMessage: " + customMessage);
    }


    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Acts only when the pusher still reports pushing: the error dialog is dismissed and
        // startPusher is called again with the same URL.
        if (mLivePusher != null && mLivePusher.isPushing()) {
            if (myDialog != null)
                if (myDialog.isShow()) {
                    myDialog.dismiss();
                }
            mLivePusher.startPusher(rtmpUrl);
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        // Reuses the shared dialog, so confirming it while offline closes the screen.
        showDialog(getString(R.string.string_dialog_no_network));
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        String msg = "receive event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG);
        Log.i(TAG, "onPushEvent pushEventLog: " + msg);
        // Negative event codes go through the switch: two codes get specific dialog texts, two are
        // ignored, and any other negative code shows the generic error dialog, whose button
        // finishes the activity.
        if (event < 0) {
            switch (event) {
                case -1301:
                    showDialog(getString(R.string.string_dialog_no_camera));
                    break;
                case -1307: //网络问题
                    showDialog(getString(R.string.string_dialog_net_disconnect));
                    break;
                case -1311: //没有录音权限
                case -1302:
                    break;
                default:
                    showDialog(getString(R.string.string_dialog_other));
                    break;
            }
        }
        // Event 1103 rewrites the config to 360x640, a bitrate of 700, software encoding and
        // normal capture, then applies it with setConfig; the same config object keeps the current
        // camera side.
        if (event == 1103) { //硬编码失败，降级为软编码
            Log.d(TAG, "当前机型不支持视频硬编码");
            mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640);
            mLivePushConfig.setVideoBitrate(700);
            mLivePushConfig.setHardwareAcceleration(TXLiveConstants.ENCODE_VIDEO_SOFTWARE);
            mLivePushConfig.setHardwareAcceleration(TXLiveConstants.ENCODE_VIDEO_SOFTWARE);
            mLivePushConfig.enableHighResolutionCaptureMode(false);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == 1101) {
            UIUtils.showToast(getString(R.string.string_net_busy));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the gift chain and hides the gift view; queued ids stay in list for onResume.
        isReset = true;
        stopTimer();
        if (ivGift.isShown()) {
            ivGift.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            resetTimer();
            // The view comes back only if gifts are still queued; the timer restarted by
            // resetTimer plays the next one.
            if (!ivGift.isShown() && !list.isEmpty()) {
                ivGift.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetTimer() {
        // Only builds a pool when stopTimer has cleared it, so a running pool is never doubled;
        // the task runs after 300 ms and plays the head of the queue or hides the view.
        if (pool == null) {
            pool = Executors.newScheduledThreadPool(1);
            pool.schedule(task, 300, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors stopRtmpPublish without finishing, releasing the camera and stream if the screen
        // is closed another way.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
        if (!mArrayListChatEntity.isEmpty()) {
            mArrayListChatEntity.clear();
        }
        // Dropping the adapter and, below, the pool and task makes late GIF callbacks skip
        // scheduling, since setImageView checks pool and task for null.
        mChatMsgListAdapter = null;
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void setGiftListData(Integer res) {
        // When the queue already holds 20, the oldest is dropped before adding, e.g. the 21st gift
        // evicts the first. If no gift is showing, the head is played and removed at once;
        // otherwise it waits for the running chain.
        Log.e(TAG, "onGroupTextMessage03: " + SystemClock.currentThreadTimeMillis());
        if (list.size() >= 20) {
            list.remove(0);
        }
        list.add(res);
        if (!ivGift.isShown()) {
            ivGift.setVisibility(View.VISIBLE);
            setImageView(list.get(position));
            list.remove(position);
        }
    }

    private void setGifViewRes() {
        // Runs on each timer tick: an empty queue hides the view and the chain stops there;
        // otherwise the head is played and removed, and that GIF's load schedules the next tick.
        if (ivGift == null) return;
        if (list.isEmpty()) {
            if (ivGift.isShown()) {
                ivGift.setVisibility(View.GONE);
            }
            return;
        }
        setImageView(list.get(position));
        list.remove(position);
    }

    private void setImageView(final int resId) {
        // Posted to the UI thread because Glide's into must run there and setImageView is reached
        // from IM callbacks as well as the handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GlideDrawableImageViewTarget with 1 plays the GIF through once.
                Glide.with(getApplicationContext()).load(resId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new RequestListener<Integer, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // schedule the next gift once this gif has played through
                                int duration = 0;
                                // Total play time is the sum of the frame delays, e.g. 10 frames
                                // of 80 ms give 800 ms, after which the task runs and the next
                                // gift starts. The cast assumes every gift resource decodes as a
                                // GIF.
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                GifDecoder decoder = gifDrawable.getDecoder();
                                for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                                    duration += decoder.getDelay(i);
                                }

                                // pool is null after onPause or onDestroy, so a GIF that finishes
                                // loading then schedules nothing, and onResume restarts the chain
                                // instead.
                                if (pool != null && task != null && list != null) {
                                    pool.schedule(task, duration, TimeUnit.MILLISECONDS);
                                }
                                // Returning false lets Glide put the drawable into the target
                                // itself.
                                return false;
                            }
                        }).into(new GlideDrawableImageViewTarget(ivGift, 1));
            }
        });
    }

    private void stopTimer() {
        // Setting pool to null makes setImageView skip scheduling and lets resetTimer build a new
        // pool.
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (mLivePusher != null && mTXCloudVideoView != null) {
            // Starts the preview again because initView may have started it before the camera
            // permission existed.
            mLivePusher.startCameraPreview(mTXCloudVideoView);
        }
        Log.i(TAG, "获取成功的权限" + perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When the user chose never to be asked again only the app settings screen can grant it,
        // so that dialog opens; the toast shows either way.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
        UIUtils.showToast("无法开启摄像头");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the raw result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineMemberNum(OnLineMemberNum event) {
        // Arrives on the main thread through EventBus and overwrites the count that
        // getOnLineNumber set.
        tvMemberCounts.setText(String.valueOf(event.memberNum) + "人正在观看");
    }

    @Override
    public void onSuccess(int id, String response, BaseBean result) {
        // Every HTTP success dismisses the progress dialog, then the request id picks the handler:
        // 0 for getAnchor, 1 for liveEnd.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 0:
                LiveMemberBean liveMemberBean = (LiveMemberBean) result;
                if (liveMemberBean != null && liveMemberBean.getData() != null) {
                    initAnchorData(liveMemberBean.getData().getAnchor());
                }
                break;
            case 1:
                try {
                    // live_time from the data object is stored for the save screen before the
                    // group notice is sent; if parsing throws, the catch ends handling and the
                    // shutdown chain does not start.
                    liveVideoTime = JSON.parseObject(response).getJSONObject("data").getString("live_time");
                    sendDestroyMessage(false);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    private void startSaveLiveVideo() {
        // userInfo is read directly; this runs only through stopRtmpPublish(false), which
        // sendDestroyMessage reaches only when user info is present.
        Intent intent = new Intent(this, SaveLiveVideoActivity.class);
        intent.putExtra("name", userInfo.getNickname());
        intent.putExtra("roomid", roomId);
        intent.putExtra("headimg", userInfo.getAvatar());
        intent.putExtra("liveVideoTime", liveVideoTime);
        intent.putExtra("live_id", liveId);
        startActivity(intent);
        finish();
    }

    private void initAnchorData(LiveMemberBean.DataBean.AnchorBean anchor) {
        // A missing anchor leaves the header as laid out and skips the member count query.
        if (anchor == null) {
            return;
        }
        GlideLoader.loadImageUrlAndDefRes(ivHeadIcon, anchor.getAvatar(), R.drawable.img_loading_3);
        tvNickName.setText(anchor.getUser_name());
        tvPosition.setText(anchor.getPosition());
        getOnLineNumber();
    }

    @SuppressLint("SetTextI18n")
    private void getOnLineNumber() {
        // Queries the details of roomId alone; the first entry's member count fills the viewer
        // label, and errors leave the label unchanged.
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(roomId);
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupIDList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfoList) {
                if (timGroupDetailInfoList != null && timGroupDetailInfoList.size() > 0) {
                    tvMemberCounts.setText(String.valueOf(timGroupDetailInfoList.get(0).getMemberNum()) + "人正在观看");
                }

            }
        });
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Delegates to the emoji library so that deleting removes a whole emoji from the edit
        // text.
        EmojiconsFragment.backspace(input);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the chat input through the emoji library.
        EmojiconsFragment.input(input, emojicon);
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        // Dismisses the progress dialog first so the user can tap exit again; only the live-end
        // request shows a retry toast.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 1:
                UIUtils.showToast("直播间退出失败，请重试。");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginFailure(LoginFailureEvent loginFailureEvent) {
        outDialog();
    }

    /**
     * 被挤下线提醒dialog
     */
    private void outDialog() {
        NotifyOutLoginDialog dialog = new NotifyOutLoginDialog();
        dialog.show(getString(R.string.kick_logout), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                reLogin();
            }
        });
    }

    private void reLogin() {
        // Clears the session: unregisters push by phone, drops the token, cached user data and
        // preferences, then opens login in a cleared task and finishes MainActivity and this
        // screen; onDestroy then releases the pusher.
        if (userInfo == null) {
            userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        }
        if (userInfo != null && !CheckUtils.isEmpty(userInfo.getPhone())) {
            XGPushUtils.unRegister(this, userInfo.getPhone());
        }
        BaseApplication.token = null;
        ResUserInfo.UserInfo.clearAcaChe(this);
        ConstantTools.clearAcaChe(this, ConstantTools.TOKEN);
        ConstantTools.clearAcaChe(this, ConstantTools.USER_SIG);
        ConstantTools.clearAcaChe(this, "http://api.liveapp.example/api/v1/home-company");
        ConstantTools.clearAcaChe(this, "http://api.liveapp.example/api/v1/organization");
        ConstantTools.clearAcaChe(this, "searchhistory");
        SPUtils.clearSharePre(this);
        InterViewsSPUtils.clearSharePre(this);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        finish();
    }

}
