package com.lorrofen.flow.listener;

import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.presenter.RecommendFollowPresenter;

/**
 * Told of the user whose recommended follows to load, and of each recommend-follow presenter shown.
 */
public interface FollowUserListener {

    void onHelperChanged(FollowMoreUserHelper.FollowRecommendUser followRecommendUser);

    void onPresenterChanged(RecommendFollowPresenter presenter);
}
