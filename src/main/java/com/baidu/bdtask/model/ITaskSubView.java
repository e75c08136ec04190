/*
 * Lets a task sub view report whether it is a toast, a layer or a modal, and defines integer codes
 * for the sub view types.
 */
package com.baidu.bdtask.model;

import com.baidu.bdtask.framework.annotation.SourceKeep;

@SourceKeep
public interface ITaskSubView {

    boolean isToast();

    boolean isLayer();

    boolean isModal();

    final class CompanionObject {
        static final CompanionObject INSTANCE = new CompanionObject();

        private CompanionObject() {
        }
    }

    /**
     * Single shared instance with no members of its own.
     */
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * Codes run from 1 to 4; CUSTOM_LAYER_TYPE has no matching predicate among the three above.
     */
    int TOAST_TYPE = 1;
    int LAYER_TYPE = 2;
    int MODAL_TYPE = 3;
    int CUSTOM_LAYER_TYPE = 4;
}
