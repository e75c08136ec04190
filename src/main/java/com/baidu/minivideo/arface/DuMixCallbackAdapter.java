package com.baidu.minivideo.arface;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;

/**
 * A DuMixCallback that ignores every call, so users override only the ones they need.
 */
public abstract class DuMixCallbackAdapter implements DuMixCallback {

    @Override
    public void onSetup(boolean success, DuMixInput input, DuMixOutput output) {
    }

    @Override
    public void onCaseCreate(boolean success, String caseName, String context) {
    }

    @Override
    public void onError(DuMixErrorType errorType, String errorName, String errorMsg) {
    }
}
