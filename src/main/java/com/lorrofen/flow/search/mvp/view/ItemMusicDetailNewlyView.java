/*
 * A linear layout item holding three slots, each with an item image, a private-feed image, a video
 * icon and a selection-flag view, built from its layout by inflate. After Android inflates the
 * children, onFinishInflate binds all twelve through the matching binder, and callers then read
 * them through the getters. The fields and getters carry no logic, so the first, second and third
 * slots are told apart only by their ids.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemMusicDetailNewlyView extends LinearLayout implements ViewProvider {
    /**
     * Fields are package-private so the binder in this package can assign them, and each group of
     * three here belongs to one slot.
     */
    @Bind(R.id.image_first_item)
    FlowImageView imageFirstItem;
    @Bind(R.id.image_first_private_feed)
    FlowImageView imageFirstPrivateFeed;
    @Bind(R.id.image_icon_video_first)
    ImageView videoFlagFirst;
    @Bind(R.id.image_second_item)
    FlowImageView imageSecondItem;
    @Bind(R.id.image_second_private_feed)
    FlowImageView imageSecondPrivateFeed;
    @Bind(R.id.image_icon_video_second)
    ImageView videoFlagSecond;
    @Bind(R.id.image_third_item)
    FlowImageView imageThirdItem;
    @Bind(R.id.image_third_private_feed)
    FlowImageView imageThirdPrivateFeed;
    @Bind(R.id.image_icon_video_third)
    ImageView videoFlagThird;
    /**
     * The selection flags are held as plain View, so any view type may sit under these ids.
     */
    @Bind(R.id.layout_first_select_flag)
    View layoutFirstSelectFlag;
    @Bind(R.id.layout_second_select_flag)
    View layoutSecondSelectFlag;
    @Bind(R.id.layout_third_select_flag)
    View layoutThirdSelectFlag;

    /**
     * Each getter returns null before onFinishInflate has run and after the binder's unbind.
     */
    public FlowImageView getImageFirstItem() {
        return imageFirstItem;
    }

    public FlowImageView getImageFirstPrivateFeed() {
        return imageFirstPrivateFeed;
    }

    public FlowImageView getImageSecondItem() {
        return imageSecondItem;
    }

    public FlowImageView getImageSecondPrivateFeed() {
        return imageSecondPrivateFeed;
    }

    public FlowImageView getImageThirdItem() {
        return imageThirdItem;
    }

    public FlowImageView getImageThirdPrivateFeed() {
        return imageThirdPrivateFeed;
    }

    public View getLayoutFirstSelectFlag() {
        return layoutFirstSelectFlag;
    }

    public View getLayoutSecondSelectFlag() {
        return layoutSecondSelectFlag;
    }

    public View getLayoutThirdSelectFlag() {
        return layoutThirdSelectFlag;
    }

    public ImageView getVideoFlagFirst() {
        return videoFlagFirst;
    }

    public ImageView getVideoFlagSecond() {
        return videoFlagSecond;
    }

    public ImageView getVideoFlagThird() {
        return videoFlagThird;
    }

    public ItemMusicDetailNewlyView(Context context) {
        super(context);
    }

    public ItemMusicDetailNewlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicDetailNewlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so that every child from the layout exists before the twelve lookups; a
        // view made with a constructor alone skips this and keeps null fields.
        ButterKnife.bind(this, this);
    }

    public static ItemMusicDetailNewlyView inflate(ViewGroup parent) {
        // The cast requires the layout's root to be this class.
        return (ItemMusicDetailNewlyView) ViewUtils.newInstance(parent, R.layout.item_music_detail_newly_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
