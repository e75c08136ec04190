// Stand-in for the DuMix AR SDK capture result delivered to the recorder's onCapture.
package com.baidu.ar.capture;

public interface ICaptureResult {
}
