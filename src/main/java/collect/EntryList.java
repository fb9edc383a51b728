/*
 * Read-only list view that reads every second slot of a shared key-value array. With offset 0 it
 * shows the keys; with offset 1 it shows the values. For example, index 2 with offset 1 reads
 * array[5].
 */
package collect;

import common.Hashing;
import java.util.Objects;

public final class EntryList extends ImmutableList {
    public final transient Object[] array;
    public final transient int length;
    public final transient int offset;

    public EntryList(Object[] objArr, int offset, int length) {
        this.array = objArr;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length before indexing, so the array is never read beyond
        // this list's own entries.
        Hashing.checkElementIndex(i, this.length);
        // Elements sit in every second slot of the backing array, starting at offset.
        Object obj = this.array[(i << 1) + this.offset];
        // A null slot fails here with NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
