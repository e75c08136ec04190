/*
 * A compact icon-and-label item that inflates its own layout, reads an optional drawable and text
 * from XML attributes, and shows each one only when it is present. The setters replace the icon or
 * the text but ignore null or empty values, so the last value that was shown stays in place.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.filterutils.util.StringUtils;

/**
 * 控制页操作OperateView
 */

public class VideoOperateView extends LinearLayout{
    @Bind(R.id.img_operate)
    ImageView imgOperate;
    @Bind(R.id.tv_operate)
    TextView tvOperate;

    private Drawable operateIcon;
    private String operateText;

    public VideoOperateView(Context context) {
        this(context, null);
    }

    public VideoOperateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout, and ButterKnife then binds the two
        // views before any attribute is applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_video_operate, this);

        ButterKnife.bind(this, rootView);

        if (attrs != null) {
            // Indexes 0 and 1 follow the order of the attributes in the VideoOperateView
            // styleable. Recycling returns the TypedArray after both values have been read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoOperateView);
            //设置icon图片
            operateIcon = a.getDrawable(0);
            //设置文本
            operateText = a.getString(1);
            a.recycle();
        }

        // Without an icon attribute, the ImageView keeps whatever the layout gives it.
        if (operateIcon != null) {
            imgOperate.setImageDrawable(operateIcon);
        }

        if (StringUtils.isNotEmpty(operateText)) {
            tvOperate.setText(operateText);
        }
    }

    public void setImgOperate(Drawable drawable) {
        if (drawable != null) {
            operateIcon = drawable;
            imgOperate.setImageDrawable(operateIcon);
        }
    }

    public void setTvOperate(String text) {
        // An empty or null string is ignored, so the label and getText keep the earlier value.
        if (!StringUtils.isEmpty((CharSequence) text)) {
            operateText = text;
            tvOperate.setText(operateText);
        }
    }

    /**
     * This returns null if neither the XML attribute nor setTvOperate ever supplied a non-empty
     * text.
     */
    public String getText() {
        return operateText;
    }
}
