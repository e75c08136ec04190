/*
 * Builds share images: it resolves video cover URLs, renders layouts off-screen into bitmaps and
 * writes bitmaps into the PathConfig.sharePath folder. Each render method inflates a layout
 * outside any window and fills its views. It then measures the layout with EXACTLY specs, lays it
 * out at those sizes and draws it onto a fresh ARGB_8888 bitmap; skipping measure or layout would
 * leave the views at zero size and the output blank. The save methods build a path under
 * sharePath, hand the bitmap to FilePathChecker or BitmapSaveUtils and return that path. The only
 * shared state is the useCdnUrl switch.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.widget.BlurringView;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.widget.FlowTextView;

import java.io.File;
import java.util.UUID;

public class ShareImageUtils {
    /**
     * Package-private and mutable, and read on every getVideoCoverUrl call, so a change affects
     * only later URLs; true picks the CDN builder, false the OssManager URL.
     */
    static boolean useCdnUrl = true;

    /**
     * With useCdnUrl true, the id passes through ResourceUtils.toStringSafe into a CDN URL of
     * style CDN_STYLE_1080; with false it goes unconverted to OssManager with type FEED_IMG_1080.
     */
    public static String getVideoCoverUrl(String coverId) {
        if (useCdnUrl) {
            return CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(coverId), FlowCDNFileStyle.CDN_STYLE_1080, false);
        }
        return OssManager.getUrl(false, OssFileServerType.FEED_IMG_1080, coverId);
    }

    /**
     * Writes a cover for sharing and returns its path: if coverPath exists, the scaled wx cover
     * icon is laid over the decoded image; otherwise the launcher icon stands in.
     */
    public static String buildWxCoverFile(String coverPath) {
        Bitmap cover;
        String destPath;
        if (FileUtils.isFileExists(coverPath)) {
            cover = BitmapSaveUtils.overlayScaled(BitmapFactory.decodeFile(coverPath), ResourceUtils.getBitmap(R.drawable.icon_share_wx_cover));
        } else {
            cover = ResourceUtils.getBitmap(R.drawable.ic_launcher);
        }
        // Named by the current time in milliseconds, so two calls within the same millisecond
        // produce the same path.
        destPath = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
        FilePathChecker.saveBitmapAsPng(cover, destPath);
        return destPath;
    }

    /**
     * Always targets 150 by 150 via BitmapSaveUtils.scaleBitmap, whatever the source size.
     */
    public static Bitmap scaleThumbnail(Bitmap bitmap) {
        return BitmapSaveUtils.scaleBitmap(bitmap, 150, 150);
    }

    /**
     * The returned path does not depend on any result of the save call; the file name is the
     * millisecond timestamp, as in buildWxCoverFile.
     */
    @NonNull
    public static String saveBitmapToFile(Bitmap bitmap) {
        String destPath = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
        FilePathChecker.saveBitmapAsPng(bitmap, destPath);
        return destPath;
    }

    /**
     * Like saveBitmapToFile, but goes through saveBitmapAndRecycle and passes flag on unchanged.
     */
    @NonNull
    public static String saveBitmapWithFlag(Bitmap bitmap, boolean flag) {
        String destPath = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
        FilePathChecker.saveBitmapAndRecycle(bitmap, destPath, flag);
        return destPath;
    }

    /**
     * Uses name verbatim as the file stem, so the same name always maps to the same path; for
     * example, name "abc" gives sharePath + "abc.jpg".
     */
    @NonNull
    public static String saveBitmapNamed(Bitmap bitmap, String name) {
        String s = PathConfig.sharePath + name + ".jpg";
        FilePathChecker.saveBitmapAsPng(bitmap, s);
        return s;
    }

    /**
     * Looks for a file saved under this stem and returns its full path if present, otherwise an
     * empty string, never null.
     */
    public static String findExistingShareFile(String uuid) {
        String path = PathConfig.sharePath + uuid + ".jpg";
        if (!new File(path).exists()) {
            return "";
        }
        return path;
    }

    /**
     * Renders the cover into the share video layout as a 50 dp square and saves it under a random
     * UUID name, returning what saveBitmapPng returns.
     */
    public static String renderVideoCoverFile(Bitmap srcBitmap) {
        // Inflate layout
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_video);
        ((ImageView) view.findViewById(R.id.image_share_cover)).setImageBitmap(srcBitmap);

        int size = ViewUtils.dpToPxFromApp(50.0F);
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        // A fresh random UUID on each call keeps repeated renders from sharing a file name.
        return BitmapSaveUtils.saveBitmapPng(output, UUID.randomUUID().toString(), PathConfig.sharePath);
    }

    /**
     * Renders the same way as renderVideoCoverFile, but decodes the image from file and returns
     * the bitmap without saving it; an unreadable file leaves the image view with null.
     */
    public static Bitmap renderVideoCoverBitmap(File file) {
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_video);
        ((ImageView) view.findViewById(R.id.image_share_cover)).
                setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));

        int size = ViewUtils.dpToPxFromApp(50.0F);
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        return output;
    }

    /**
     * Fixes the size at 50 dp, matching renderVideoCoverBitmap.
     */
    public static Bitmap renderThumbnail(Bitmap srcBitmap) {
        return renderSquareThumbnail(srcBitmap, 50);
    }

    /**
     * General form of the 50 dp renders: sizeDp goes through dpToPxFromApp, a square of that many
     * pixels is drawn, and the result is not saved.
     */
    public static Bitmap renderSquareThumbnail(Bitmap srcBitmap, int sizeDp) {
        // Inflate layout
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_video);
        ((ImageView) view.findViewById(R.id.image_share_cover)).setImageBitmap(srcBitmap);

        int size = ViewUtils.dpToPxFromApp((float) sizeDp);
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        return output;
    }

    /**
     * Draws the share card: an optional icon and title, a count line, the cover with a vertical
     * crop, and a mask shown only for videos. srcBitmap must be non-null, since its width is read
     * unconditionally.
     */
    public static Bitmap renderTemplateWithBitmap(int iconResId, String title, String count,
                                                  Bitmap srcBitmap, boolean isVideo) {
        // Inflate layout
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_template);

        TextView textTitle = (TextView) view.findViewById(R.id.text_name);
        TextView textCount = (TextView) view.findViewById(R.id.text_content_num);
        ImageView imageShare = (ImageView) view.findViewById(R.id.image_share);
        ImageView imageMask = (ImageView) view.findViewById(R.id.image_mask);

        // Zero means no icon; any other id is loaded and placed left of the title with 4 dp
        // padding.
        if (iconResId != 0) {
            Drawable icon = ContextHolder.getContext().getResources().getDrawable(iconResId);
            textTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            textTitle.setCompoundDrawablePadding(ViewUtils.dpToPxFromApp(4.0F));
        }
        textTitle.setText(title);
        // An empty or null title hides the view so it takes no space; the same rule applies to
        // count.
        textTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        textCount.setText(count);
        textCount.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
        // Crops to a centred band 0.8 times the width in height; for example, 1000x1500 gives size
        // 800 and top 350, keeping rows 350 to 1149, while 1000x700 gives top -50, so the original
        // is used.
        int size = (int) (0.8 * srcBitmap.getWidth());
        int top = (srcBitmap.getHeight() - size) / 2;
        // A top of zero, as for 1000x800 or 1000x801, also keeps the source unchanged.
        Bitmap deviatedBitmap = top > 0 ? Bitmap.createBitmap(srcBitmap,
                0, top,
                srcBitmap.getWidth(), size)
                : srcBitmap;

        imageShare.setImageBitmap(deviatedBitmap);
        imageMask.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        // The card is 65% of the app screen width with a 5:4 aspect; for example, width 1080 gives
        // 702 by 561, with 561.6 truncated by the int cast.
        int width = (int) (0.65 * ViewUtils.getAppScreenWidth());
        int height = (int) (0.8 * width);

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        return output;
    }

    /**
     * Builds the same card as renderTemplateWithBitmap, but reads the cover from coverFile and
     * applies the centred crop only when isVideo is true and decoding succeeded; a non-video cover
     * is shown uncropped.
     */
    public static Bitmap renderTemplateWithPath(int iconResId, String title, String count, String coverFile, boolean isVideo) {
        // Inflate layout
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_template);

        TextView textTitle = (TextView) view.findViewById(R.id.text_name);
        TextView textCount = (TextView) view.findViewById(R.id.text_content_num);
        ImageView imageShare = (ImageView) view.findViewById(R.id.image_share);
        ImageView imageMask = (ImageView) view.findViewById(R.id.image_mask);

        if (iconResId != 0) {
            Drawable icon = ContextHolder.getContext().getResources().getDrawable(iconResId);
            textTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            textTitle.setCompoundDrawablePadding(ViewUtils.dpToPxFromApp(4.0F));
        }
        textTitle.setText(title);
        textTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        textCount.setText(count);
        textCount.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
        // A missing or undecodable file gives null; the image view is then given a null bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(coverFile);
        if (isVideo && bitmap != null) {
            int size = (int) (0.8 * bitmap.getWidth());
            int top = (bitmap.getHeight() - size) / 2;
            bitmap = top > 0 ? Bitmap.createBitmap(bitmap,
                    0, top,
                    bitmap.getWidth(), size)
                    : bitmap;
        }
        imageShare.setImageBitmap(bitmap);
        imageMask.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        // Same 65%-of-screen, 5:4 sizing as the bitmap variant.
        int width = (int) (0.65 * ViewUtils.getAppScreenWidth());
        int height = (int) (0.8 * width);

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        return output;
    }

    /**
     * Renders a profile card from user info: the header background fills the large image, a round
     * copy becomes the avatar, and the counts become text by string concatenation. infoDataEntity
     * must be non-null, since its getters are called unconditionally.
     */
    public static Bitmap renderProfileShare(UserInfoDataEntity infoDataEntity, Bitmap cropedHeaderBg, long videoCount) {
        // Inflate layout
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_profile_share_template);

        ImageView imageBigBg = (ImageView) view.findViewById(R.id.image_big_bg);
        ImageView imageUserThumb = (ImageView) view.findViewById(R.id.image_user_thumb);
        FlowTextView textUserNickName = (FlowTextView) view.findViewById(R.id.text_user_nick_name);
        TextView textUserSignature = (TextView) view.findViewById(R.id.text_user_signature);
        TextView textVideoUpCount = (TextView) view.findViewById(R.id.text_photo_count);
        TextView textFollowerCount = (TextView) view.findViewById(R.id.text_fans_count);
        TextView textPraiseCount = (TextView) view.findViewById(R.id.text_praised_count);
        BlurringView blurringView = (BlurringView) view.findViewById(R.id.blurring_view);

        imageBigBg.setImageBitmap(cropedHeaderBg);
        imageUserThumb.setImageBitmap(BitmapSaveUtils.toRoundBitmap(cropedHeaderBg));
        textUserNickName.setNickName(infoDataEntity.getNickName(), infoDataEntity.isVipUser());
        textUserSignature.setText(infoDataEntity.getSignature());
        textFollowerCount.setText(infoDataEntity.getFollowme() + "");
        textVideoUpCount.setText(videoCount + "");
        textPraiseCount.setText(infoDataEntity.getTotalLikes() + "");
        // The blurring view is pointed at the big background image, so its source is the same
        // bitmap set above.
        blurringView.setBlurredView(imageBigBg);

        int width = (int) (0.65 * ViewUtils.getAppScreenWidth());
        int height = (int) (0.8 * width);

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(output));

        return output;
    }
}
