/*
 * Integer rectangle held in x_, y_, width_ and height_, all zero initially.
 */
package com.lorrofen.flowcv;

public class MMRect {
    public int x_;
    public int y_;
    public int width_;
    public int height_;

    public MMRect() {
        x_ = 0;
        y_ = 0;
        width_ = 0;
        height_ = 0;
    }
}
