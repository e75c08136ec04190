package com.lorrofen.flow.nearbyschool.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;

/**
 * Placeholder page for content that is no longer there: shows the text of the argument
 * "key_empty_content".
 */
public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.item_common_empty_view_center;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        TextView textEmpty = (TextView) rootView.findViewById(R.id.text_empty);
        if (getArguments() != null) {
            textEmpty.setText(getArguments().getString("key_empty_content"));
        }
    }
}
