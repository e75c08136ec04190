package com.mobile.auth.upload.config;

/**
 * A service an uploader consults (ConfigManager: whether uploading is on).
 */
public interface ManagerService {

    boolean a();
}
