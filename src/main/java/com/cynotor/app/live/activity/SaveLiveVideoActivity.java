/*
 * Shows a finished live broadcast's duration, name and avatar, and lets the user choose whether to
 * store it as a recording. onCreate reads the room, name, avatar URL, duration and live id from
 * the launching intent, then fills the views. Tapping submit calls saveVideo, which either
 * finishes at once or posts the token and room to the store endpoint. The HTTP result comes back
 * through onSuccess or onFailure, and both close the progress dialog. Success finishes the
 * activity, while failure leaves it open so the user can submit again.
 */
package com.cynotor.app.live.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class SaveLiveVideoActivity extends BaseTitleActivity implements HttpReqCallBack{

    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.img_check)
    ImageView ivCheck;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String room_id;
    private String name;
    private String headimg;
    /**
     * Starts true, so submitting without touching the checkbox stores the recording; onViewClicked
     * flips it.
     */
    private boolean isCheck=true;
    private boolean isVideoCheck=false;
    private String liveVideoTime="";
    private String live_id;
    private MyLoadProgressDialog myLoadProgressDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_save_live_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTabTitle.setText("");
        room_id=getIntent().getStringExtra("roomid");
        name=getIntent().getStringExtra("name");
        headimg=getIntent().getStringExtra("headimg");
        liveVideoTime=getIntent().getStringExtra("liveVideoTime");
        live_id=getIntent().getStringExtra("live_id");
        myLoadProgressDialog=new MyLoadProgressDialog(this);
        setLiveInfo();
    }

    @SuppressLint("SetTextI18n")
    private void setLiveInfo(){
        tvLiveTime.setText("时长:"+liveVideoTime);
        tvLiveName.setText(name);
        GlideLoader.loadImageUrlAndDefRes(headImg,headimg, R.drawable.img_loading_3);
        // Submit is wired by hand here; the binder only assigns the tvSubmit field and gives it no
        // listener.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveVideo();
            }
        });
    }

    private void saveVideo(){
         // Unchecked means the user declined storing, so the screen closes without any request.
         if (!isCheck){
             finish();
         }else {
             if (room_id.isEmpty()) {
                 UIUtils.showToast("直播间异常请重试");
                 return;
             }
             // The dialog stays up until one of the two callbacks dismisses it.
             myLoadProgressDialog.show();
             String url = "https://api.backend.example/api/v1/live-video-store";
             // id(0) tags this request, and this activity is passed as the HttpReqCallBack, so the
             // result arrives in onSuccess or onFailure carrying that id.
             OkHttpUtils.post().
                     id(0).
                     url(url).
                     addHeader("source","demo-tenant").
                     addParams("token", BaseApplication.token).
                     addParams("room", room_id).
                     build().
                     execute(new MyCallBack(this, this, new ResponseBean()));
         }

    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean mBaseBean) {
        if (myLoadProgressDialog!=null){
            myLoadProgressDialog.dismiss();
        }
        // This class only issues id 0; any id not listed shows no toast, but the dialog is still
        // dismissed.
        switch (id){
            case 0:
                UIUtils.showToast("录播生成失败请重试");
                break;
            case 1:
                UIUtils.showToast("企业视频生成失敗");
                break;
        }

    }

    @Override
    public void onSuccess(int id, String json, BaseBean mBaseBean) {
        if (myLoadProgressDialog!=null){
            myLoadProgressDialog.dismiss();
        }
        // The same toast and finish happen whatever the id is.
        UIUtils.showToast("录播生成成功");
        finish();
    }

    @OnClick({R.id.img_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_check:
                // The drawable and the flag change together, so the icon always shows what
                // saveVideo will do.
                if (isCheck){
                    ivCheck.setBackground(getResources().getDrawable(R.drawable.is_unchecked));
                    isCheck=false;
                }else {
                    ivCheck.setBackground(getResources().getDrawable(R.drawable.is_select));
                    isCheck=true;
                }
                break;
        }
    }
}
