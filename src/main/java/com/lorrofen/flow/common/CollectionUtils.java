package com.lorrofen.flow.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for lists and maps.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /** True when the list has a first element and that element is not null. */
    public static boolean hasNonEmptyFirst(List<?> list) {
        return !isEmpty(list) && list.get(0) != null;
    }

    /** The list itself, or a new empty list in place of null. */
    public static <T> List<T> nullToEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return nullToEmpty(list);
    }

    public static <T> T getFirst(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    public static <T> T getFirstOrNull(List<T> list) {
        return getFirst(list);
    }

    public static <T> T getLast(List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }

    /** Removes and returns the last element, or null for an empty list. */
    public static <T> T removeLast(List<T> list) {
        return isEmpty(list) ? null : list.remove(list.size() - 1);
    }

    public static <T> List<T> singletonList(T item) {
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    /** A new list of the elements from {@code from} to {@code to}, both clamped to the list's bounds. */
    public static <T> List<T> safeSubList(List<T> list, int from, int to) {
        int size = list == null ? 0 : list.size();
        int start = Math.max(0, Math.min(from, size));
        int end = Math.max(start, Math.min(to, size));
        return size == 0 ? new ArrayList<T>() : new ArrayList<>(list.subList(start, end));
    }

    public static <T> List<T> subList(List<T> list, int from, int to) {
        return safeSubList(list, from, to);
    }

    public static <T> List<T> takeFirst(List<T> list, int count) {
        return safeSubList(list, 0, count);
    }

    /** Splits the list into consecutive rows of {@code size} elements; the last row may be shorter. */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> rows = new ArrayList<>();
        for (int i = 0; i < nullToEmpty(list).size(); i += size) {
            rows.add(safeSubList(list, i, i + size));
        }
        return rows;
    }

    /** {@code count} evenly spaced timestamps over {@code duration}, the first at {@code start}. */
    public static List<Long> splitTimestamps(int count, long duration, long start) {
        List<Long> timestamps = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            timestamps.add(start + duration * i / count);
        }
        return timestamps;
    }
}
