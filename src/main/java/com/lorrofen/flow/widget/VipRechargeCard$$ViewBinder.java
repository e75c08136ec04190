/*
 * Butter Knife binder for VipRechargeCard: bind finds five required views by id in source (close
 * image, banner, pay image, price row and agreement text), casts each to its field type through
 * castView and stores it in the dialog's package-visible fields; unbind sets all five back to
 * null. A missing id fails inside findRequiredView, which receives the field description for its
 * message.
 */
package com.lorrofen.flow.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VipRechargeCard$$ViewBinder<T extends VipRechargeCard> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgClose = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_close, "field \'imgClose\'"), R.id.img_close, "field \'imgClose\'");
        // The view with id card_banner must be an IndicatorLimitBanner for this cast to succeed.
        target.banner = (IndicatorLimitBanner)finder.castView((View)finder.findRequiredView(source, R.id.card_banner, "field \'banner\'"), R.id.card_banner, "field \'banner\'");
        target.tvPay = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pay, "field \'tvPay\'"), R.id.tv_pay, "field \'tvPay\'");
        target.viewPrice = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_price, "field \'viewPrice\'"), R.id.view_price, "field \'viewPrice\'");
        target.tvVipDesc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_vip_desc, "field \'tvVipDesc\'"), R.id.tv_vip_desc, "field \'tvVipDesc\'");
    }

    @Override
    public void unbind(T target) {
        target.imgClose = null;
        target.banner = null;
        target.tvPay = null;
        target.viewPrice = null;
        target.tvVipDesc = null;
    }
}
