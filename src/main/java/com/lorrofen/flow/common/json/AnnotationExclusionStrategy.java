/*
 * Gson exclusion rule that drops every field carrying the Exclude annotation and never skips a
 * whole class; JsonUtils installs it in its excluding instance.
 */
package com.lorrofen.flow.common.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return field.getAnnotation(Exclude.class) != null;
    }
}
