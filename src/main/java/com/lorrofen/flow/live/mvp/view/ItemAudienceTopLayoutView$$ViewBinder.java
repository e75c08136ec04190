/*
 * Fills the seven fields of ItemAudienceTopLayoutView from its subtree (the header LinearLayout,
 * an avatar FlowImageView, three TextViews and two ImageViews) and nulls them all in unbind.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemAudienceTopLayoutView$$ViewBinder<T extends ItemAudienceTopLayoutView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findViewById matches the searched view itself before descending. If this layout carries
        // audience_header_layout as its own id, the field resolves to the layout itself rather
        // than to a child.
        target.audienceHeaderRoot = finder.castView((View) finder.findRequiredView(source, R.id.audience_header_layout, "field 'audienceHeaderRoot'"), R.id.audience_header_layout, "field 'audienceHeaderRoot'");
        target.iconAudienceUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'iconAudienceUserAvatar'"), R.id.image_user_avatar, "field 'iconAudienceUserAvatar'");
        target.textAudienceMain = finder.castView((View) finder.findRequiredView(source, R.id.text_audience_main, "field 'textAudienceMain'"), R.id.text_audience_main, "field 'textAudienceMain'");
        target.textAudienceSubtext = finder.castView((View) finder.findRequiredView(source, R.id.text_audience_subtext, "field 'textAudienceSubtext'"), R.id.text_audience_subtext, "field 'textAudienceSubtext'");
        // The follow control is a TextView bound from text_follow_button. The field name and id
        // differ, so the description string carries the field name.
        target.textAudienceFollowButton = finder.castView((View) finder.findRequiredView(source, R.id.text_follow_button, "field 'textAudienceFollowButton'"), R.id.text_follow_button, "field 'textAudienceFollowButton'");
        target.iconAudienceLiveClearImage = finder.castView((View) finder.findRequiredView(source, R.id.image_audience_live_clear_image, "field 'iconAudienceLiveClearImage'"), R.id.image_audience_live_clear_image, "field 'iconAudienceLiveClearImage'");
        // ItemAnchorClientTopView also uses the id image_has_v. Each binder searches only its own
        // target's subtree, so the two lookups never meet.
        target.imageHasV = finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
    }

    @Override
    public void unbind(T target) {
        target.audienceHeaderRoot = null;
        target.iconAudienceUserAvatar = null;
        target.textAudienceMain = null;
        target.textAudienceSubtext = null;
        target.textAudienceFollowButton = null;
        target.iconAudienceLiveClearImage = null;
        target.imageHasV = null;
    }
}
