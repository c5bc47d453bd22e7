/*
 * Feeds a fixed list of BaseFragment instances to a ViewPager2, one page for each entry.
 * createFragment returns the instance stored at that position instead of building a new one, and
 * the page count is the list's size.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {

    // fragments是自定义的集合，承装自定义的fragemnt。
    private List<BaseFragment> fragments;

    public ViewPagerAdapter(
            @NonNull FragmentManager fragmentManager,
            @NonNull Lifecycle lifecycle, @NonNull List<BaseFragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
