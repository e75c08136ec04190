/*
 * Fragment that inflates the favorites detail layout, binds its pull recycler view with
 * ButterKnife and turns off pull-to-refresh. It sets no adapter or data.
 */
package com.lorrofen.flow.collect.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class FavoritesDetailFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_detail;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come before setupRecyclerView, which uses pullRecyclerView.
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
    }

    private void setupRecyclerView() {

        pullRecyclerView.setCanRefresh(false);
    }

}
