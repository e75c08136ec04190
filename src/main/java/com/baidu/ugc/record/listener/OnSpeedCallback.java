/*
 * Callback interface through which a speed value is passed as a float.
 */
package com.baidu.ugc.record.listener;

public interface OnSpeedCallback {

    void setSpeed(float speed);
}
