/*
 * Binds six views of a SchoolBibiPublishBottomView: the topic label, the content-limit tip, the
 * avatar, the user name and the two chooser images. It nulls the same six on unbind.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.DrawableTextView;

public class SchoolBibiPublishBottomView$$ViewBinder<T extends SchoolBibiPublishBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id text_bibi_topic is also used by the feed item, but lookups search only this target's
    // own children. The cast here is to DrawableTextView.
    view = finder.findRequiredView(source, R.id.text_bibi_topic, "field 'textBibiTopic'");
    target.textBibiTopic = finder.castView(view, R.id.text_bibi_topic, "field 'textBibiTopic'");
    view = finder.findRequiredView(source, R.id.text_content_limit_tip, "field 'textContentLimitTip'");
    target.textContentLimitTip = finder.castView(view, R.id.text_content_limit_tip, "field 'textContentLimitTip'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.image_choose_photos, "field 'imageChoosePhotos'");
    target.imageChoosePhotos = finder.castView(view, R.id.image_choose_photos, "field 'imageChoosePhotos'");
    view = finder.findRequiredView(source, R.id.image_choose_topic, "field 'imageChooseTopic'");
    target.imageChooseTopic = finder.castView(view, R.id.image_choose_topic, "field 'imageChooseTopic'");
  }

  /**
   * After unbind all six getters return null. The clearing order matches bind but carries no
   * meaning.
   */
  @Override public void unbind(T target) {
    target.textBibiTopic = null;
    target.textContentLimitTip = null;
    target.imageAvatar = null;
    target.textUserName = null;
    target.imageChoosePhotos = null;
    target.imageChooseTopic = null;
  }
}
