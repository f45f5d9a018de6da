package com.brarefen.common.baseUi.baseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager2, one fragment each, in the order added. Each fragment added gets a new
 * item id, so pages replaced after clearAllFragment are shown anew rather than reused by position.
 * Ids are counted across adapters: pages restored after the screen is re-created give way to the
 * ones its activity adds.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private static long nextId;

    public ViewPager2Adapter(FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // The static counter never repeats an id within the process, so after a clear each
        // position gets a new fragment.
        ids.add(nextId++);
        notifyDataSetChanged();
    }

    public void clearAllFragment() {
        fragments.clear();
        ids.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance that was added; the adapter asks for it once per id.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter drops saved pages whose id this rejects, so it must agree with
        // getItemId.
        return ids.contains(itemId);
    }
}
