/*
 * Fills a music detail header row with the model's title text, plus a picture-count line built
 * from a formatted string resource and the count passed through FormatUtils.formatCount.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailTitleModel;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailTitleView;

public class ItemMusicDetailTitlePresenter extends BasePresenter<ItemMusicDetailTitleView, ItemMusicDetailTitleModel> {
    public ItemMusicDetailTitlePresenter(ItemMusicDetailTitleView musicDetailTitleView) {
        super(musicDetailTitleView);
    }

    @Override
    public void bind(ItemMusicDetailTitleModel model) {
        view.getTextTitle().setText(model.getTitleText());
        view.getTextPictureTotalCount().setText(ResourceUtils.getFormattedString(R.string.text_picture_total_count, FormatUtils.formatCount(model.getTotalCount())));
        // A zero count hides the line with INVISIBLE rather than GONE, so it keeps its layout
        // space and the title does not shift.
        view.getTextPictureTotalCount().setVisibility(model.getTotalCount() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
