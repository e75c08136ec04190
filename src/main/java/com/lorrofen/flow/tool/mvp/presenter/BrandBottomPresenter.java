/*
 * Binds one brand item to a bottom-bar row: it sets the name, adds long-press vibration, wires the
 * delete icon to the delete listener and loads the logo from the CDN, falling back to a
 * placeholder drawable. The delete and long-press listeners are separate classes that read the
 * presenter's package-private view and deleteListener fields.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandBottomView;

public class BrandBottomPresenter extends BasePresenter<ItemMarkBrandBottomView, ItemBrandInfoData> {

    /**
     * Package-private so BrandBottomDeleteClickListener can read it at click time.
     */
    BrandDeleteListener deleteListener;

    public void setDeleteListener(BrandDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public BrandBottomPresenter(ItemMarkBrandBottomView view) {
        super(view);
    }

    @Override
    public void bind(ItemBrandInfoData data) {
        view.getTextBrandName().setText(data.getBrandName());
        // A new listener is set on every bind, replacing the one from any earlier item.
        view.setOnLongClickListener(BrandBottomLongClickListener.create(this));
        // 单击删除
        view.getImageDelete().setOnClickListener(BrandBottomDeleteClickListener.create(this, data));
        // Brand图标图片
        if (ObjectUtils.isNotEmpty(data.getBrandLogoKey())) {
            // The logo key is turned into a brand-cover CDN URL with no style suffix before it is
            // loaded.
            String key = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.BRAND_COVER),
                    ResourceUtils.toStringSafe(data.getBrandLogoKey()),
                    FlowCDNFileStyle.CDN_STYLE_NONE, false);
            ImageLoader2.loadDefault(view.getBrandCover(), key);
        } else {
            // An empty logo key also resets the image, so a reused view does not keep an earlier
            // brand's logo.
            view.getBrandCover().setImageResource(R.drawable.icon_brand_placeholder);
        }
    }

    // 删除Brand的回调
    public interface BrandDeleteListener {
        void onBrandDelete(ItemBrandInfoData itemBrandInfoData);
    }
}
