package com.lorrofen.flow.live.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;

public abstract class BaseLiveAnchorFragment extends BaseFragment {

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    // Views are bound here, so subclasses can use them only after initView has run.
    ButterKnife.bind(this, rootView);
  }


  /**
   * Maps an identity state to one callback; LIVE_HAS_PERMISSION and LIVE_PERMISSION_SUCCESS are
   * routed to the granted path, and other values trigger nothing.
   */
  protected void handleIdentityType(LiveIdentityType identityType) {
    switch (identityType) {
      case LIVE_IDENTITY_FAIL:
        onIdentityRejected();
        break;
      case LIVE_IDENTITY_CHECKING:
        onIdentityChecking();
        break;
      case LIVE_HAS_PERMISSION:
      case LIVE_PERMISSION_SUCCESS:
        onPermissionGranted();
        break;
    }
  }

  protected abstract void onIdentityRejected();

  protected abstract void onPermissionGranted();

  public abstract void onIdentityChecking();

}
