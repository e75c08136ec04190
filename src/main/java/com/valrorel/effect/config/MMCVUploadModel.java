/*
 * Plain data holder for an integer type, a path and a float score.
 */
package com.valrorel.effect.config;

public class MMCVUploadModel {
    public int type;
    public String path;
    public float score;
}
