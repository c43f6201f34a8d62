package heap;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A standard Hash Table
 */
public class HashTable<K, V> implements Iterable<HashTable<K, V>.Pair> {

    /**
     * The Pair class records key-value pairs
     */
    public class Pair {
        protected K key;
        protected V value;
        protected Pair next;

        /** Construct a pair object */
        public Pair(K k, V v) {
            key = k;
            value = v;
            next = null;
        }

        public Pair(K k, V v, Pair nxt) {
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
        return new mapIterator(this);
    }

    /**
     * An iterator over the pairs of this table, bucket by bucket
     */
    class mapIterator implements Iterator<Pair> {

        mapIterator(HashTable<K, V> table) {

        }

        @Override
        public boolean hasNext() {
            if (cur != null && cur.next != null) {
                return true;
            }
            // Checks whether any bucket from index onward is non-empty. The bucket held by cur has
            // already been passed, since next advanced index beyond it.
            for (int i = index; i < getCapacity(); i++) {
                if (buckets[i] != null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Pair next() throws NoSuchElementException {
            // Follows the current chain before moving to the next non-empty bucket. Modifying the
            // table during iteration leaves this walk undefined.
            if (cur != null && cur.next != null) {
                cur = cur.next;
                return cur;
            } 
            while (index < getCapacity()) {
                if (buckets[index] != null) {
                    cur = buckets[index];
                    ++index;
                    return cur;
                }
                ++index;
            }

            throw new NoSuchElementException();

        }

        protected int index = 0;
        protected Pair cur = null;
    }

    /** Construct an empty table with the default initial bucket capacity */
    public HashTable() {
        this(17);
    }

    /** Construct a table with `capacity` of buckets */
    public HashTable(int capacity) {
        this.buckets = createBucketArray(capacity);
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
        // A null key throws NullPointerException here.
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
            // A match at the chain head unlinks it by moving the bucket to the next node.
            buckets[index] = cur.next;
            this.size--;
            return cur.value;
        }

        // cur trails one node behind the match so that the match can be unlinked.
        while (cur.next != null) {
            if (cur.next.key.equals(key)) {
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

            // Size is reset because the re-puts below count every pair again. A re-put can itself
            // reach 0.8 and grow again while the loop still reads bucketsCopy.
            this.size = 0;

            for (int i = 0; i < bucketsCopy.length; i++) {

                Pair cur = bucketsCopy[i];

                while (cur != null) {
                    // Nodes are re-inserted as new Pairs through put. The old chains are only
                    // read, never relinked.
                    this.put(cur.key, cur.value);
                    cur = cur.next;
                }
            }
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
        return (Pair[]) (new HashTable<?, ?>.Pair[capacity]);
    }

    protected Pair[] buckets;
    protected int size;
}
