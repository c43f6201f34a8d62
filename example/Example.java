/*
 * Runs each of the four heap package containers through a short scenario and prints what comes
 * back. Each block builds its own container, so nothing is shared, and the heap block expects
 * lower priority numbers to be polled first.
 */
package example;

import heap.AList;
import heap.HashTable;
import heap.HashTableFancy;
import heap.Heap;

/**
 * The library's example: uses each class for its job and prints what came back.
 */
public class Example {
    public static void main(String[] args) {
        AList<String> list = new AList<>();
        list.append("a");
        list.append("b");
        list.append("c");
        // Operands are evaluated left to right, so this prints c, then b, then size 1 after both
        // pops.
        System.out.println("AList pop: " + list.pop() + ", " + list.pop() + "; size " + list.size());

        HashTable<String, Integer> table = new HashTable<>();
        table.put("one", 1);
        table.put("two", 2);
        // get and remove run before getSize is read, so the printed size is 1, counted after one
        // was removed.
        System.out.println("HashTable get two: " + table.get("two") + "; remove one: " + table.remove("one")
                + "; size " + table.getSize());

        HashTableFancy<String, Integer> fancy = new HashTableFancy<>();
        fancy.put("zebra", 1);
        fancy.put("apple", 2);
        fancy.put("mango", 3);
        System.out.print("HashTableFancy in insertion order:");
        for (HashTableFancy<String, Integer>.Pair pair : fancy) {
            System.out.print(" " + pair);
        }
        System.out.println();

        Heap<String, Integer> heap = new Heap<>();
        heap.add("low", 5);
        heap.add("mid", 3);
        heap.add("high", 1);
        // Moving low from 5 to 0 puts it ahead of high at 1, so the polls print low, high, mid.
        heap.changePriority("low", 0);
        System.out.print("Heap polls:");
        while (heap.size() > 0) {
            System.out.print(" " + heap.poll());
        }
        System.out.println();
    }
}
