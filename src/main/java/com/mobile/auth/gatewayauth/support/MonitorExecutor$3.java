/*
 * Runnable that keeps an executor and a message string in final fields for its native run().
 */
package com.mobile.auth.gatewayauth.support;

class MonitorExecutor$3 implements Runnable {
	final MonitorExecutor executor;
	final String message;

	static {
		System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
	}

	MonitorExecutor$3(MonitorExecutor executor, String message) {
		this.executor = executor;
		this.message = message;
	}

	@Override
	public native void run();
}
