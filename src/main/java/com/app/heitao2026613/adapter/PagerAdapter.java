/*
 * Serves fragments from a fixed list to a ViewPager, with optional tab titles from a parallel list
 * of strings. When no title list is given, titles fall back to the superclass. destroyItem is
 * overridden to do nothing, so pages that have been created are kept.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments in page order; getCount reports the size of this list.
     */
    private final List<Fragment> fragments;
    /**
     * Titles are indexed like the fragments, so when set the list needs an entry for every page.
     */
    private List<String> tab;

    public PagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
        this(fragmentManager, fragments, null);
    }

    public PagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments, List<String> tab) {
        // Uses the superclass constructor that takes only a FragmentManager.
        super(fragmentManager);
        this.fragments = fragments;
        this.tab = tab;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (tab != null) {
            return tab.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object object) {
        // Pages are kept instead of being destroyed
    }
}
