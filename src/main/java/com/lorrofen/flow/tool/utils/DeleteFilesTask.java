/*
 * Deletes two filesystem paths recursively, the first and then the second, as a Runnable so the
 * work can run on another thread; create hides the constructor and returns only the Runnable type.
 */
package com.lorrofen.flow.tool.utils;

import com.lorrofen.flow.common.FileUtils2;

import java.io.File;

final class DeleteFilesTask implements Runnable {

    private final String firstPath;
    private final String secondPath;

    private DeleteFilesTask(String firstPath, String secondPath) {
        this.firstPath = firstPath;
        this.secondPath = secondPath;
    }

    public static Runnable create(String firstPath, String secondPath) {
        return new DeleteFilesTask(firstPath, secondPath);
    }

    @Override
    public void run() {
        FileUtils2.deleteRecursively(new File(firstPath));
        FileUtils2.deleteRecursively(new File(secondPath));
    }
}
