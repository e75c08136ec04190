package com.mobile.auth.model;

/**
 * A log line of the SDK, kept in LogDatabase until it is uploaded.
 */
public class LogRecord extends BaseRecord {
}
