package com.seldetia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.fragment.IslandFragment;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.fragment.MessageFragment;
import com.seldetia.app.ui.fragment.MyProfileFragment;

/**
 * Home's bottom tab bar (islands, messages, me). It owns the three tab fragments: all are added
 * to the content container once, and selecting a tab shows its fragment and hides the others.
 * The messages tab carries the unread badge.
 */
public class MainTabsView extends LinearLayout {

    public interface TabListener {
        /** Asked before a tab is switched to; false keeps the current tab. */
        boolean canSelectTab(int index);

        void onTabSelected(int index);
    }

    public static final int TAB_ISLAND = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_MINE = 2;

    private static final int[] TITLES = {R.string.main_tab_island, R.string.main_tab_message, R.string.main_tab_mine};

    private final TextView[] tabViews = new TextView[TITLES.length];
    private final ToolbarFragment[] fragments = new ToolbarFragment[TITLES.length];
    private final boolean[] loaded = new boolean[TITLES.length];
    private TextView badgeView;
    private FragmentManager fragmentManager;
    private TabListener tabListener;
    private int currentPosition = -1;

    public MainTabsView(Context context) {
        this(context, null);
    }

    public MainTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (i == TAB_MESSAGE) {
                badgeView = new TextView(context);
                badgeView.setTextColor(0xFFFFFFFF);
                badgeView.setBackgroundResource(R.drawable.main_tab_badge_bg);
                badgeView.setGravity(Gravity.CENTER);
                badgeView.setVisibility(GONE);
                cell.addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            final int index = i;
            tab.setOnClickListener(v -> selectTabByPosition(index));
            tabViews[i] = tab;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Adds the three tab fragments to containerId, all hidden until a tab is selected. */
    public void setupFragments(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        fragments[TAB_ISLAND] = new IslandFragment();
        fragments[TAB_MESSAGE] = new MessageFragment();
        fragments[TAB_MINE] = new MyProfileFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], "main_tab_" + i);
            transaction.hide(fragments[i]);
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void selectDefaultTab() {
        selectTabByPosition(TAB_ISLAND);
    }

    public void selectTabByPosition(int position) {
        if (position < 0 || position >= fragments.length || position == currentPosition) {
            return;
        }
        if (tabListener != null && !tabListener.canSelectTab(position)) {
            return;
        }
        if (fragmentManager != null && fragments[position] != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                if (i == position) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commitNowAllowingStateLoss();
            if (!loaded[position]) {
                loaded[position] = true;
                fragments[position].onLazyLoad();
            }
        }
        currentPosition = position;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
            tabViews[i].setTextColor(getContext().getColor(i == position ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
        }
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ToolbarFragment getCurrentFragment() {
        return currentPosition < 0 ? null : fragments[currentPosition];
    }

    public IslandFragment getIslandFragment() {
        return (IslandFragment) fragments[TAB_ISLAND];
    }

    /** Shows the unread count on the messages tab ("99+" past 99); 0 or less hides it. */
    public void updateBadge(int count) {
        if (count <= 0) {
            clearBadge();
            return;
        }
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(VISIBLE);
    }

    public void clearBadge() {
        badgeView.setText("");
        badgeView.setVisibility(GONE);
    }
}
