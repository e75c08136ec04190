/*
 * Helpers that digest a file, find the index of a maximum, print a list with indices, and parse a
 * separated string of floats into a vector that can be scaled to unit length.
 */
package com.baidu.feedcv.aiphoto.image;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;

public final class CodecUtil
{
  private static final char[] HEX_DIGITS = {};

  public static String fileDigest(String path)
  {
    // The file is read in chunks of 1024 bytes, and any exception makes the method return the
    // empty string instead of throwing.
    byte[] buffer = new byte[1024];
    String result = "";
    try
    {
      InputStream stream = new FileInputStream(path);
      MessageDigest digest = MessageDigest.getInstance("");
      while (true)
      {
        int read = stream.read(buffer);
        if (read <= 0) {
          break;
        }
        digest.update(buffer, 0, read);
      }
      stream.close();
      return toHex(digest.digest());
    }
    catch (Exception e)
    {
      // Any failure yields an empty result.
    }
    return result;
  }

  private static String toHex(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++)
    {
      builder.append(HEX_DIGITS[(bytes[i] & 0xF0) >>> 4]);
      builder.append(HEX_DIGITS[bytes[i] & 0xF]);
    }
    return builder.toString();
  }

  public static <T> int indexOfMax(List<T> list, Comparator<T> comparator)
  {
    // Only a strictly greater element moves the index, so the first of several tied maxima wins,
    // and an empty list gives 0.
    int best = 0;
    for (int i = 0; i < list.size(); i++)
    {
      if (comparator.compare(list.get(i), list.get(best)) > 0) {
        best = i;
      }
    }
    return best;
  }

  public static int indexOfMaxValue(float[] values)
  {
    // Same rule as indexOfMax: {0.2, 0.7, 0.7} gives 1, and an empty array gives 0.
    int best = 0;
    for (int i = 0; i < values.length; i++)
    {
      if (values[i] > values[best]) {
        best = i;
      }
    }
    return best;
  }

  public static String listToString(List list)
  {
    String result;
    if (list == null)
    {
      result = "";
    }
    else
    {
      String text = "";
      int index = 0;
      for (Object item : list)
      {
        text = text + String.valueOf(index) + ": " + item + ", ";
        index++;
      }
      result = text.isEmpty() ? text : text.substring(0, text.length() - 1);
    }
    return result;
  }

  public static float[] parseFloatVector(String text, String separator, boolean normalize)
  {
    int i = 0;
    // The separator is a regular expression for String.split, and a part that is not a number
    // makes Float.valueOf throw NumberFormatException.
    String[] parts = text.split(separator);
    float[] values = new float[parts.length];
    for (int j = 0; j < parts.length; j++)
    {
      values[j] = Float.valueOf(parts[j]);
    }
    if (normalize)
    {
      float sumOfSquares = 0.0F;
      for (float value : values)
      {
        sumOfSquares += value * value;
      }
      // Dividing by the Euclidean norm gives unit length; for example {3, 4} has norm 5 and
      // becomes {0.6, 0.8}.
      float norm = (float)Math.sqrt(sumOfSquares);
      for (; i < parts.length; i++)
      {
        values[i] /= norm;
      }
    }
    return values;
  }
}
