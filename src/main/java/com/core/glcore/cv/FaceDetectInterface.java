/*
 * Declares one callback through which an implementer receives an MMCVInfo.
 */
package com.core.glcore.cv;

public interface FaceDetectInterface {
    public void setMMCVInfo(MMCVInfo mmcvInfo);
}
