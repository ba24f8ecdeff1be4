/* Stand-in for the AutoLayout library's AutoLayoutActivity (not served by any registry): an AppCompatActivity whose inflated LinearLayout, FrameLayout and RelativeLayout tags become the Auto* layouts, so their children carry AutoLayoutHelper.AutoLayoutParams. */
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "LinearLayout":
                return new AutoLinearLayout(context, attrs);
            case "FrameLayout":
                return new AutoFrameLayout(context, attrs);
            case "RelativeLayout":
                return new AutoRelativeLayout(context, attrs);
            default:
                return super.onCreateView(name, context, attrs);
        }
    }
}
