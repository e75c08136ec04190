/*
 * Runnable that captures an executor, a MonitorStruct, a tag and a MonitorReporter in final
 * fields, set once in the constructor, so its native run() has them whenever it is later executed.
 */
package com.mobile.auth.gatewayauth.support;

import com.mobile.auth.gatewayauth.MonitorReporter;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class MonitorExecutor$1 implements Runnable {
	final MonitorExecutor executor;
	final MonitorStruct struct;
	final String tag;
	final MonitorReporter reporter;

	static {
		System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
	}

	MonitorExecutor$1(MonitorExecutor executor, MonitorStruct struct, String tag, MonitorReporter reporter) {
		this.executor = executor;
		this.struct = struct;
		this.tag = tag;
		this.reporter = reporter;
	}

	@Override
	public native void run();
}
