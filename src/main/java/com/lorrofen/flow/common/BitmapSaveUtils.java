/*
 * Static helpers that convert images between forms. They read rotation from EXIF data or the media
 * store, and they rotate, scale, round and overlay bitmaps. They also paint drawables and views
 * into new bitmaps, encode bitmaps to JPEG or PNG bytes, and write them to files. File decoding
 * reads only the bounds first, then picks a power-of-two sample size so large images decode near
 * 480 by 800. Several methods recycle the bitmap they are given, so check each method's ownership
 * rule before reusing an input. Most failures are printed and turned into a fallback value rather
 * than thrown.
 */
package com.lorrofen.flow.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveUtils {

    /**
     * Reads the EXIF orientation tag and maps it to clockwise degrees. Only the three pure
     * rotation values give 90, 180 or 270; normal, mirrored or transposed orientations and
     * unreadable files give 0.
     */
    public static int getExifRotation(String photoPath) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * Returns the input rotated by degree with filtering on. Once a distinct rotated bitmap exists
     * the input is recycled, so callers must drop their reference to it and use only the result.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        // On OutOfMemoryError the original is returned unrotated and not recycled, so the caller
        // still has a usable bitmap.
        if (null == rotatedBitmap) {
            rotatedBitmap = bitmap;
        }
        // For degree 0 the platform can hand back the source itself, and this check keeps that
        // shared bitmap from being recycled.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * A BitmapDrawable that holds a bitmap has that bitmap returned directly, so recycling the
     * result also affects the drawable. Any other drawable is painted into a new ARGB_8888 bitmap
     * at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable temp = (BitmapDrawable) drawable;
            if (temp.getBitmap() != null) return temp.getBitmap();
        }
        //按drawable的宽高创建新的bitmap
        Canvas canvas = null;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colours, report -1. Each side is
        // therefore clamped to at least 1 pixel so createBitmap does not throw.
        Bitmap bitmap = Bitmap.createBitmap(w <= 0 ? 1 : w, h <= 0 ? 1 : h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * bitmap转换成bytes数组
     *
     * @param bitmap 需要转换的图片
     * @param format 图片格式
     * @return byte数组
     */

    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 70 only matters for lossy formats such as JPEG; PNG output is lossless and
        // ignores it.
        bitmap.compress(format, 70, bos);
        byte[] b = bos.toByteArray();
        return b;
    }

    /**
     * 将bitmap 以100质量转换成byte[]
     */
    public static byte[] bitmapToBytesFullQuality(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(format, 100, bos);
            byte[] b = bos.toByteArray();
            return b;
        }
    }

    /**
     * 保存图片
     *
     * @param fName      保存的图片名称
     * @param mBitMap    需要保存的图片
     * @param bformat    图片格式
     * @return 图片的保存路径
     */
    public static String saveBitmapToDir(String fName, Bitmap mBitMap, Bitmap.CompressFormat bformat) {
        // mkdir creates only the last directory level, so the parent of the configured feed path
        // must already exist.
        File fPath = new File(PathConfig.feedPath);
        if (!fPath.exists()) {
            fPath.mkdir();
        }
        // Any format other than PNG, WEBP included, gets a .jpg extension.
        String extension = (bformat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        File f = new File(fPath, fName + extension);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            mBitMap.compress(bformat, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled even after a successful write, so the caller must not use it
            // after this call. The absolute path is returned even when the write failed.
            MiscUtils.closeQuietly(fOut);
            recycleBitmap(mBitMap);
        }
        return f.getAbsolutePath();
    }


    /**
     * 通过bitmap执行压缩图片
     */
    public static Bitmap compressToSize(Bitmap bitmap, int am) {
        // Re-encodes at falling JPEG quality until the output is at most am kilobytes, then
        // decodes that JPEG back into a new bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        System.out.println("图片压缩前大小：" + baos.toByteArray().length
                + "byte");
        // Size is compared in whole kilobytes by integer division, so 1500 bytes counts as 1.
        // Quality drops by 10 and stops at 10 even if the output is still too large: 300 KB with
        // am 100 is retried at 90, 80 and so on until it fits. The flag records whether any
        // re-encode ran.
        boolean flag = false;
        // 循环判断压缩后图片是否大于am kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > am
                && options != 10) {
            options -= 10;// 每次都减少10
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            System.out.println("质量压缩到原来的" + options + "%时大小为："
                    + baos.toByteArray().length + "byte");
            flag = true;
        }
        System.out.println("图片压缩后大小：" + baos.toByteArray().length
                + "byte");
        try{
            // When the first encode already fits, the input bitmap is returned unchanged. The
            // input is also returned on OutOfMemoryError.
            if(flag)
                bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
                        baos.toByteArray().length);
        }
        catch (OutOfMemoryError e)
        {

        }
        return bitmap;
    }

    /*
    * 通过bitmap图片转换成bytes[]
    * */
    public static byte[] compressToSizeBytes(Bitmap bitmap, int am) {
        // Runs the same search as compressToSize, but in steps of 5 down to quality 5, and returns
        // the JPEG bytes instead of a bitmap. Any exception falls back to one encode at quality 70
        // through bitmapToBytes.
        byte[] imgData = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            System.out.println("图片压缩前大小：" + baos.toByteArray().length
                    + "byte");
            // 循环判断压缩后图片是否大于am kb,大于继续压缩
            while (baos.toByteArray().length / 1024 > am
                    && options != 5) {
                options -= 5;// 每次都减少5
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                System.out.println("质量压缩到原来的" + options + "%时大小为："
                        + baos.toByteArray().length + "byte");
            }
            System.out.println("图片压缩后大小：" + baos.toByteArray().length
                    + "byte");
            imgData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            imgData = bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG);
        }
        return imgData;
    }

    /**
     * The first pass with inJustDecodeBounds only fills outWidth and outHeight; the second decodes
     * pixels at the chosen sample size. Returns null if the file cannot be decoded or memory runs
     * out.
     */
    public static Bitmap decodeSampledBitmap(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filename, options);
        } catch (OutOfMemoryError oom) {

        }
        return bitmap;

    }

    /**
     * 图片是否需要压缩：0 表示宽高都不超过 1080，可直接使用原图；1 表示需要压缩
     */
    public static int getCompressState(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only bounds are decoded, so the check allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        return options.outWidth > 1080 || options.outHeight > 1080 ? 1 : 0;
    }


    /**
     * Recycles a live bitmap, then requests a garbage collection. A null or already recycled
     * bitmap is ignored, so calling it twice is harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }


    /**
     * The local width holds the image height and is compared with reqHeight, while height holds
     * the image width and is compared with reqWidth. The size keeps doubling while both halved
     * sides divided by it stay at least the requested sizes. For a 3000 wide by 4000 high image
     * with 480 by 800, the halves are 2000 and 1500. Sizes 1 and 2 pass; at 4, 2000/4 = 500 is
     * below 800, so the result is 4 and the decode is 750 by 1000.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            int widthRatio = width / 2;
            int heightRatio = height / 2;
            while ((widthRatio / inSampleSize) >= reqHeight
                    && (heightRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * Stretches overlay over the whole base on a mutable RGB_565 copy, so any transparency in the
     * base is lost. For a null or recycled input the base itself is returned, not a copy.
     */
    public static Bitmap overlayScaled(Bitmap bm, Bitmap overlay) {
        if (bm == null || bm.isRecycled() || overlay == null || overlay.isRecycled())
            return bm;
        Bitmap bmOverlay = bm.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(bmOverlay);
        Rect rectSrc = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
        Rect rectDest = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        canvas.drawBitmap(overlay, rectSrc, rectDest, null);
        return bmOverlay;
    }

    /**
     * Draws overlay at its own size, centred on an RGB_565 copy, and returns null for a null or
     * recycled input. For a 100x80 base and a 40x20 overlay, left and top are both 30, so the
     * destination is 30,30 to 70,50. An overlay larger than the base gets negative offsets and is
     * clipped.
     */
    public static Bitmap overlayCentered(Bitmap bm, Bitmap overlay) {
        if (bm == null || bm.isRecycled() || overlay == null || overlay.isRecycled())
            return null;
        Bitmap bmOverlay = bm.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(bmOverlay);

        Rect rectSrc = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
        int left = bm.getWidth() / 2 - overlay.getWidth() / 2, top = bm.getHeight() / 2 - overlay.getHeight() / 2;
        Rect rectDest = new Rect(left, top, left + overlay.getWidth(), top + overlay.getHeight());

        canvas.drawBitmap(overlay, rectSrc, rectDest, null);
        return bmOverlay;
    }


    /**
     * A view that has not been laid out has zero size and would make createBitmap throw, so it
     * yields null instead.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null || view.getHeight() == 0 || view.getWidth() == 0)
            return null;

        return drawViewToBitmap(view, view.getWidth(), view.getHeight());
    }


    /**
     * Paints the background first, then the view on top, into a new ARGB_8888 bitmap of the given
     * size.
     */
    private static Bitmap drawViewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Forces an exact measure and a layout at the origin, so a view not attached to a window still
     * gets a size before it is drawn. If the view has no background, the bitmap is filled white
     * rather than left transparent.
     */
    public static Bitmap measureViewToBitmap(View waterView, int width, int height) {
        waterView.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                height, View.MeasureSpec.EXACTLY));
        waterView.layout(0, 0, waterView.getMeasuredWidth(),
                waterView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(waterView.getWidth(),
                waterView.getHeight(), Bitmap.Config.ARGB_8888);
        waterView.destroyDrawingCache();
        Canvas c = new Canvas(bitmap);
        Drawable background = waterView.getBackground();
        if (background != null) {
            background.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        waterView.draw(c);
        return bitmap;
    }


    public static String saveBitmapPng(Bitmap mBitMap, String fName, String outDir) {
        // Directory and name are joined by plain concatenation, so outDir must end with a path
        // separator.
        String fileName = outDir + fName + ".png";
        File file = new File(fileName);
        // An existing file is deleted first so the new PNG replaces it. Returns null if opening or
        // writing throws IOException, otherwise the absolute path.
        if (file.exists()) {
            file.delete();
        }
        String path = null;
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            mBitMap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return path;
        }
        path = file.getAbsolutePath();

        return path;
    }


    /**
     * Scales to exactly newWidth by newHeight with filtering and ignores aspect ratio: a 200x100
     * source scaled to 100x100 uses factors 0.5 and 1.0. The source is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }


    /**
     * Writes only when nothing exists at loc, so an existing file is kept, whereas
     * overwritePngFile deletes it first. Errors are printed, not thrown.
     */
    public static void savePngToFile(Bitmap mSaveBit, String loc) {
        if (mSaveBit != null) {
            File file = new File(loc);
            if (file.exists()) {
                return;
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                mSaveBit.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(null!=fOut)
                {
                    try {
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void overwritePngFile(Bitmap mSaveBit, String loc)
    {
        if (mSaveBit != null) {
            File file = new File(loc);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                mSaveBit.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(null!=fOut)
                {
                    try {
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Draws a white round rectangle on a transparent ARGB_8888 canvas, then uses SRC_IN so source
     * pixels survive only inside that shape. The corner radius equals the width, large enough that
     * a square input becomes a circle. Any exception returns the original bitmap.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (null == bitmap) return null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Rect rectDest = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            final float roundPx = bitmap.getWidth();

            paint.setAntiAlias(true);
            // Clears to fully transparent so everything outside the shape stays see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
            return output;
        } catch (Exception ex) {
        }
        // 出错时返回原图
        return bitmap;
    }

    /**
     * 获取图片的旋转角度
     */
    public static int getImageOrientation(Context context,String fileName){
        // Finds the media store row whose DATA column equals fileName and returns its ORIENTATION
        // value in degrees. Returns 0 when the query gives no cursor or no matching row.
        int rotate = 0;
        String[] filePathColumns={MediaStore.Images.Media.ORIENTATION};
        ContentResolver contentResolver=context.getContentResolver();
        Cursor c=contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumns, MediaStore.Images.ImageColumns.DATA + "=?",new String[]{fileName},null);
        if (c != null) {
            if (c.moveToFirst()) {
                rotate = c.getInt(c.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
            }
            c.close();
        }
        return rotate;
    }



}
