/*
 * Static helpers for hashing and indexes: smear mixes a hash code for power-of-two tables, and
 * checkElementIndex guards reads from a list.
 */
package common;

public final class Hashing {
    private Hashing() {
    }

    /**
     * Spreads a hash code over all bits, so that masking it with a power-of-two table's length - 1
     * still uses the high bits.
     */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /**
     * Returns index when 0 <= index < size, else throws IndexOutOfBoundsException.
     */
    public static int checkElementIndex(int index, int size) {
        // For size 3, indexes 0 to 2 pass, while 3 and -1 throw with both numbers in the message.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }
}
