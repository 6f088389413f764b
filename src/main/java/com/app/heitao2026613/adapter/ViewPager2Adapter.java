/*
 * Feeds a list of fragments to a ViewPager2, hosted by either a Fragment or a FragmentActivity.
 * Item ids are the fragments' hash codes, and containsItem searches the list for a matching code,
 * so FragmentStateAdapter can tell whether a saved page still belongs to the list.
 */
package com.app.heitao2026613.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    /**
     * Held by reference as passed in, so a caller that changes the list must notify the adapter
     * itself.
     */
    private List<Fragment> mFragments;

    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash code is widened to long, which is the same value containsItem compares
        // against.
        return mFragments.get(position).hashCode();
    }

    // Ids are the pages' hash codes, so a page is known by its id rather than by its position.
    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current list; an empty list always returns false.
        for (Fragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
