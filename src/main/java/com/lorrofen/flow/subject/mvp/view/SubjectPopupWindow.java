/*
 * Full-size popup that shows either a rule text or a rule picture. The constructor stores the
 * image name, inflates the dialog layout as content and binds its views, then runs initViews.
 * initViews sizes the window, picks the visible part, loads the picture from a CDN URL and wires
 * the clicks. A picture click reaches confirmCallback through ConfirmCallbackAction, and the close
 * image dismisses the window through DismissClickListener.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.lang.reflect.Field;

import rx.functions.Action1;

/**
 * 话题说明
 */
public class SubjectPopupWindow extends PopupWindow {

    /**
     * Package-private so that ConfirmCallbackAction can read it at click time. It may therefore be
     * set or replaced after construction. While it is null, picture clicks do nothing.
     */
    Action1<Void> confirmCallback;
    public void setConfirmCallback(Action1<Void> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Bind(R.id.root_view)
    LinearLayout rootView;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_sub_rule)
    TextView tvRule;
    @Bind(R.id.image_rule_pic)
    ImageView imageRulePic;
    @Bind(R.id.layout_rule_window)
    LinearLayout layoutRuleWindow;
    private String imageName;

    public SubjectPopupWindow(Context context, String ruleDesc,String imageName) {
        super(context);
        // Assigned before initViews because that method reads the field.
        this.imageName = imageName;

        View view = ViewUtils.inflateLayoutFromApp(R.layout.dialog_subject_rule_tip);
        setContentView(view);
        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);

        initViews(ruleDesc);
    }

    private void initViews(String ruleDesc) {

        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // the picture shows only when there is no rule text
        imageRulePic.setVisibility(TextUtils.isEmpty(ruleDesc) ? View.VISIBLE : View.GONE);
        // Exactly one of the two parts shows. A null or empty ruleDesc makes the picture visible
        // and hides the layout; "abc" gives the reverse.
        layoutRuleWindow.setVisibility(TextUtils.isEmpty(ruleDesc) ? View.GONE : View.VISIBLE);

        // With no image name nothing is loaded, even when the picture is the visible part.
        if (!TextUtils.isEmpty(imageName)) {
            String bgUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.YUNYING_IMAGE, imageName, FlowCDNFileStyle.CDN_STYLE_NONE, false);
            ImageLoader2.loadNoCache(imageRulePic, bgUrl);
        }

        // Picture clicks go through FeedViewUtils with an interval of 1000L.
        FeedViewUtils.setIntervalClickListener(imageRulePic, 1000L, ConfirmCallbackAction.create(this));

        // A null ruleDesc becomes an empty string before setText.
        tvRule.setText(TextUtils.isEmpty(ruleDesc) ? "" : ruleDesc);

        imgClose.setOnClickListener(DismissClickListener.create(this));

        // On Lollipop and later, reflection sets the private mLayoutInScreen flag of PopupWindow
        // to true. If the field is missing or inaccessible, the stack trace is printed and the
        // window keeps its default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field field = null;
            try {
                field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
