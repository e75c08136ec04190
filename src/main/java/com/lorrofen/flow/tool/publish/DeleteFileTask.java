/*
 * Deletes one file or directory tree when run, so the deletion can be queued on a background
 * thread instead of blocking the caller.
 */
package com.lorrofen.flow.tool.publish;

import com.lorrofen.flow.common.FileUtils2;

import java.io.File;

final class DeleteFileTask implements Runnable {

    private final File file;

    private DeleteFileTask(File file) {
        this.file = file;
    }

    public static Runnable create(File file) {
        return new DeleteFileTask(file);
    }

    @Override
    public void run() {
        FileUtils2.deleteRecursively(file);
    }
}
