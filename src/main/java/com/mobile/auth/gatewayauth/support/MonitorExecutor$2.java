/*
 * Runnable holding an executor and a MonitorReporter in final fields, set once in the constructor,
 * for its native run() to use.
 */
package com.mobile.auth.gatewayauth.support;

import com.mobile.auth.gatewayauth.MonitorReporter;

class MonitorExecutor$2 implements Runnable {
	final MonitorExecutor executor;
	final MonitorReporter reporter;

	static {
		System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
	}

	MonitorExecutor$2(MonitorExecutor executor, MonitorReporter reporter) {
		this.executor = executor;
		this.reporter = reporter;
	}

	@Override
	public native void run();
}
