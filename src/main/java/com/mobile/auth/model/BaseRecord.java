package com.mobile.auth.model;

/**
 * A record the SDK stores in its databases and uploads.
 */
public class BaseRecord {
}
