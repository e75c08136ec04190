/*
 * Click handler that opens the brand search screen to add a tag. If the tag container already
 * holds five or more tags, it shows the maximum-tag toast instead.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

final class MarkBrandV2ClickListener implements View.OnClickListener {
    private final MarkBrandV2Fragment fragment;

    private MarkBrandV2ClickListener(MarkBrandV2Fragment markBrandV2Fragment) {
        this.fragment = markBrandV2Fragment;
    }

    public static View.OnClickListener create(MarkBrandV2Fragment markBrandV2Fragment) {
        return new MarkBrandV2ClickListener(markBrandV2Fragment);
    }

    @Override
    public void onClick(View view) {
        // With 4 tags the search screen opens; at 5 the toast shows instead, so at most five tags
        // can be added this way.
        if (this.fragment.videoTagContainer.getTagCount() < 5) {
            AddBrandSearchActivity.start(this.fragment.getActivity());
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
        }
    }
}
