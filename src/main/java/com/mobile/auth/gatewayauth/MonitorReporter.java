package com.mobile.auth.gatewayauth;

/**
 * Receives the SDK's monitoring records; MonitorExecutor hands them over in its native code.
 */
public interface MonitorReporter {
}
