// Stand-in for the DuMix AR SDK error kind passed to DuMixCallback.onError.
package com.baidu.ar;

public enum DuMixErrorType {
}
