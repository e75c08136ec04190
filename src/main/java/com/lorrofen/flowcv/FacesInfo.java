/*
 * Plain holder for per-face results; facesinfo_ stays null until filled.
 */
package com.lorrofen.flowcv;

public class FacesInfo {
    public SingleFaceInfo[] facesinfo_;
}
