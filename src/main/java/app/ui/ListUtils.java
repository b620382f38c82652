/*
 * Copies a list of Integer into a new int array of the same length and order; a null element
 * throws when it is unboxed.
 */
package app.ui;

import java.util.List;

// List helpers.
public final class ListUtils {
    private ListUtils() {
    }

    public static int[] toIntArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
