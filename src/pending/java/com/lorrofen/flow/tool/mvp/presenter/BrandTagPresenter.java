/*
 * Binds a brand item to a tag view: it sets the name, adds long-press vibration, adjusts the name
 * layout and starts a looping shine once the view is laid out. The layout step picks one of two
 * branches; on the first, the light is sized after the name text's layout. unbind stops the shine.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.os.Build;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandTagView;
import com.lorrofen.flow.utils.PermissionHelper;

public class BrandTagPresenter extends BasePresenter<ItemMarkBrandTagView, ItemBrandInfoData> {

    public BrandTagPresenter(ItemMarkBrandTagView view) {
        super(view);
    }

    @Override
    public void bind(ItemBrandInfoData data) {
        view.getTextBrandName().setText(data.getBrandName());
        view.setOnLongClickListener(BrandTagLongClickListener.create(this));
        // 调整品牌名布局
        adjustBrandNameLayout();
        // 启动亮光动画
        view.post(BrandTagLightAnimationRunnable.create(this));
    }

    /**
     * 根据版本号动态修改品牌名的layout属性
     */
    private void adjustBrandNameLayout() {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null) {
            return;
        }
        // The light-height branch needs both an SDK newer than N and storage permission; every
        // other case widens the text margins and line spacing instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && PermissionHelper.checkStoragePermission(activity, false)) {
            // Deferred until after layout, because the runnable reads the text's measured height.
            ViewUtils.runAfterLayout(view.getTextBrandName(), BrandTagLightHeightRunnable.create(this));
        } else {
            // The cast requires the name text to sit in a FrameLayout.
            FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) view.getTextBrandName().getLayoutParams();
            // 7 dp margins above and below, plus 3 px of extra line spacing at multiplier 1.0.
            textLayoutParams.bottomMargin = ViewUtils.dpToPxFromApp(7.0F);
            textLayoutParams.topMargin = ViewUtils.dpToPxFromApp(7.0F);
            view.getTextBrandName().setLayoutParams(textLayoutParams);
            view.getTextBrandName().setLineSpacing(3, 1.0f);
        }
    }

    /**
     * The shine repeats forever, so it has to be stopped when the view is unbound.
     */
    @Override
    public void unbind() {
        // 清空亮光图片动画
        view.getImageBrandLight().clearAnimation();
    }
}
