/*
 * Keeps key-value pairs in insertion order in a doubly linked list, with linear key lookup. Each
 * iterator it hands out is registered in a weak map, and remove notifies every registered iterator
 * before unlinking the node so they can step past it. Ascending iterators stop at the tail they
 * saw when created. Forward iterators follow live links and so also see later appends.
 */
package com.baidu.bdtask.framework.ui.mvvm.data;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    // Both head and tail are null exactly when the map is empty.
    private Node<K, V> head;
    private Node<K, V> tail;
    // Keys are weak, so an iterator nobody references drops out on its own; the Boolean values are
    // never read.
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    private int size = 0;

    // Returns the first node whose key equals k, or null when there is none.
    protected Node<K, V> findNode(K k) {
        Node<K, V> node = head;
        while (node != null && !node.key.equals(k))
            node = node.next;
        return node;
    }

    // Keeps an existing value rather than replacing it, e.g. putIfAbsent("a", 2) on [a=1] returns
    // 1 and leaves a=1; it returns null when it inserted.
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> current = findNode(key);
        if (current != null) {
            return current.value;
        }
        addNode(key, v);
        return null;
    }

    // Does no duplicate check itself; putIfAbsent runs findNode first.
    protected Node<K, V> addNode(@NonNull K key, @NonNull V value) {
        Node<K, V> newEntry = new Node<>(key, value);
        size++;
        if (tail == null) {
            head = newEntry;
            tail = head;
        } else {
            tail.next = newEntry;
            newEntry.prev = tail;
            tail = newEntry;
        }
        return newEntry;
    }

    public V remove(@NonNull K key) {
        Node<K, V> current = findNode(key);
        if (current == null)
            return null;
        size--;
        // Listeners run while the node is still linked, since they read its prev and next links to
        // move off it.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter: iterators.keySet()) {
                iter.onNodeRemoved(current);
            }
        }
        if (current.prev != null) {
            current.prev.next = current.next;
        } else {
            head = current.next;
        }

        if (current.next != null) {
            current.next.prev = current.prev;
        } else {
            tail = current.prev;
        }
        // The detached node keeps no links, so a stale reference to it reaches nothing further.
        current.next = null;
        current.prev = null;
        return current.value;
    }

    public int size() {
        return size;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Captures today's tail as its bound, so entries appended afterwards are not visited.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    public ForwardIterator forwardIterator() {
        ForwardIterator forwardIterator = new ForwardIterator();
        iterators.put(forwardIterator, false);
        return forwardIterator;
    }

    // Equal only with the same size and pairwise-equal entries in the same order, so [a=1, b=2]
    // differs from [b=2, a=1].
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableMap)) {
            return false;
        }
        IterableMap map = (IterableMap) obj;
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2)))
                return false;
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public String toString() {
        // Yields "[a=1, b=2]", or "[]" when the map is empty.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(@NonNull Node<K, V> node);
    }

    // Inner class, so it reads the map's current head; started means positioned before the first
    // entry.
    class ForwardIterator implements NodeRemovalListener<K, V>, Iterator {

        private Node<K, V> current;
        private boolean started = true;

        private ForwardIterator() {
        }

        @Override
        public Object next() {
            return nextEntry();
        }

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // Steps back to the predecessor so the next call returns the removed node's successor.
            // In a, b, c with current b, removing b makes current a, and next gives c. If a was
            // current, it restarts from the new head.
            if (node == current) {
                current = current.prev;
                started = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (started) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        public Map.Entry<K, V> nextEntry() {
            if (started) {
                started = false;
                current = head;
            } else {
                current = (current != null) ? current.next : null;
            }
            return current;
        }
    }

    // Walks next links from start up to and including end.
    static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        Node<K, V> getNext(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> getPrev(Node<K, V> node) {
            return node.prev;
        }
    }

    // Visits nodes from current through end inclusive, in the direction given by getNext and
    // getPrev.
    private static abstract class BaseIterator<K, V> implements NodeRemovalListener<K, V>, Iterator {
        Node<K, V> current;
        Node<K, V> end;

        @Override
        public Object next() {
            return nextEntry();
        }

        BaseIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            current = start;
        }

        @Override
        public boolean hasNext() {
            return current != null;
        }

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // The node removed is the last one left to visit, so iteration ends.
            if (end == node && node == current) {
                current = null;
                end = null;
            }

            // Pulls the bound back to a live node; if no predecessor exists, end becomes null and
            // advance stops.
            if (end == node) {
                end = getPrev(end);
            }

            // Moves forward using the already updated end, e.g. a, b, c with current b: removing b
            // gives current c.
            if (current == node) {
                current = advance();
            }
        }

        private Node<K, V> advance() {
            // Stops after returning end; a null end means the range is exhausted.
            if (current == end || end == null) {
                return null;
            }
            return getNext(current);
        }

        /**
         * Once exhausted it returns null instead of throwing.
         */
        public Map.Entry<K, V> nextEntry() {
            Node<K, V> result = current;
            current = advance();
            return result;
        }

        abstract Node<K, V> getNext(Node<K, V> node);

        abstract Node<K, V> getPrev(Node<K, V> node);
    }


    // Key and value are fixed, and setValue always throws; equality compares both key and value.
    static class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        final K key;
        @NonNull
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        @NonNull
        public K getKey() {
            return key;
        }

        @Override
        @NonNull
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }
    }
}
