/*
 * Shows the fragment_feed_back layout and wires its send_mail view so that a tap opens an email
 * composer addressed to a fixed mailto recipient.
 */
package com.lorrofen.flow.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;

public class FeedBackFragment extends BaseFragment{

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.send_mail).setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto Uri matches only apps that handle mailto, and
            // createChooser asks the user to pick one on every tap.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.fromParts("mailto", "help@mail.example", null));
            startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
        });
    }

}
