/*
 * Keeps a binary min-heap of distinct values in an array list, with a hash table mapping each
 * value to its current slot so contains and changePriority need no scan. add appends an entry and
 * bubbleUp lifts it while its parent's priority is larger; poll swaps root and last, pops, then
 * bubbleDown restores order. Every move goes through swap, which keeps the table's slots in step
 * with the list.
 */
package heap;

import java.util.NoSuchElementException;

public final class Heap<V, P extends Comparable<P>> {
    /**
     * The Entry class records value-priority pairs
     */
    class Entry {
        public V value;
        public P priority;

        /** Construct an entry object */
        Entry(V v, P p) {
            value = v;
            priority = p;
        }

        /**
         * Returns a string representation of this entry
         */
        @Override
        public String toString() {
            return value.toString();
        }
    }

    public Heap() {
        c = new AList<>(10);
        map = new HashTable<>();
    }

    public void add(V v, P p) throws IllegalArgumentException {
        if (this.map.containsKey(v)) {
            throw new IllegalArgumentException();
        }
        // Recorded before append, c.size() is exactly the slot the new entry will occupy.
        this.map.put(v, this.c.size());
        this.c.append(new Entry(v, p));
        bubbleUp(this.c.size() - 1);

    }

    public int size() {
        return this.c.size();
    }

    protected void swap(int h, int k) {

        Entry temp = this.c.get(h);

        this.c.put(h, this.c.get(k));
        this.c.put(k, temp);

        // put returns the moved entry's previous slot, which is k, so that becomes the other
        // entry's new slot.
        Integer oldIndex = this.map.put(this.c.get(h).value, h);
        this.map.put(this.c.get(k).value, oldIndex);
    }

    protected void bubbleUp(int k) {
        if (k == 0) {
            return;
        }
        // The parent of slot k is (k-1)/2, e.g. slots 3 and 4 both have parent 1; equal priorities
        // stop the climb.
        if (this.c.get((k - 1) / 2).priority.compareTo(this.c.get(k).priority) > 0) {
            swap(k, (k - 1) / 2);
            bubbleUp((k - 1) / 2);
        }
    }

    public V peek() throws NoSuchElementException {
        if (this.c.size() == 0) {
            throw new NoSuchElementException();
        }
        return this.c.get(0).value;
    }

    public V poll() throws NoSuchElementException {
        if (this.c.size() == 0) {
            throw new NoSuchElementException();
        }
        swap(0, this.c.size() - 1);
        V value = this.c.pop().value;
        // The value leaves the map only after bubbleDown, whose swaps touch only entries still in
        // c.
        bubbleDown(0);
        map.remove(value);
        return value;

    }

    protected void bubbleDown(int k) {
        int smaller = smallerChild(k);
        // smallerChild may return a slot past the end, so the bounds check must short-circuit
        // before the get; after popping the last entry this stops at once.
        if (2 * k + 1 < this.c.size() && this.c.get(k).priority.compareTo(this.c.get(smaller).priority) > 0) {
            swap(k, smaller);
            bubbleDown(smaller);
        }
    }

    public boolean contains(V value) {
        return map.containsKey(value);
    }

    public void changePriority(V value, P priority) throws IllegalArgumentException {
        if (!contains(value)) {
            throw new IllegalArgumentException();
        }

        Integer index = this.map.get(value);
        P old = this.c.get(index).priority;
        this.c.get(index).priority = priority;

        if (old.equals(priority)) {
            return;
        }

        // In a min-heap a larger priority can only sink and a smaller one can only rise.
        if (old.compareTo(priority) < 0) {
            bubbleDown(index);
        } else {
            bubbleUp(index);
        }
    }

    private int smallerChild(int k) {
        // Without a right child this returns the left slot even if it does not exist; equal
        // children pick the right one.
        if (2 * k + 2 >= this.c.size()) {
            return 2 * k + 1;
        }

        if (this.c.get(2 * k + 1).priority.compareTo(this.c.get(2 * k + 2).priority) < 0) {
            return 2 * k + 1;
        }

        return 2 * k + 2;
    }

    protected AList<Entry> c;
    protected HashTable<V, Integer> map;

}
