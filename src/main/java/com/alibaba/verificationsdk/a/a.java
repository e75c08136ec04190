/*
 * Holds replaceable images and texts looked up by key, each with a fallback to an Android resource
 * id. b(String) fills both maps from a JSON string whose "image" object maps keys to file paths
 * and whose "text" object maps keys to strings. Image paths are relative and are joined onto the
 * base directory given to the constructor. Image lookups decode the file only when it exists as a
 * regular file and return null otherwise, and the getters then use the default resource instead.
 */
package com.alibaba.verificationsdk.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

    Context c;

    // base directory that image paths are resolved against
    String d = null;

    // image key -> path relative to the base directory
    Map a;

    // text key -> text
    Map b;

    public a(Context context, String baseDir) {
        this.c = null;
        this.d = null;
        this.a = null;
        this.b = null;
        this.c = context;
        this.d = baseDir;
        this.a = new HashMap();
        this.b = new HashMap();
    }

    public Bitmap a(String key, int defaultResId) {
        return this.d(key) != null ? this.d(key) : BitmapFactory.decodeResource(this.c.getResources(), defaultResId);
    }

    public String a(String key) {
        return (String) this.b.get(key);
    }

    public void a(ImageView img, String key, int defaultResId) {
        if (this.d(key) != null) {
            img.setImageBitmap(this.d(key));
        } else {
            img.setImageDrawable(c.getResources().getDrawable(defaultResId));
        }

    }

    public void a(String key, String text) {
        this.b.put(key, text);
    }

    public String b(String key, int defaultResId) {
        // An empty stored text counts as missing, so "" falls back to the resource string just as
        // an absent key does.
        return !TextUtils.isEmpty(this.a(key)) ? this.a(key) : c.getResources().getString(defaultResId);
    }

    public void b(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (root != null) {
                // A missing "image" object throws JSONException here, which also skips the "text"
                // section; entries put before an exception stay in the maps.
                JSONObject images = root.getJSONObject("image");
                if (images != null) {
                    Iterator it = images.keys();

                    while (it.hasNext()) {
                        String imageKey = (String) it.next();
                        // A later load overwrites entries that have the same key and keeps all
                        // others.
                        this.b(imageKey, images.getString(imageKey));
                    }
                }

                JSONObject texts = root.getJSONObject("text");
                if (texts != null) {
                    Iterator it1 = texts.keys();

                    while (it1.hasNext()) {
                        String key = (String) it1.next();
                        this.a(key, texts.getString(key));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void b(String key, String path) {
        this.a.put(key, path);
    }

    public String c(String key) {
        return (String) this.a.get(key);
    }

    public Bitmap d(String key) {
        String relativePath = this.c(key);
        if (!TextUtils.isEmpty(relativePath)) {
            // Example: a base of "/data/skin" and a path of "img/logo.png" give
            // "/data/skin/img/logo.png" with the platform separator.
            String absolutePath = this.d + File.separator + relativePath;
            File file = new File(absolutePath);
            if (file.isFile() && file.exists()) {
                // decodeFile returns null for a file it cannot decode, so callers fall back
                // exactly as they do for a missing file.
                return BitmapFactory.decodeFile(absolutePath);
            }
        }

        return null;
    }
}
