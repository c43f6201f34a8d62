/*
 * Tests Heap as a queue that polls the lowest priority first, covering polling order, contains
 * after a poll, changePriority moving values both up and down, and the exceptions for empty
 * access, duplicate adds and unknown values.
 */
package heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

public class HeapTest {

    @Test
    public void pollsInPriorityOrder() {
        Heap<String, Integer> heap = new Heap<>();
        // Priorities 0 to 12 appear once each in shuffled order, so polls must return v0 through
        // v12 in ascending order.
        int[] priorities = {7, 3, 9, 1, 12, 5, 0, 11, 8, 2, 10, 6, 4};
        for (int p : priorities) {
            heap.add("v" + p, p);
        }
        assertEquals(13, heap.size());
        assertTrue(heap.contains("v0"));
        assertEquals("v0", heap.peek());
        for (int p = 0; p <= 12; p++) {
            assertEquals("v" + p, heap.poll());
            assertFalse(heap.contains("v" + p));
        }
        assertEquals(0, heap.size());
    }

    @Test
    public void changePriorityMovesValue() {
        Heap<String, Integer> heap = new Heap<>();
        heap.add("a", 1);
        heap.add("b", 2);
        heap.add("c", 3);
        heap.add("d", 4);
        heap.add("e", 5);
        // e drops from 5 to 0 and must rise to the top, while a climbs from 1 to 10 and must sink
        // below d at 4.
        heap.changePriority("e", 0);
        heap.changePriority("a", 10);
        assertEquals("e", heap.poll());
        assertEquals("b", heap.poll());
        assertEquals("c", heap.poll());
        assertEquals("d", heap.poll());
        assertEquals("a", heap.poll());
    }

    @Test
    public void errorPaths() {
        Heap<String, Integer> heap = new Heap<>();
        assertThrows(NoSuchElementException.class, () -> heap.peek());
        assertThrows(NoSuchElementException.class, () -> heap.poll());
        heap.add("a", 1);
        // Adding a value already present is rejected, as is changing the priority of a value never
        // added.
        assertThrows(IllegalArgumentException.class, () -> heap.add("a", 2));
        assertThrows(IllegalArgumentException.class, () -> heap.changePriority("b", 2));
    }
}
