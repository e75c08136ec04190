/*
 * Binds imgOperate and tvOperate of VideoOperateView to the views with those ids under source,
 * failing with an error if either is missing or has another type. unbind nulls both fields.
 */
package com.lorrofen.flow.video.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VideoOperateView$$ViewBinder<T extends com.lorrofen.flow.video.widget.VideoOperateView> implements ButterKnife.ViewBinder<T>{

	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_operate, "field 'imgOperate'");
		target.imgOperate = finder.castView(view, R.id.img_operate, "field 'imgOperate'");
		view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate'");
		target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
	}

	@Override public void unbind(T target) {
		target.imgOperate = null;
		target.tvOperate = null;
	}
}
