/*
 * Immutable key-to-value lookup over a flat array that stores each key followed by its value. With
 * exactly one entry, lookup compares entries[0] directly and needs no table. Otherwise an
 * open-addressed index table gives, per slot, the position of a key in entries. The table uses the
 * narrowest element type that fits: byte[], short[] or int[]. Each type has its own empty-slot
 * marker. Probing starts at the smeared hash and moves one slot at a time until it reaches a match
 * or an empty slot.
 */
package collect;

import common.Hashing;
import java.util.Objects;

public final class CompactMap extends ImmutableSet {
    /**
     * EMPTY has a count of 0 and a null table, so get falls into the null-table branch and returns
     * null.
     */
    public static final CompactMap EMPTY = new CompactMap(new Object[0], 0, null);
    private static final long serialVersionUID = 0;
    /**
     * Must be a byte[], short[] or int[] when present; any other type fails the final cast to
     * int[].
     */
    public final transient Object hashTable;
    public final transient Object[] entries;

    /**
     * Counts key-value pairs, not array slots: one entry occupies entries[0] and entries[1].
     */
    public final transient int entryCount;

    public CompactMap(Object[] objArr, int i, Object obj) {
        this.hashTable = obj;
        this.entries = objArr;
        this.entryCount = i;
    }

    @Override
    public final Object get(Object obj) {
        Object obj2;
        Object obj3;
        // A null key is never stored, so lookup returns null without hashing.
        if (obj == null) {
            obj3 = null;
        } else {
            Object[] objArr = this.entries;
            if (this.entryCount != 1) {
                // Open-addressed table of key indices into entries; each value follows its key.
                Object obj4 = this.hashTable;
                if (obj4 != null) {
                    if (obj4 instanceof byte[]) {
                        byte[] bArr = (byte[]) obj4;
                        // Length minus one is used as a bit mask, so every probe index stays
                        // inside the table and probing wraps from the end back to slot 0.
                        int length = bArr.length - 1;
                        int smear = Hashing.smear(obj.hashCode());
                        while (true) {
                            int i = smear & length;
                            // Masking with 255 reads the byte as unsigned, which lets indices up
                            // to 254 fit; 255 is reserved to mark an empty slot.
                            int i2 = bArr[i] & 255;
                            if (i2 == 255) {
                                obj3 = null;
                                break;
                            } else if (obj.equals(objArr[i2])) {
                                // Key indices are even, so i2 ^ 1 is the next slot. For example,
                                // key at index 4 gives its value at index 5.
                                obj3 = objArr[i2 ^ 1];
                                break;
                            }
                            // Linear probing: on a collision the next slot is tried. The loop ends
                            // only at a match or an empty slot, so the table must keep at least
                            // one empty slot.
                            smear = i + 1;
                        }
                    } else if (obj4 instanceof short[]) {
                        short[] sArr = (short[]) obj4;
                        int length2 = sArr.length - 1;
                        int smear2 = Hashing.smear(obj.hashCode());
                        while (true) {
                            int i3 = smear2 & length2;
                            // Same scheme as the byte table, with 65535 reserved as the empty
                            // marker.
                            int i4 = sArr[i3] & 65535;
                            if (i4 == 65535) {
                                obj3 = null;
                                break;
                            } else if (obj.equals(objArr[i4])) {
                                obj3 = objArr[i4 ^ 1];
                                break;
                            }
                            smear2 = i3 + 1;
                        }
                    } else {
                        int[] iArr = (int[]) obj4;
                        int length3 = iArr.length - 1;
                        int smear3 = Hashing.smear(obj.hashCode());
                        while (true) {
                            int i5 = smear3 & length3;
                            int i6 = iArr[i5];
                            // In the int table, -1 marks an empty slot because every valid index
                            // is non-negative.
                            if (i6 == -1) {
                                obj3 = null;
                                break;
                            } else if (obj.equals(objArr[i6])) {
                                obj3 = objArr[i6 ^ 1];
                                break;
                            }
                            smear3 = i5 + 1;
                        }
                    }
                } else {
                    return null;
                }
            } else if (Objects.requireNonNull(objArr[0]).equals(obj)) {
                obj2 = this.entries[1];
                Objects.requireNonNull(obj2);
                // obj is known to be non-null on this path, so this always returns obj2.
                return obj != null ? obj2 : null;
            } else {
                obj3 = null;
            }
        }
        obj2 = obj3;
        return obj != null ? obj2 : null;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
