/*
 * Holds two error event codes, for the audio recorder and for the media codec, and static
 * postEventToHandler overloads that take a revision id, an event code, and extra integer or object
 * arguments.
 */
package com.valrorel.baseutil;

public class EventHandler {
	public static final int AUDIORECORDER_ERROR	= 0x1000;
	public static final int MEDIACODEC_ERROR	= 0x1001;
	public static void postEventToHandler(int revisionId) {
	}
	public static void postEventToHandler(int what, int revisionId) {
	}
	public static void postEventToHandler(int what, int err, int code) {
	}
	public static void postEventToHandler(int what, int arg1, int arg2, Object obj) {
	}
}
