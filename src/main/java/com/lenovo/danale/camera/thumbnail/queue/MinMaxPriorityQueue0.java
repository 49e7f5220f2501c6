/*
 * Holds elements in a list kept in ascending comparator order, built through
 * orderedBy(...).maximumSize(n).create(). Inserts go through evictSmallestIfFull, which finds the
 * slot by a linear scan, so each insert costs O(n). pollLast pops from the end of the list. The
 * bound is checked only on insert, and only one element is dropped per insert.
 */
package com.lenovo.danale.camera.thumbnail.queue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A bounded priority queue open at both ends: pollLast takes the greatest element, and an insert
 * into a full queue pushes out the smallest one. Not thread-safe.
 */
public class MinMaxPriorityQueue0<E> {

    private final Comparator<? super E> comparator;
    private final int maximumSize;
    /** Kept sorted, smallest first. */
    private final List<E> elements = new ArrayList<>();

    private MinMaxPriorityQueue0(Comparator<? super E> comparator, int maximumSize) {
        this.comparator = comparator;
        this.maximumSize = maximumSize;
    }

    public static <E> Builder<E> orderedBy(Comparator<? super E> comparator) {
        return new Builder<>(comparator);
    }

    public static class Builder<E> {
        private final Comparator<? super E> comparator;
        /**
         * Unbounded by default. A size of zero or less makes every insert give back the smallest
         * element at once.
         */
        private int maximumSize = Integer.MAX_VALUE;

        private Builder(Comparator<? super E> comparator) {
            this.comparator = comparator;
        }

        public Builder<E> maximumSize(int maximumSize) {
            this.maximumSize = maximumSize;
            return this;
        }

        public MinMaxPriorityQueue0<E> create() {
            return new MinMaxPriorityQueue0<>(comparator, maximumSize);
        }
    }

    /**
     * Uses equals, not the comparator, and scans the whole list.
     */
    public boolean contains(Object o) {
        return elements.contains(o);
    }

    public int size() {
        return elements.size();
    }

    /**
     * Removes and returns the greatest element, or null when empty.
     */
    public E pollLast() {
        return elements.isEmpty() ? null : elements.remove(elements.size() - 1);
    }

    /**
     * Inserts e. If the queue then holds more than its maximum size, the smallest element (which
     * may be e) is removed and returned; otherwise null.
     */
    public E evictSmallestIfFull(E e) {
        int i = 0;
        // Scanning past elements equal to e places it after them, so among ties the older ones sit
        // nearer the front and are evicted first. Example with ints and a maximum of 3, holding
        // [2,5,7]: inserting 5 gives [2,5,5,7], then 2 is removed and returned.
        while (i < elements.size() && comparator.compare(elements.get(i), e) <= 0) {
            i++;
        }
        elements.add(i, e);
        return elements.size() > maximumSize ? elements.remove(0) : null;
    }
}
