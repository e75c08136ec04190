package com.lorrofen.flow.live.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.live.activity.LiveAuthorityApplyWebActivity;
import com.lorrofen.flow.live.mvp.model.AuthorityApplyEvent;
import com.lorrofen.flow.live.mvp.view.ItemAuthorityApplyView;

/**
 * Shown in place of the camera while the user may not go live: during the review only the tip,
 * otherwise the button that opens the application page.
 */
public class AuthorityApplyPresenter {

    private final ItemAuthorityApplyView view;

    public AuthorityApplyPresenter(ItemAuthorityApplyView view) {
        this.view = view;
        view.getTextAuthorityButton().setOnClickListener(v -> LiveAuthorityApplyWebActivity.startForResult(ActivityUtils.getActivity(v)));
    }

    public void post(AuthorityApplyEvent event) {
        view.setVisibility(View.VISIBLE);
        boolean checking = event.getIdentityType() == LiveIdentityType.LIVE_IDENTITY_CHECKING;
        view.getTextProfileCheckTip().setText(checking ? R.string.text_live_authority_checking : R.string.text_live_authority_tip);
        view.getTextAuthorityButton().setText(R.string.text_live_authority_apply);
        view.getTextAuthorityButton().setVisibility(checking ? View.GONE : View.VISIBLE);
    }
}
