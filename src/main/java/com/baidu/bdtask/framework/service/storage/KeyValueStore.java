/*
 * Stores strings and string sets by key, and getters may return null. putStringSet takes the set
 * first and the key second, the reverse of putString.
 */
package com.baidu.bdtask.framework.service.storage;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {

    @Nullable
    String getString(@NotNull String key);
    void putString(@NotNull String key, @NotNull String value);
    void putStringSet(@NotNull Set<String> values, @NotNull String key);
    @Nullable
    Set<String> getStringSet(@NotNull String key);
    void remove(@NotNull String key);
}
