package com.lorrofen.flow.live.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.live.mvp.model.LiveFinishEvent;
import com.lorrofen.flow.live.mvp.view.ItemLiveFinishView;

/**
 * The end screen of the anchor's live: how many people watched, and a button that leaves the page.
 */
public class LiveFinishPresenter {

    private final ItemLiveFinishView view;

    public LiveFinishPresenter(ItemLiveFinishView view) {
        this.view = view;
        view.getTextLeaveButton().setOnClickListener(v -> ActivityUtils.getActivity(v).finish());
    }

    public void post(LiveFinishEvent event) {
        view.setVisibility(View.VISIBLE);
        view.getTextFinishLiveTip().setText(ResourceUtils.getFormattedString(R.string.text_live_finish_tip, event.getAudienceCount()));
    }
}
