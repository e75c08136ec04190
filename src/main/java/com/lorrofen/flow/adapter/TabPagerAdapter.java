package com.lorrofen.flow.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titles == null ? fragments.size() : titles.size();
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.get(position);
    }

    public BaseFragment getFragmentByClass(Class<?> classT) {
        BaseFragment searchedFragment = null;
        for (BaseFragment fragment : CollectionUtils.nullToEmpty(fragments)) {
            if (fragment.getClass() == classT) {
                searchedFragment = fragment;
                break;
            }
        }
        return searchedFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void clearFragments() {
        if (titles == null || fragmentManager == null) {
            return;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            beginTransaction.remove(fragment);
        }
        if (titles.size() > 0) {
            titles.clear();
            try {
                beginTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
            notifyDataSetChanged();
        }

    }
}
