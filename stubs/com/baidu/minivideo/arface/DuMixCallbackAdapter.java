// Stand-in for the AR face engine's empty DuMixCallback, which callers subclass to override only
// the callbacks they need. No AR engine runs here, so none of them is called.
package com.baidu.minivideo.arface;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;

public class DuMixCallbackAdapter implements DuMixCallback {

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
