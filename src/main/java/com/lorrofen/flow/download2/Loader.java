/*
 * Single-method contract: start a load and report its outcome to the given callback.
 */
package com.lorrofen.flow.download2;

/**
 * 加载器接口
 *
 */
public interface Loader {

    void start(LoadCallback callback);

}
