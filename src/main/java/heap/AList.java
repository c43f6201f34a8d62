package heap;

import java.util.NoSuchElementException;

/**
 * A growable array list. Only the first size slots of array are live, and capacity is
 * array.length, which is at least size.
 */
public class AList<T> {
    protected int size;
    protected T[] array;

    /**
     * Returns the number of elements in the list.
     */
    public int size() {
        return this.size;
    }

    /**
     * Returns the capacity of this list's backing array.
     */
    protected int getCap() {
        return this.array.length;
    }

    /**
     * Constructs an empty list.
     */
    public AList() {
        this.array = this.createArray(8);
        this.size = 0;
    }

    /** Constructs an empty list with the specified capacity */
    public AList(int capacity) {
        this.array = this.createArray(capacity);
        this.size = 0;
    }

    /**
     * If the newSize is greater than the capacity of the backing array,
     * reallocates a new array and copies all of the existing elements to it.
     */
    protected void growIfNeeded(int newSize) {
        if (newSize > array.length) {
            // Rounds newSize up to a power of two, e.g. newSize 9 gives highestOneBit(8) << 1 =
            // 16, and newSize 16 gives 16. Only the old array's length is copied, since every slot
            // past it is still null.
            final int cap = Math.max(1, Integer.highestOneBit(newSize - 1) << 1); // next power of two
            T[] temp = this.createArray(cap);
            System.arraycopy(array, 0, temp, 0, array.length);
            array = temp;
        }
    }

    /**
     * Changes the size to the newsize, growing the backing array if necessary.
     */
    public void resize(int newsize) {
        growIfNeeded(newsize);
        // Slots dropped by a smaller size are cleared, so growing again reads null in them.
        for (int i = newsize; i < this.size; i++) {
            this.array[i] = null;
        }
        this.size = newsize;
    }

    /**
     * Returns the element at the specified index.
     *
     * @throws ArrayIndexOutOfBoundsException if (0 <= index < size) is not satisfied
     */
    public T get(int index) {
        if (0 <= index && index < this.size) {
            return this.array[index];
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Sets the element at the specified index.
     *
     * @throws ArrayIndexOutOfBoundsException if (0 <= index < size) is not satisfied
     */
    public void put(int index, T value) {
        if (0 <= index && index < this.size) {
            this.array[index] = value;
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Adds the element to the end of the list.
     * Resize the backing array if necessary.
     */
    public void append(T value) {
        // The size grows first, so the new last index is size - 1. Slots between the old size and
        // a larger resize value read as null until they are put.
        resize(this.size + 1);
        this.array[this.size - 1] = value;
    }

    /**
     * Removes the last item from the list in constant time and returns it.
     *
     * @throws NoSuchElementException if the list is empty
     */
    public T pop() {
        if (this.size == 0) {
            throw new NoSuchElementException();
        }
        T value = this.array[this.size - 1];
        // Clears the vacated slot so the array keeps no reference to the popped element.
        this.array[this.size - 1] = null;
        this.size--;
        return value;
    }

    /**
     * Creates a new raw array of the given size.
     */
    @SuppressWarnings("unchecked")
    protected T[] createArray(int size) {
        // A T[] cannot be created directly, so an Object[] is cast. The cast is unchecked and only
        // holds while the array stays inside this class and its subclasses.
        return (T[]) (new Object[size]);
    }
}
