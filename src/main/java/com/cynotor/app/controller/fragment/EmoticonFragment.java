/*
 * Builds one page of clickable image icons. loadData lays out up to 4 rows of 7 icons, reading
 * resource ids from EmoticonUtil.emoticonResData starting at this page's offset. Each icon is
 * decoded at reduced resolution near 18dp square. A click reports the icon's absolute index and
 * its bitmap to the listener set through setOnClickLister.
 */
package com.cynotor.app.controller.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.chat.utils.EmoticonUtil;
import com.cynotor.app.utils.UIUtils;

public class EmoticonFragment extends BaseFragment {

    @BindView(R.id.ll_emoticon)
    LinearLayout llEmoticon;

    private int position;

    private EmoticonListener listener;

    /**
     * Divides each dimension by the requested size, rounds, and keeps the smaller ratio so neither
     * side drops far below the request. For example, an 80x40 image with 18x18 requested gives a
     * width ratio of 4 and a height ratio of 2, so the factor is 2. Images already within the
     * request keep 1.
     */
    private int cacuInSize(BitmapFactory.Options options, int reqWith, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSimpleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWith) {
            int heightRatio = Math.round((float) outHeight / reqHeight);
            int widthRatio = Math.round((float) outWidth / reqWith);
            inSimpleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
        }
        return inSimpleSize;
    }

    private Bitmap creatBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, so the
        // factor can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = cacuInSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap;
    }

    public static EmoticonFragment newInstance(int position) {
        EmoticonFragment emoticonFragment = new EmoticonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        emoticonFragment.setArguments(bundle);
        return emoticonFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_emoticon;
    }

    @Override
    public void loadData() {
        for (int i = 0; i < 4; i++) {
            LinearLayout llEmotion = new LinearLayout(getContext());
            llEmotion.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            for (int j = 0; j < 7; j++) {
                // For example, a page argument of 2 becomes position 3, so the page starts at
                // (3-1)*28 = 56, and row 1, column 3 is 56+7+3 = 66.
                final int index = (position - 1) * 28 + i * 7 + j;
                // Past the end of the data the row stops early. On the last page, later rows are
                // still added, just empty.
                if (index >= EmoticonUtil.emoticonResData.length) {
                    break;
                }
                int reWidth = UIUtils.dip2px(18.0f);
                int reHeight = UIUtils.dip2px(18.0f);
                final Bitmap bitmap = creatBitmap(UIUtils.getContext().getResources(), EmoticonUtil.emoticonResData[index], reWidth, reHeight);
                ImageView iv = new ImageView(getContext());
                iv.setImageBitmap(bitmap);
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                llEmotion.addView(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener, clicks do nothing. The listener is read at click
                        // time, so setting it after loadData still works.
                        if (listener != null)
                            listener.clickEmoticon(index, bitmap);
                    }
                });
            }
            llEmoticon.addView(llEmotion);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0, the first page.
        position = getArguments().getInt("position", 0);
        // Stored one-based; loadData subtracts one to get the page offset.
        position += 1;
    }

    public void setOnClickLister(EmoticonListener lister) {
        this.listener = lister;
    }


    public interface EmoticonListener {
        public void clickEmoticon(int position, Bitmap bitmap);
    }


}
