// Stand-in for the DuMix AR SDK input description passed to DuMixCallback.onSetup.
package com.baidu.ar;

public class DuMixInput {
}
