/*
 * Binds the four views of the phone-zone list layout (search field, list, letter sidebar and
 * pinned letter title) into PhoneZoneFragment and nulls them on unbind. A missing id makes
 * findRequiredView throw, and castView casts each view to its field's type.
 */
package com.lorrofen.flow.login.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class PhoneZoneFragment$$ViewBinder<T extends PhoneZoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.phoneEditSearch = finder.castView((View) finder.findRequiredView(source, R.id.phone_edit_search, "field 'phoneEditSearch'"), R.id.phone_edit_search, "field 'phoneEditSearch'");
        target.phoneRecycler = finder.castView((View) finder.findRequiredView(source, R.id.phone_recycler, "field 'phoneRecycler'"), R.id.phone_recycler, "field 'phoneRecycler'");
        // The field name and the id differ: phoneBubbleScroller is filled from the section_sidebar
        // view.
        target.phoneBubbleScroller = finder.castView((View) finder.findRequiredView(source, R.id.section_sidebar, "field 'phoneBubbleScroller'"), R.id.section_sidebar, "field 'phoneBubbleScroller'");
        target.textPhoneTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'"), R.id.text_phone_title, "field 'textPhoneTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's hold on the destroyed view tree, so these
        // fields must not be read after unbind.
        target.phoneEditSearch = null;
        target.phoneRecycler = null;
        target.phoneBubbleScroller = null;
        target.textPhoneTitle = null;
    }
}
