/*
 * Shows two text links that open the usage-rules page and the privacy page in WebViewPageActivity,
 * each titled from a string resource.
 */
package com.lorrofen.flow.setting.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.main.mvp.view.BaseWebView;

public class LegalPageFragment extends BaseFragment {

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        new BaseWebView(getActivity());
        rootView.findViewById(R.id.text_legal).setOnClickListener(v ->
                WebViewPageActivity.start(getActivity(), ResourceUtils.getString(R.string.text_user_item),
                        "https://m.app.example/web/rules/useRules.html"));
        rootView.findViewById(R.id.text_privacy).setOnClickListener(v ->
                WebViewPageActivity.start(getActivity(), ResourceUtils.getString(R.string.text_privacy),
                        "https://m.app.example/web/rules/privacyRules.html"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_legal;
    }
}
