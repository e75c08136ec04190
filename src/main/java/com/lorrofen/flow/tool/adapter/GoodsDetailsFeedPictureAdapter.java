/*
 * Shows a row of at most three square thumbnails for a feed's pictures and videos. setData keeps
 * the first three items and records in hiddenCount how many were dropped. Each bind sizes the
 * image, takes a picture URL from OssManager or builds a video cover URL with CdnUrlBuilder, and
 * passes it to bindImage, which rounds only the row's outer corners. The third cell shows a +N
 * label for the dropped items.
 */
package com.lorrofen.flow.tool.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.mvp.model.StringIntHolder;
import com.lorrofen.flow.tool.mvp.view.ItemGoodsDetailsPictureView;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

import java.util.List;

public class GoodsDetailsFeedPictureAdapter extends BaseRecycleAdapter<StringIntHolder> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemGoodsDetailsPictureView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        return new BasePresenter<ItemGoodsDetailsPictureView, StringIntHolder>((ItemGoodsDetailsPictureView) view) {
            @Override
            public void bind(StringIntHolder model) {
                // Three equal cells fit the screen after four 16dp gaps and two 2dp gaps. For
                // example, if the width is 1080 and the conversions return 48 and 6, the result is
                // (1080 - 192 - 12) / 3 = 292 px, used for both width and height.
                int imageWidth = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(16) * 4 -
                        ViewUtils.dpToPxFromApp(2) * 2) / 3;
                FeedWithPlaceholderImage mFlowImageView = view.getMFlowImageView();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFlowImageView.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;
                mFlowImageView.setLayoutParams(layoutParams);
                // indexOf matches by equals, so the position of the first equal item is used. A
                // model not found in the data gives -1, which bindImage ignores.
                int position = getData().indexOf(model);
                // Index 1 marks a picture, whose URL arrives through OssManager's callback; any
                // other value is treated as a video, and its cover URL is built directly.
                if (model.getIndex() == 1) {
                    view.getMImageVideoFlag().setVisibility(View.GONE);
                    OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, model.getText(),
                            url -> bindImage(view.getMFlowImageView(), url, position));
                } else {
                    // The flag is set visible here and hidden for pictures, so a recycled picture
                    // cell does not show it.
                    view.getMImageVideoFlag().setVisibility(View.VISIBLE);
                    String videoUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(model.getText()), FlowCDNFileStyle.CDN_STYLE_1080, false);
                    bindImage(view.getMFlowImageView(), videoUrl, position);
                }
                // After trimming, only position 2 can meet this condition; with five items,
                // hiddenCount is 2 and the third cell reads +2.
                if (position >= 2 && hiddenCount > 0) {
                    view.getImageOtherCount().setText(String.format("+%d", hiddenCount));
                    view.getImageOtherCount().setVisibility(View.VISIBLE);
                } else {
                    view.getImageOtherCount().setVisibility(View.GONE);
                }
            }
        };
    }

    private void bindImage(FeedWithPlaceholderImage imageView, String url, int position) {
        if (imageView == null || TextUtils.isEmpty(url) || position <= -1) {
            return;
        }
        int end = getData().size() - 1;
        RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.NONE;
        // Rounding depends on where the cell sits: a single item rounds all corners, the first
        // item rounds its left side, the last rounds its right side, and a middle cell rounds
        // none. With three items that gives LEFT, NONE, RIGHT.
        if (position == 0 && position == end) {
            cornerType = RoundedCornersTransformation.CornerType.ALL;
        } else if (position == 0) {
            cornerType = RoundedCornersTransformation.CornerType.LEFT;
        } else if (position == end) {
            cornerType = RoundedCornersTransformation.CornerType.RIGHT;
        }
        if (cornerType == RoundedCornersTransformation.CornerType.NONE) {
            imageView.loadImage(url, cornerType, 0);
        } else {
            imageView.loadImage(url, cornerType, 8);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setData(List<StringIntHolder> data) {
        // Null or empty input is ignored, which leaves the previous data and hiddenCount in place.
        if (data != null && data.size() > 0) {
            if (data.size() <= 3) {
                hiddenCount = 0;
            } else {
                // For seven items, hiddenCount becomes 4 and only items 0 to 2 are passed on.
                hiddenCount = data.size() - 3;
                data = data.subList(0, 3);
            }
            super.setData(data);
        }
    }

    int hiddenCount;

}
