/*
 * Text view that, on API levels above N, loads a font file from the app's typeface directory and
 * applies it with subpixel and anti-alias paint flags. The Typeface is held in a static field
 * shared by all instances, so the file is read only once after the first successful load.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorrofen.flow.common.FilePathConstants;
import com.lorrofen.flow.common.FileUtils;

import java.io.File;

public class FlowBrandTextView extends AppCompatTextView {
    private static Typeface cachedTypeface;

    public FlowBrandTextView(Context context) {
        this(context, null);
    }

    public FlowBrandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBrandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandTypeface();
    }

    private void applyBrandTypeface() {
        //大于Android 7.0
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            File file = getTypefaceFile();
            if(file == null)return;
            try {
                if(cachedTypeface == null) {
                    // If creation throws, the cache stays null and the next instance tries again.
                    cachedTypeface = Typeface.createFromFile(file);
                }
                //开启亚像素和抗锯齿
                setPaintFlags(getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                setTypeface(cachedTypeface);
            } catch (Throwable ignored) {
            }
        }
    }

    @Nullable
    private File getTypefaceFile() {
        // No separator is inserted, so TYPEFACE_DIR must end with one.
        File file = new File(FilePathConstants.TYPEFACE_DIR + "NotoSansHans-Medium.otf");
        boolean ready = FileUtils.isFileExist(file.getAbsolutePath());
        return ready ? file : null;
    }
}
