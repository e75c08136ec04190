/*
 * Loads photo bitmaps from a file or from the media store, turns them upright using the EXIF
 * orientation of that file, and resizes bitmaps. Both loaders pass their decoded bitmap through
 * rotateByExif, which reads the orientation from the given path, so the path must name the file
 * the bitmap came from.
 */
package com.baidu.feedcv.aiphoto.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;

public final class BitmapUtil
{
  public static Bitmap decodeSampled(String path)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 4 decodes a quarter of each side, so a 4000x3000 photo comes out at about
    // 1000x750, a sixteenth of the pixels.
    options.inSampleSize = 4;
    return rotateByExif(BitmapFactory.decodeFile(path, options), path);
  }

  public static Bitmap loadThumbnail(Context context, long imageId, String path)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Kind 1 is the MINI_KIND thumbnail; a null thumbnail, or a failed rotation, falls through to
    // decoding the file at sample size 4.
    Bitmap bitmap = rotateByExif(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, 1, options), path);
    if (bitmap == null)
    {
      options.inSampleSize = 4;
      bitmap = rotateByExif(BitmapFactory.decodeFile(path, options), path);
    }
    return bitmap;
  }

  public static Bitmap rotateByExif(Bitmap bitmap, String path)
  {
    ExifInterface exif;
    try
    {
      exif = new ExifInterface(path);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      exif = null;
    }
    // An unreadable file or a missing tag gives 0, which, like 1, takes the default branch and
    // returns the bitmap untouched.
    int orientation = exif != null ? exif.getAttributeInt("Orientation", 0) : 0;
    Matrix matrix = new Matrix();
    switch (orientation)
    {
    case 2:
      matrix.setScale(-1.0F, 1.0F);
      break;
    case 3:
      matrix.setRotate(180.0F);
      break;
    case 4:
      matrix.setRotate(180.0F);
      matrix.postScale(-1.0F, 1.0F);
      break;
    case 5:
      matrix.setRotate(90.0F);
      matrix.postScale(-1.0F, 1.0F);
      break;
    case 6:
      matrix.setRotate(90.0F);
      break;
    case 7:
      matrix.setRotate(-90.0F);
      matrix.postScale(-1.0F, 1.0F);
      break;
    case 8:
      matrix.setRotate(-90.0F);
      break;
    default:
      return bitmap;
    }
    if (bitmap == null) {
      return null;
    }
    try
    {
      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      // The input is recycled once the copy exists, so callers must not use the bitmap they passed
      // in; after an OutOfMemoryError the result is null and the input is left as it was.
      bitmap.recycle();
      bitmap = rotated;
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      bitmap = null;
    }
    return bitmap;
  }

  public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    // Each axis is scaled on its own, so the aspect ratio is not kept: a 400x200 bitmap scaled to
    // 100x100 uses factors 0.25 and 0.5.
    matrix.postScale((float)targetWidth / width, (float)targetHeight / height);
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
  }

  public static Bitmap scaleBitmapWithoutFilter(Bitmap bitmap, int targetWidth, int targetHeight)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.postScale((float)targetWidth / width, (float)targetHeight / height);
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
  }
}
