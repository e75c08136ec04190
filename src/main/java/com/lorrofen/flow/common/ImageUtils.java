/*
 * Image helpers for an Activity: launching a gallery picker or the camera for a result, building a
 * file Uri in the public DCIM folder, making shape drawables from dp sizes and colors looked up
 * through ResourceUtils, and blending or formatting ARGB hex colors. Results come back to the
 * Activity's onActivityResult under the request code passed in, or 203 for takePhoto.
 */
package com.lorrofen.flow.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

    public static void pickImageFromGallery(Activity activity, int requestCode) {
        // Tries a GET_CONTENT chooser first. If starting it throws, it falls back to an
        // ACTION_PICK chooser on the external image store, and if that fails too it only shows a
        // toast.
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, ""), requestCode);
        } catch (Exception e) {
            try {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallery.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(gallery, ""), requestCode);
            } catch (Exception e1) {
                ToastUtils.show("");
            }
        }
    }

    public static void takePhoto(Activity activity, Uri uri) {
        // 203 is the request code the capture result returns under.
        startCamera(activity, uri, 203);
    }

    @SuppressLint("SimpleDateFormat")
    public static Uri createPhotoFileUri() {
        String FILE_DIR = Environment.DIRECTORY_DCIM;
        String photoName = new SimpleDateFormat("").format(new Date()) + ".jpg";
        // Returns a plain file Uri; startCamera passes it through PathUtils before handing it to
        // the camera app.
        File photo = new File(Environment.getExternalStoragePublicDirectory(FILE_DIR), photoName);
        return Uri.fromFile(photo);
    }

    private static void startCamera(Activity activity, Uri outputFileUri, int cameraRequestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确认拍照Activity是否存在
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // With EXTRA_OUTPUT set, the capture app writes the photo to this Uri rather than
            // returning it in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PathUtils.uriToFileProviderUri(activity, outputFileUri));
            activity.startActivityForResult(intent, cameraRequestCode);
        } else {
            //弹出提示，未找到可用的相机应用
            ToastUtils.showRes(R.string.camera_not_found);
        }
    }


    @NonNull
    public static GradientDrawable createShapeDrawable(int shapeType, int solidColor, int conerRadius, int strokeWidth, int strokeColor) {
        // Radius and stroke width are given in dp and converted to pixels. Zero or negative values
        // skip the setter and leave the drawable's default.
        int radius = ViewUtils.dpToPxFromApp(conerRadius);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        drawable.setColor(ResourceUtils.getColor(solidColor));
        if (conerRadius > 0) {
            drawable.setCornerRadius(radius);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(ViewUtils.dpToPxFromApp(strokeWidth), ResourceUtils.getColor(strokeColor));
        }
        return drawable;
    }

    public static boolean isImageFile(String path) {
        String upPath = path.toUpperCase();
        if (upPath.endsWith(".PNG") || upPath.endsWith(".JPG") || upPath.endsWith(".JPEG")
                || upPath.endsWith(".BMP") || upPath.endsWith(".GIF") || upPath.endsWith("")) {
            return true;
        }
        return false;
    }


    /**
     * 输入两个颜色，按照progress混入。progress范围为0.0f~1.0f
     *
     * @param start    #fffefefe
     * @param end      #ff000000
     * @param progress progress
     * @return color
     */
    public static String blendColors(String start, String end, float progress) {
        // Expects '#AARRGGBB' with exactly eight hex digits; a shorter string throws. Each channel
        // is interpolated linearly and truncated. An alpha going from ff to 00 at progress 0.5
        // gives 255 + (0 - 255) * 0.5 = 127.5, cut to 127, written '7f'.
        int sa = Integer.parseInt(start.substring(1, 3), 16);
        int sr = Integer.parseInt(start.substring(3, 5), 16);
        int sg = Integer.parseInt(start.substring(5, 7), 16);
        int sb = Integer.parseInt(start.substring(7), 16);

        int ea = Integer.parseInt(end.substring(1, 3), 16);
        int er = Integer.parseInt(end.substring(3, 5), 16);
        int eg = Integer.parseInt(end.substring(5, 7), 16);
        int eb = Integer.parseInt(end.substring(7), 16);

        sa = (int) (sa + (ea - sa) * progress);
        sr = (int) (sr + (er - sr) * progress);
        sg = (int) (sg + (eg - sg) * progress);
        sb = (int) (sb + (eb - sb) * progress);

        StringBuilder result = new StringBuilder();
        result.append("#").append(toHex2(sa)).append(toHex2(sr)).append(toHex2(sg)).append(toHex2(sb));
        return result.toString();
    }

    public static String toHex2(int i) {
        // Pads a single hex digit to two, so 10 gives '0a'. Values above 255 give more than two
        // digits, and negatives give eight.
        String hex = Integer.toHexString(i);
        if (hex.length() == 1) {
            return "0" + hex;
        } else {
            return hex;
        }
    }

}
