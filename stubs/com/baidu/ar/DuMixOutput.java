// Stand-in for the DuMix AR SDK output description passed to DuMixCallback.onSetup.
package com.baidu.ar;

public class DuMixOutput {
}
