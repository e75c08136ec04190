/*
 * Assigns the eight view fields of ItemAnchorClientTopView from the layout's children and clears
 * them again. bind looks up each resource id with findRequiredView, and castView then converts the
 * result to the field's declared type, such as FlowImageView or LinearLayout. unbind sets every
 * field back to null, so the target no longer holds references to its child views.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemAnchorClientTopView$$ViewBinder<T extends ItemAnchorClientTopView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Lookups run in source order. If an id is missing or a view has the wrong type, an
        // exception naming the field is thrown, and the fields after it stay unassigned.
        target.imageAnchorAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_anchor_avatar, "field 'imageAnchorAvatar'"), R.id.image_anchor_avatar, "field 'imageAnchorAvatar'");
        target.textWatchPeople = finder.castView((View) finder.findRequiredView(source, R.id.text_watch_people, "field 'textWatchPeople'"), R.id.text_watch_people, "field 'textWatchPeople'");
        target.textLikePeople = finder.castView((View) finder.findRequiredView(source, R.id.text_like_people, "field 'textLikePeople'"), R.id.text_like_people, "field 'textLikePeople'");
        target.imageSwitchCamera = finder.castView((View) finder.findRequiredView(source, R.id.image_switch_camera, "field 'imageSwitchCamera'"), R.id.image_switch_camera, "field 'imageSwitchCamera'");
        target.textFinishLive = finder.castView((View) finder.findRequiredView(source, R.id.text_finish_live, "field 'textFinishLive'"), R.id.text_finish_live, "field 'textFinishLive'");
        target.layoutWatchPeople = finder.castView((View) finder.findRequiredView(source, R.id.layout_watch_people, "field 'layoutWatchPeople'"), R.id.layout_watch_people, "field 'layoutWatchPeople'");
        target.imageHasV = finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        // The field name differs from its id, image_beauty_face_setting, so the description string
        // gives the field name to point at the Java side.
        target.imageBeautySetting = finder.castView((View) finder.findRequiredView(source, R.id.image_beauty_face_setting, "field 'imageBeautySetting'"), R.id.image_beauty_face_setting, "field 'imageBeautySetting'");
    }

    @Override
    public void unbind(T target) {
        target.imageAnchorAvatar = null;
        target.textWatchPeople = null;
        target.textLikePeople = null;
        target.imageSwitchCamera = null;
        target.textFinishLive = null;
        target.layoutWatchPeople = null;
        target.imageHasV = null;
        target.imageBeautySetting = null;
    }
}
