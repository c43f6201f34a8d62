/*
 * Tests for HashTable covering the results of put, get, containsKey and remove, replacement of
 * existing keys, lookups and unlinking inside a shared bucket, growth from capacity 17 to 34,
 * iteration, an Integer.MIN_VALUE key in both table classes, and the iterator's behavior at its
 * end.
 */
package heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

public class HashTableTest {

    @Test
    public void putGetContainsRemove() {
        HashTable<String, Integer> table = new HashTable<>();
        // put returns null for a key not yet present, while a put of an existing key returns the
        // value it replaces.
        assertNull(table.put("one", 1));
        assertNull(table.put("two", 2));
        assertEquals(1, table.get("one"));
        assertTrue(table.containsKey("two"));
        assertFalse(table.containsKey("three"));
        // A missing key reads as null from get, and a second remove of the same key also returns
        // null instead of throwing.
        assertNull(table.get("three"));
        assertEquals(2, table.remove("two"));
        assertNull(table.remove("two"));
        assertFalse(table.containsKey("two"));
        // Only one is left after two was removed, so the size is 1.
        assertEquals(1, table.getSize());
    }

    @Test
    public void putExistingKeyReturnsOldValueAndKeepsSize() {
        HashTable<String, Integer> table = new HashTable<>();
        table.put("one", 1);
        assertEquals(1, table.put("one", 11));
        assertEquals(11, table.get("one"));
        assertEquals(1, table.getSize());
    }

    /** Keys 0, 17 and 34 share bucket 0, so the remove walks and unlinks inside a chain */
    @Test
    public void chainedKeysAreFoundAndRemoved() {
        HashTable<Integer, String> table = new HashTable<>();
        table.put(0, "a");
        table.put(17, "b");
        table.put(34, "c");
        assertEquals("c", table.get(34));
        assertEquals("b", table.remove(17));
        assertNull(table.get(17));
        assertEquals("a", table.get(0));
        assertEquals("c", table.get(34));
        // With 17 gone, removing 0 leaves 34 as the only key in that bucket, and it must still be
        // found.
        assertEquals("a", table.remove(0));
        assertEquals("c", table.get(34));
    }

    @Test
    public void growthKeepsEveryPair() {
        HashTable<Integer, Integer> table = new HashTable<>();
        for (int i = 0; i < 13; i++) {
            // Multiples of 17 all land in one bucket while capacity is 17, so growth has to rehash
            // a single long chain.
            table.put(i * 17, i);
        }
        // Thirteen pairs fit in capacity 17 and the fourteenth put doubles it to 34; every key is
        // then read back to show the rehash lost none.
        assertEquals(17, table.getCapacity());
        table.put(13 * 17, 13);
        assertEquals(34, table.getCapacity());
        assertEquals(14, table.getSize());
        for (int i = 0; i < 14; i++) {
            assertEquals(i, table.get(i * 17));
        }
    }

    @Test
    public void iterationVisitsEachPairOnce() {
        HashTable<Integer, String> table = new HashTable<>();
        table.put(0, "a");
        table.put(17, "b");
        table.put(5, "c");
        List<Integer> keys = new ArrayList<>();
        for (HashTable<Integer, String>.Pair pair : table) {
            keys.add(pair.key);
        }
        // Iteration order is not fixed, so keys are sorted by natural order before comparison.
        keys.sort(null);
        assertEquals(List.of(0, 5, 17), keys);
    }

    /** A key whose hashCode is Integer.MIN_VALUE works like any other in both tables */
    @Test
    public void minValueHashCodeKey() {
        HashTable<Integer, String> table = new HashTable<>();
        table.put(Integer.MIN_VALUE, "min");
        table.put(1, "one");
        assertEquals("min", table.get(Integer.MIN_VALUE));
        int count = 0;
        for (HashTable<Integer, String>.Pair pair : table) {
            // The loop only counts visits, and a count of two means the MIN_VALUE key was neither
            // skipped nor repeated.
            count++;
        }
        assertEquals(2, count);
        assertEquals("min", table.remove(Integer.MIN_VALUE));
        assertFalse(table.containsKey(Integer.MIN_VALUE));

        HashTableFancy<Integer, String> fancy = new HashTableFancy<>();
        fancy.put(Integer.MIN_VALUE, "min");
        fancy.put(1, "one");
        assertEquals("min", fancy.get(Integer.MIN_VALUE));
        Iterator<HashTableFancy<Integer, String>.Pair> it = fancy.iterator();
        // The fancy table must yield min before one, matching insertion order.
        assertEquals("min", it.next().value);
        assertEquals("one", it.next().value);
        assertEquals("min", fancy.remove(Integer.MIN_VALUE));
        assertFalse(fancy.containsKey(Integer.MIN_VALUE));
    }

    @Test
    public void errorPaths() {
        HashTable<String, Integer> table = new HashTable<>();
        table.put("one", 1);
        Iterator<HashTable<String, Integer>.Pair> it = table.iterator();
        it.next();
        // With one pair, a single next exhausts the iterator, and any further next must raise
        // NoSuchElementException.
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, () -> it.next());
    }
}
