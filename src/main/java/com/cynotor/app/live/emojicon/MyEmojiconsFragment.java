/*
 * Builds its whole view in code: a 200dp ViewPager of EmojiconGridFragment pages, one for each
 * GROUPS entry, above a row of equal-width tabs. Each tab shows the first emoji of its group, and
 * one extra tab at the end is the backspace key. The tabs only switch the pager page or call the
 * activity's backspace listener; emoji taps are handled by the grid fragments themselves.
 */
package com.cynotor.app.live.emojicon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.Nature;
import io.github.rockerhieu.emojicon.emoji.Objects;
import io.github.rockerhieu.emojicon.emoji.People;
import io.github.rockerhieu.emojicon.emoji.Places;
import io.github.rockerhieu.emojicon.emoji.Symbols;

/**
 * The live chat's emoji panel: one page of emoji per group, a tab row to switch pages and a
 * backspace key. A tapped emoji goes to the activity's EmojiconGridFragment.OnEmojiconClickedListener,
 * the backspace to its OnEmojiconBackspaceClickedListener.
 */
public class MyEmojiconsFragment extends Fragment {
    /**
     * Sets the page order for both the pager and the tab row, so a tab's index is the page it
     * opens.
     */
    private static final Emojicon[][] GROUPS = {People.DATA, Nature.DATA, Objects.DATA, Places.DATA, Symbols.DATA};

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * @param useSystemDefaults kept for the callers; the emoji are always drawn by the system font
     */
    public static MyEmojiconsFragment newInstance(boolean useSystemDefaults) {
        // The flag is dropped and the fragment gets no arguments, so a system recreation rebuilds
        // it unchanged.
        return new MyEmojiconsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        final ViewPager pager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter needs a container id to tag its pages, and a view built in code has
        // none until one is generated.
        pager.setId(View.generateViewId());
        // The child fragment manager ties the grid fragments to this fragment's lifecycle rather
        // than to the activity's.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmojiconGridFragment.newInstance(GROUPS[position]);
            }

            @Override
            public int getCount() {
                return GROUPS.length;
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));

        LinearLayout tabs = new LinearLayout(inflater.getContext());
        // Runs GROUPS.length + 1 times: indexes 0 to 4 are group tabs and index 5 is the backspace
        // key.
        for (int i = 0; i <= GROUPS.length; i++) {
            // This final copy of i lets each click listener capture its own tab index.
            final int page = i;
            TextView tab = new TextView(inflater.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tab.setText(i < GROUPS.length ? GROUPS[i][0].getEmoji() : "⌫");
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the activity does not implement OnEmojiconBackspaceClickedListener, a
                    // backspace tap does nothing.
                    if (page < GROUPS.length) {
                        pager.setCurrentItem(page);
                    } else if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                        ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                    }
                }
            });
            // A width of 0 with weight 1 shares the row evenly among all six tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, dp(44), 1));
        }
        root.addView(tabs);
        return root;
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen and truncates the result, so 44dp at density 2.0
        // gives 88 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
