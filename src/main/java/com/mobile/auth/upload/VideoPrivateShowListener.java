package com.mobile.auth.upload;

/**
 * Where an uploader reads the records of type T it uploads.
 */
public interface VideoPrivateShowListener<T> {
}
