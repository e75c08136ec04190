/*
 * Test screen that loads test.jpg from the root of external storage into an ImageView; a second
 * button shows the image run through the Anti filter. The filter runs synchronously on the main
 * thread, through one ImageFilterUtil created in onCreate().
 */
package com.lorrofen.flow.staticfilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class OfflineActivity extends Activity {

    private ImageView imageView;
    private int clickCount = 0;
    private Bitmap bitmap = null;
    private ImageFilterUtil filterUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        filterUtil = new ImageFilterUtil();
        imageView = (ImageView) findViewById(R.id.imageView);

        findViewById(R.id.load_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is fixed; a missing file sets bitmap to null and leaves the shown image
                // unchanged.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/test.jpg";
                bitmap = loadBitmap(path);
                if (bitmap == null) {
                    Log.i("Button", "bitmap is null");
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });


        findViewById(R.id.conv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until an image has loaded; each click filters the originally loaded
                // bitmap again, not the last result.
                if (bitmap != null) {
                    clickCount++;
                    Bitmap bm = filterUtil.filter(bitmap, ImageFilterUtil.StaticFilterType.S_Filter_Anti);
                    imageView = (ImageView) findViewById(R.id.imageView);
                    imageView.setImageBitmap(bm);
                }
            }
        });
    }

    /**
     * Decodes the whole file into a bitmap and returns null when the file cannot be opened.
     */
    public Bitmap loadBitmap(final String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(imgPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
