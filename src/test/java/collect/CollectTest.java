/*
 * Checks the read-only collections against tables built by hand. slots places keys where the
 * lookups will probe, so each map and set gets a table that is already laid out. The asserts then
 * cover hits, misses, null keys, sizes, iteration order, copying and index bounds.
 */
package collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import common.Hashing;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class CollectTest {
    /** Open-addressed slots for the objects at the given positions, placed as the lookups probe. */
    private static int[] slots(Object[] array, int step, int tableSize) {
        int[] table = new int[tableSize];
        // -1 marks an empty slot, because 0 is a valid position.
        Arrays.fill(table, -1);
        for (int i = 0; i < array.length; i += step) {
            // tableSize must be a power of two so that the mask works as a modulo; with 8 slots,
            // the low three bits of the smeared hash choose the slot.
            int slot = Hashing.smear(array[i].hashCode()) & (tableSize - 1);
            while (table[slot] != -1) {
                // Probing wraps round, so from slot 7 the next try is (7 + 1) & 7 = 0; this needs
                // fewer keys than slots, or the loop never ends.
                slot = (slot + 1) & (tableSize - 1);
            }
            table[slot] = i;
        }
        return table;
    }

    @Test
    public void compactMapFindsValuesInEveryTableKind() {
        Object[] entries = {"one", 1, "two", 2, "three", 3};
        // Step 2 takes only the keys at even positions, so the table stores 0, 2 and 4.
        int[] ints = slots(entries, 2, 8);
        byte[] bytes = new byte[8];
        short[] shorts = new short[8];
        for (int i = 0; i < 8; i++) {
            // The casts keep -1 as -1 and leave the small positions unchanged, so all three tables
            // hold the same layout.
            bytes[i] = (byte) ints[i];
            shorts[i] = (short) ints[i];
        }
        for (Object table : new Object[] {bytes, shorts, ints}) {
            CompactMap map = new CompactMap(entries, 3, table);
            assertEquals(2, map.get("two"));
            assertEquals(3, map.get("three"));
            assertNull(map.get("four"));
            assertNull(map.get(null));
            assertEquals(3, map.size());
        }
        // With a null table, a one-entry map still finds its key, but with three entries it finds
        // nothing, as the lines below check.
        CompactMap single = new CompactMap(new Object[] {"k", "v"}, 1, null);
        assertEquals("v", single.get("k"));
        assertNull(single.get("x"));
        assertNull(single.get(null));
        assertNull(new CompactMap(entries, 3, null).get("one"));
        assertNull(CompactMap.EMPTY.get("one"));
    }

    @Test
    public void hashedSetContainsIteratesAndCopies() {
        Object[] elements = {"a", "b", "c"};
        Object[] table = new Object[8];
        int[] positions = slots(elements, 1, 8);
        for (int i = 0; i < 8; i++) {
            // Unlike the map tables, this one holds the elements themselves, with null where a
            // slot is empty.
            table[i] = positions[i] == -1 ? null : elements[positions[i]];
        }
        HashedSet set = new HashedSet(elements, table, 42, 7, 3);
        assertTrue(set.contains("b"));
        assertFalse(set.contains("d"));
        assertFalse(set.contains(null));
        assertEquals(3, set.size());
        // hashCode is asserted to equal the 42 passed in.
        assertEquals(42, set.hashCode());
        // Iteration yields a, b, c, which is the order of the elements array.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<Object>(set));
        // The array is one slot longer than needed, so its untouched last slot stays null.
        Object[] copy = new Object[4];
        assertEquals(3, set.copyInto(copy));
        assertArrayEquals(new Object[] {"a", "b", "c", null}, copy);

        assertFalse(HashedSet.EMPTY.contains("a"));
        assertEquals(0, HashedSet.EMPTY.size());
        assertFalse(HashedSet.EMPTY.iterator().hasNext());
    }

    @Test
    public void singletonSetHoldsOneElement() {
        SingletonSet set = new SingletonSet("x");
        assertTrue(set.contains("x"));
        assertFalse(set.contains("y"));
        assertEquals(1, set.size());
        assertEquals("x".hashCode(), set.hashCode());
        assertEquals("[x]", set.toString());
        Object[] copy = new Object[1];
        assertEquals(1, set.copyInto(copy));
        assertEquals("x", copy[0]);
        Iterator<?> it = set.iterator();
        assertEquals("x", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
        // A null element is refused when the set is built.
        assertThrows(NullPointerException.class, () -> new SingletonSet(null));
    }

    @Test
    public void entryListReadsEverySecondSlotWithinItsLength() {
        // With offset 1 and length 2, index 0 reads slot 1 and index 1 reads slot 3, so v3 in slot
        // 5 stays out of range.
        EntryList values = new EntryList(new Object[] {"k1", "v1", "k2", "v2", "k3", "v3"}, 1, 2);
        assertEquals("v1", values.get(0));
        assertEquals("v2", values.get(1));
        assertEquals(2, values.size());
        assertThrows(IndexOutOfBoundsException.class, () -> values.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> values.get(-1));
        List<Object> seen = new ArrayList<>();
        values.listIterator(0).forEachRemaining(seen::add);
        assertEquals(Arrays.asList("v1", "v2"), seen);
    }
}
