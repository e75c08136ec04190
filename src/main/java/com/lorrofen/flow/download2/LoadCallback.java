/*
 * Callback contract for loaders, with two success forms, failure, and progress as loaded and total
 * counts, plus two adapter base classes.
 */
package com.lorrofen.flow.download2;

/**
 * 下载回调
 *
 */
public interface LoadCallback {

    void success(String path);

    void success(String path, String filePath);

    void fail();

    void progress(int loaded, int total);

    /**
     * Adapter whose methods all do nothing, so subclasses override only what they need.
     */
    abstract class EmptyLoadCallback implements LoadCallback {

        @Override
        public void fail() {
        }

        @Override
        public void success(String path) {
        }

        @Override
        public void success(String path, String filePath) {
        }

        @Override
        public void progress(int loaded, int total) {
        }

    }

    abstract class DefaultLoadCallback implements LoadCallback {

        @Override
        public void fail() {
        }

        @Override
        public void success(String path) {
        }

        /**
         * Forwards the two-argument success to success(filePath). Subclasses that only override
         * the one-argument form therefore still receive the second path.
         */
        @Override
        public void success(String path, String filePath) {
            success(filePath);
        }

        @Override
        public void progress(int loaded, int total) {
        }

        /**
         * Extra progress hook outside the interface; it does nothing by default.
         */
        public void progressOther(int progress) {
        }

    }

}
