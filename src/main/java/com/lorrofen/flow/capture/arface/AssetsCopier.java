package com.lorrofen.flow.capture.arface;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the app's assets, with its sub-folders, into a folder on disk.
 */
public class AssetsCopier {

    private final AssetManager assets;

    public AssetsCopier(Context context) {
        this.assets = context.getAssets();
    }

    /**
     * Returns false when any entry could not be read or written; entries copied before the
     * failure stay.
     */
    public boolean copy(String assetPath, File dstDir) {
        try {
            copyEntry(assetPath, dstDir);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void copyEntry(String assetPath, File dst) throws IOException {
        String[] children = assets.list(assetPath);
        if (children != null && children.length > 0) {
            // A folder: list() names its entries; a file lists nothing.
            dst.mkdirs();
            for (String child : children) {
                copyEntry(assetPath + "/" + child, new File(dst, child));
            }
            return;
        }
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = assets.open(assetPath);
        OutputStream out = new FileOutputStream(dst);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
