/*
 * Shows the About page: the app's version name, read through ClipboardUtils, goes into the version
 * text, and tapping the legal entry opens LegalPageActivity.
 */
package com.lorrofen.flow.setting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.setting.activity.LegalPageActivity;

public class AboutPageFragment extends BaseFragment {

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.about_app_code)).setText(ClipboardUtils.getVersionName(ContextHolder.getContext()));

        view.findViewById(R.id.about_legal).setOnClickListener(v -> LegalPageActivity.start(getActivity()));
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain about_app_code as a TextView and an about_legal view, since
        // initViews looks up both by id.
        return R.layout.fragment_about;
    }
}
