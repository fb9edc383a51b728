/*
 * Presents the first size slots of an array as a list and hides any slots beyond them.
 */
package collect;

import common.Hashing;

/**
 * The first size slots of an array as a list.
 */
public final class RegularList extends ImmutableList {
    public static final ImmutableList EMPTY = new RegularList(new Object[0], 0);
    public final transient Object[] array;
    public final transient int size;

    public RegularList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against size, not array.length: with a 5-slot array and size 2,
        // get(3) throws.
        return this.array[Hashing.checkElementIndex(index, this.size)];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
