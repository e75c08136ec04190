/*
 * Decides whether a click may open the brand search screen by checking how many tags a drag-tag
 * container holds. The adapter and container are captured at creation through create, so each
 * listener is tied to one container.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;

import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

/**
 * Click listener that opens the brand search while the captured container holds fewer than 5 tags,
 * and otherwise shows the tag limit toast.
 */
final class MarkBrandClickListener implements View.OnClickListener {
    private final MarkBrandViewPagerAdapter adapter;
    private final DragTagContainerView containerView;

    private MarkBrandClickListener(MarkBrandViewPagerAdapter adapter, DragTagContainerView containerView) {
        this.adapter = adapter;
        this.containerView = containerView;
    }

    public static View.OnClickListener create(MarkBrandViewPagerAdapter adapter, DragTagContainerView containerView) {
        return new MarkBrandClickListener(adapter, containerView);
    }

    @Override
    public void onClick(View view) {
        // The count is read again on every click, so removing a tag makes the search available
        // again without rebuilding the listener. The search screen is started from
        // adapter.activity.
        if (containerView.getTagCount() < 5) {
            AddBrandSearchActivity.start(adapter.activity);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
        }
    }
}
