/*
 * Scored, labelled rectangle whose defaults are score 0, class index 0 and name "NAN".
 */
package com.lorrofen.flowcv;

public class MMBox extends MMRect {
    public float score_;
    public int class_index_;
    public String class_name_;

    public MMBox() {
        score_ = 0.0f;
        class_index_ = 0;
        class_name_ = "NAN";
    }
}
