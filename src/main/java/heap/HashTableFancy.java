package heap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A hash table that also keeps the insertion order of its keys
 */
public class HashTableFancy<K, V> implements Iterable<HashTableFancy<K, V>.Pair> {

    /**
     * The Pair class records key-value pairs
     */
    public class Pair {
        protected int index;
        protected K key;
        protected V value;
        protected Pair next;

        /** Construct a pair object */
        public Pair(K k, V v) {
            // The index records the table size at construction, which is the insertion position
            // before size++. Removals and rehashing are not reflected in it.
            index = getSize();
            key = k;
            value = v;
            next = null;
        }

        public Pair(K k, V v, Pair nxt) {
            index = getSize();
            key = k;
            value = v;
            next = nxt;
        }

        /**
         * Returns a string representation of this pair
         */
        @Override
        public String toString() {
            return "(" + key + ", " + value + ")";
        }
    }

    /** Return the table iterator */
    @Override
    public Iterator<Pair> iterator() {
        return new mapIteratorFancy(this);
    }

    /**
     * An iterator over the pairs of this table in insertion order
     */
    class mapIteratorFancy implements Iterator<Pair> {

        mapIteratorFancy(HashTableFancy<K, V> table) {

        }

        @Override
        public boolean hasNext() {
            return index < order.size();
        }

        @Override
        public Pair next() throws NoSuchElementException {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            // Each step looks up the next key in order again in the buckets. A pair whose key is
            // missing makes this return null without advancing the iterator.
            int index = Math.floorMod(order.get(this.index).hashCode(), getCapacity());
            if (buckets[index] == null) {
                return null;
            }

            Pair cur = buckets[index];

            while (!cur.key.equals(order.get(this.index))) {
                if (cur.next == null) {
                    return null;
                }
                cur = cur.next;
            }

            this.index += 1;
            return cur;
        }

        protected int index = 0;
    }

    /** Construct an empty table with the default initial bucket capacity */
    public HashTableFancy() {
        this(17);
        // Redundant after this(17), which has already created order.
        this.order = new LinkedList<K>();
    }

    /** Construct a table with `capacity` of buckets */
    public HashTableFancy(int capacity) {
        this.buckets = createBucketArray(capacity);
        this.order = new LinkedList<K>();
    }

    /** Return the number of key-value-mappings in this map */
    public int getSize() {
        return size;
    }

    /** Return the capacity of this map */
    public int getCapacity() {
        return buckets.length;
    }

    /**
     * Return the value that the specified key is mapped to, or null if this map
     * contains no mapping for the key
     */
    public V get(K key) {
        int index = Math.floorMod(key.hashCode(), getCapacity());

        if (buckets[index] == null) {
            return null;
        }

        Pair cur = buckets[index];

        while (!cur.key.equals(key)) {
            if (cur.next == null) {
                return null;
            }
            cur = cur.next;
        }

        return cur.value;
    }

    /**
     * If key is already in the dict, then update the value and return the old
     * value
     */
    public V put(K key, V val) {
        int index = Math.floorMod(key.hashCode(), getCapacity());

        if (buckets[index] == null) {
            // A key is recorded in order only when it is newly inserted. Updating an existing key
            // keeps its original position.
            order.add(key);
            buckets[index] = new Pair(key, val);
            this.size++;
            growIfNeeded();
            return null;
        }

        Pair cur = buckets[index];

        while (true) {
            if (cur.key.equals(key)) {
                V old = cur.value;
                cur.value = val;
                return old;
            }
            if (cur.next == null) {
                order.add(key);
                cur.next = new Pair(key, val);
                this.size++;
                growIfNeeded();
                return null;
            }
            cur = cur.next;
        }
    }

    /**
     * Return true if this map contains a mapping for the specified key
     */
    public boolean containsKey(K key) {
        int index = Math.floorMod(key.hashCode(), getCapacity());

        Pair cur = buckets[index];

        while (cur != null) {
            if (cur.key.equals(key)) {
                return true;
            }
            cur = cur.next;
        }

        return false;
    }

    /**
     * Remove the mapping for this key from this map if present. Return the value
     * that the specified key is mapped to, or null if this map contains no mapping
     * for the key
     */
    public V remove(K key) {
        int index = Math.floorMod(key.hashCode(), getCapacity());

        Pair cur = buckets[index];

        if (cur == null) {
            return null;
        }

        if (cur.key.equals(key)) {
            // LinkedList.remove(Object) drops the first equal key, scanning the list in linear
            // time.
            order.remove(cur.key);
            buckets[index] = cur.next;
            this.size--;
            return cur.value;
        }

        while (cur.next != null) {
            if (cur.next.key.equals(key)) {
                order.remove(cur.next.key);
                V value = cur.next.value;
                cur.next = cur.next.next;
                this.size--;

                return value;
            }
            cur = cur.next;
        }
        return null;
    }

    /**
     * Double the capacity and rehash once the load factor reaches 0.8
     */
    private void growIfNeeded() {
        // Checked after each insert of a new key. At capacity 17, the 14th key (14/17 ≈ 0.82)
        // triggers doubling to 34.
        if ((float) this.size / this.getCapacity() >= 0.8) {

            Pair[] bucketsCopy = buckets.clone();

            this.buckets = createBucketArray(this.getCapacity() * 2);

            this.size = 0;

            // rehashing calls put, which must not record the keys a second time
            LinkedList<K> orderCopy = this.order;
            this.order = new LinkedList<K>();

            for (int i = 0; i < bucketsCopy.length; i++) {

                Pair cur = bucketsCopy[i];

                while (cur != null) {
                    this.put(cur.key, cur.value);
                    cur = cur.next;
                }
            }

            this.order = orderCopy;
        }
    }

    /**
     * Prints every bucket and its pairs; used for debugging.
     */
    protected void dump() {
        System.out.println("Table size: " + getSize() + " capacity: " + getCapacity());
        for (int i = 0; i < buckets.length; i++) {
            System.out.print(i + ": --");
            Pair node = buckets[i];
            while (node != null) {
                System.out.print(">" + node + "--");
                node = node.next;
            }
            System.out.println("|");
        }
    }

    /**
     * Allocates an empty bucket array with the given capacity.
     */
    @SuppressWarnings("unchecked")
    protected Pair[] createBucketArray(int capacity) {
        return (Pair[]) (new HashTableFancy<?, ?>.Pair[capacity]);
    }

    protected Pair[] buckets;
    protected int size;
    protected LinkedList<K> order;
}
