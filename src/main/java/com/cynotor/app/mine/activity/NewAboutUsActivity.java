package com.cynotor.app.mine.activity;

import com.cynotor.app.controller.activity.AboutUsActivity;

/**
 * 关于我们, as opened from the settings screen: the same page as AboutUsActivity.
 */
public class NewAboutUsActivity extends AboutUsActivity {
}
