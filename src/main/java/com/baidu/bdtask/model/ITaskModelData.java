/*
 * Serializable contract for task model data that can report whether it is empty, produce a deep
 * copy and export itself as JSON.
 */
package com.baidu.bdtask.model;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@SourceKeep
public interface ITaskModelData extends Serializable {
    boolean isEmpty();

    @NotNull
    ITaskModelData deepCopy();

    @NotNull
    JSONObject toJson() throws JSONException;

    final class Utils {

        public static boolean isDefault(ITaskModelData data) {
            // Returns false for every argument, null included.
            return false;
        }
    }
}
