package com.lorrofen.flow.filterutils.util;

/**
 * Log tag of a filter class: named after the owner's class, or given as a tag and a line prefix.
 */
public class Logger {

    private final String tag;
    private final String prefix;

    public Logger(Object owner) {
        this(owner.getClass().getSimpleName(), "");
    }

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }
}
