/*
 * Lists three image sources: remote, memory cache and disk cache.
 */
package com.lorrofen.flow.commonui.image.type;

public enum  DataSource {
    REMOTE,
    MEMORY_CACHE,
    DISK_CACHE
}
