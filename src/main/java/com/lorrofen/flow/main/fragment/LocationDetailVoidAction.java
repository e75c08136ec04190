/*
 * On each emission, shows the share dialog for the current place when the fragment already holds
 * share configs. Otherwise it asks the fragment to load its share info, and this call does not
 * show the dialog.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.share.ShareDialogController;
import com.lorrofen.flow.common.ViewUtils;

final class LocationDetailVoidAction implements rx.functions.Action1 {

    private final LocationDetailFragment fragment;

    private LocationDetailVoidAction(LocationDetailFragment locationDetailFragment) {
        this.fragment = locationDetailFragment;
    }

    public static rx.functions.Action1 create(LocationDetailFragment locationDetailFragment) {
        return new LocationDetailVoidAction(locationDetailFragment);
    }

    @Override
    public void call(Object unused) {
        if (CollectionUtils.isNotEmpty(fragment.shareConfigs)) {
            // The place id comes from the hosting activity's intent extra "key_place_id". The
            // first numeric argument is 253 dp converted to pixels through ViewUtils.
            ShareDialogController.create().show(fragment.getActivity(), ViewUtils.dpToPxFromApp(253f), 21,
                    fragment.activity.getIntent().getStringExtra("key_place_id"),
                    false, fragment.shareConfigs);
        } else {
            fragment.loadShareInfo();
        }
    }
}
