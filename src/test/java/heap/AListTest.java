/*
 * Unit tests for AList that pin down growth on append, how resize fills new slots with null and
 * truncates, last-in-first-out pop, and which exceptions out-of-range access and popping an empty
 * list raise.
 */
package heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

public class AListTest {

    /** Appends past the default capacity of 8, then reads and overwrites */
    @Test
    public void appendGrowsPastInitialCapacity() {
        AList<Integer> list = new AList<>();
        for (int i = 0; i < 20; i++) {
            list.append(i);
        }
        assertEquals(20, list.size());
        // Indexes 0, 9 and 19 span the storage before and after growth, so reading index 0 after
        // 20 appends checks that early elements survived each growth.
        list.put(9, 99);
        assertEquals(99, list.get(9));
        assertEquals(19, list.get(19));
        assertEquals(0, list.get(0));
    }

    /** A list built with capacity 0 still takes appends */
    @Test
    public void zeroCapacityTakesAppends() {
        AList<String> list = new AList<>(0);
        list.append("x");
        list.append("y");
        list.append("z");
        assertEquals("x", list.get(0));
        assertEquals("y", list.get(1));
        assertEquals("z", list.get(2));
    }

    @Test
    public void resizeLargerReadsNullInNewSlots() {
        AList<String> list = new AList<>();
        list.append("a");
        list.resize(12);
        assertEquals(12, list.size());
        assertEquals("a", list.get(0));
        assertNull(list.get(1));
        assertNull(list.get(11));
        list.put(1, "b");
        // Shrinking to 1 drops the b at index 1, and growing back to 3 must not bring it back, so
        // index 1 reads null.
        list.resize(1);
        list.resize(3);
        assertNull(list.get(1));
    }

    @Test
    public void popReturnsLastItemsInReverseOrder() {
        AList<String> list = new AList<>();
        list.append("a");
        list.append("b");
        list.append("c");
        assertEquals("c", list.pop());
        assertEquals("b", list.pop());
        assertEquals(1, list.size());
        assertEquals("a", list.pop());
    }

    @Test
    public void errorPaths() {
        AList<String> list = new AList<>();
        list.append("a");
        // Only one element exists, so index 1 must be out of range even though the default storage
        // holds more, meaning bounds are checked against size.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> list.get(1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> list.put(1, "b"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> list.put(-1, "b"));
        list.pop();
        // Popping the now-empty list must raise NoSuchElementException rather than an array index
        // error.
        assertThrows(NoSuchElementException.class, () -> list.pop());
    }
}
