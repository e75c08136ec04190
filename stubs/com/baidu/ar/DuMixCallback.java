// Stand-in for the DuMix AR SDK callback (engine set up, case created, error). No AR engine runs
// here, so none of them is called.
package com.baidu.ar;

public interface DuMixCallback {

    void onSetup(boolean success, DuMixInput input, DuMixOutput output);

    void onCaseCreate(boolean success, String caseName, String context);

    void onError(DuMixErrorType errorType, String errorName, String errorMsg);
}
