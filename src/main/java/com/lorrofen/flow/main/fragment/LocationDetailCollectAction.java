/*
 * Handles the result of collecting a place by showing one of two toasts, then posting a
 * SelectionState event for the place collect category on the default EventBus. One shared instance
 * serves every caller, which works because it holds no state.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.CollectResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.event.SelectionState;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

final class LocationDetailCollectAction implements Callback2 {

    private static final LocationDetailCollectAction INSTANCE = new LocationDetailCollectAction();

    private LocationDetailCollectAction() {
    }

    public static Callback2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        CollectResponse collectResponse = (CollectResponse) response;
        // The first-time toast appears only when the response has data and isFirstTime is true. A
        // response with null data falls through to the plain success toast.
        if (collectResponse.getData() != null && collectResponse.getData().isFirstTime()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_collect_first_time));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_collect_success));
        }
        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_PLACE.getId()));
    }
}
