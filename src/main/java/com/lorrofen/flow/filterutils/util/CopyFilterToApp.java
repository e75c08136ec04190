/*
 * Copies two zipped packs from the app assets into the cache directory and unpacks them there, on
 * the IntentService worker thread. onHandleIntent runs extractFilterPack for each pack in turn.
 * extractFilterPack clears the old folder, copies the asset zip with copyAssetToFile and
 * writeStreamToFile, decompresses it, then deletes the zip. Errors are printed and swallowed, so a
 * pack that fails does not stop the next one.
 */
package com.lorrofen.flow.filterutils.util;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import com.core.glcore.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyFilterToApp extends IntentService {
    int filterVersion = 9;
    int stickersVersion = 1;

    public CopyFilterToApp() {
        super("CopyFilterToApp");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        Log.i("lumen", "onHandleIntent started");
        extractFilterPack("light_room_filters", filterVersion);
        extractFilterPack("stickers", stickersVersion);
    }

    private void extractFilterPack(String dirName, int version) {
        // The copied zip sits beside its target folder with the counter appended, e.g.
        // light_room_filters.zip.9 next to the folder light_room_filters.
        String zip = FileUtil.getCacheDirectory(this) + "/" + dirName + ".zip." + filterVersion;
        String uzip = FileUtil.getCacheDirectory(this) + "/" + dirName;
        File zipFile = new File(zip);
        File resfolder = new File(uzip);

        if (resfolder.exists()) {
        }
        // The previous unpacked folder is removed on every run before copying, so files from an
        // earlier extraction do not mix with the new ones.
        FileUtil.deleteFile(uzip);
        copyAssetToFile(dirName + ".zip", zip);

        try {
            FileUtil.ZipUtil.decompress(zip);
            if (zipFile.exists()) {
                // The zip is removed only when decompress returns without throwing; after a
                // failure it stays in the cache.
                zipFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the asset by name, creates missing parent folders of dest, then hands the stream to
     * writeStreamToFile, which closes it; a missing asset is printed and nothing is written.
     */
    private void copyAssetToFile(String assset, String dest) {

        AssetManager assetManager = getResources().getAssets();
        InputStream in = null;
        try {
            in = assetManager.open(assset);
            File file = new File(dest);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            writeStreamToFile(in, new File(dest));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void writeStreamToFile(InputStream input, File file) {

        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input is closed here as well, so this method releases the asset stream that
            // copyAssetToFile opened.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
