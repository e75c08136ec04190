package com.mobile.auth.upload.config;

/**
 * The upload state an uploader keeps.
 */
public class UploadStore {
}
