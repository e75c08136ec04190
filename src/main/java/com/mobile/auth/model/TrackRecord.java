package com.mobile.auth.model;

/**
 * A tracking event of the SDK, uploaded by TrackUploader.
 */
public class TrackRecord extends BaseRecord {
}
