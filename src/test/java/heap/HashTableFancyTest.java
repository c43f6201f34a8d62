/*
 * Tests that HashTableFancy iterates pairs in insertion order, keeps that order through growth and
 * value updates, and drops removed keys from iteration.
 */
package heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

public class HashTableFancyTest {

    private static List<Integer> keys(HashTableFancy<Integer, Integer> table) {
        List<Integer> keys = new ArrayList<>();
        for (HashTableFancy<Integer, Integer>.Pair pair : table) {
            keys.add(pair.key);
        }
        return keys;
    }

    @Test
    public void iteratesInInsertionOrderAcrossGrowth() {
        HashTableFancy<Integer, Integer> table = new HashTableFancy<>();
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Since 7 and 20 share no factor, i*7 mod 20 hits each of 0 to 19 once in shuffled
            // order, for example 0, 7, 14, 1, so insertion order differs from key order.
            int key = (i * 7) % 20;
            table.put(key, i);
            expected.add(key);
        }
        assertEquals(34, table.getCapacity());
        assertEquals(expected, keys(table));
    }

    @Test
    public void updateKeepsPlaceAndRemovedKeyIsGone() {
        HashTableFancy<Integer, Integer> table = new HashTableFancy<>();
        table.put(3, 0);
        table.put(1, 0);
        table.put(2, 0);
        // Re-putting key 3 returns its old value 0 and must not move it to the end of the
        // iteration order.
        assertEquals(0, table.put(3, 9));
        assertEquals(List.of(3, 1, 2), keys(table));
        assertEquals(0, table.remove(1));
        assertEquals(List.of(3, 2), keys(table));
        assertFalse(table.containsKey(1));
    }
}
