/*
 * Binds the five views of a SubjectPopupWindow from the inflated dialog layout passed as source:
 * the root layout, the close image, the rule text, the rule picture and the rule layout. unbind
 * clears all five. The constructor of SubjectPopupWindow calls bind before initViews, which
 * dereferences every field except rootView. A failed lookup therefore stops here with the
 * field-named error rather than leaving nulls behind.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectPopupWindow$$ViewBinder<T extends SubjectPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
        target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
        // The field tvRule is bound from id tv_sub_rule.
        view = finder.findRequiredView(source, R.id.tv_sub_rule, "field 'tvRule'");
        target.tvRule = (TextView) finder.castView(view, R.id.tv_sub_rule, "field 'tvRule'");
        view = finder.findRequiredView(source, R.id.image_rule_pic, "field 'imageRulePic'");
        target.imageRulePic = (ImageView) finder.castView(view, R.id.image_rule_pic, "field 'imageRulePic'");
        view = finder.findRequiredView(source, R.id.layout_rule_window, "field 'layoutRuleWindow'");
        target.layoutRuleWindow = (LinearLayout) finder.castView(view, R.id.layout_rule_window, "field 'layoutRuleWindow'");
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.imgClose = null;
        target.tvRule = null;
        target.imageRulePic = null;
        target.layoutRuleWindow = null;
    }
}
