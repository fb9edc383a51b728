/*
 * Immutable hashed set. It keeps its elements in insertion-ordered order in one array for
 * iteration and copying. A separate open-addressed table, probed linearly, answers membership. A
 * null slot in the table marks it empty, and mask bounds each probe. The hash code is supplied by
 * the creator and returned as is. Iteration goes through a list view over the elements array,
 * built on first use and cached.
 */
package collect;

import common.Hashing;

public final class HashedSet extends ImmutableCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty set has an empty table, so contains returns false without hashing.
     */
    public static final HashedSet EMPTY = new HashedSet(EMPTY_ARRAY, EMPTY_ARRAY, 0, 0, 0);
    public final transient Object[] elements;
    public final transient int count;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;

    public HashedSet(Object[] objArr, Object[] objArr2, int i, int i2, int i3) {
        this.elements = objArr;
        this.hashCode = i;
        this.table = objArr2;
        this.mask = i2;
        this.count = i3;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.count;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] objArr = this.table;
            // An empty table means no elements, so lookup stops without probing.
            if (objArr.length != 0) {
                int i = this.mask;
                int smear = Hashing.smear(obj.hashCode());
                while (true) {
                    // The mask keeps the index in range; after a mismatch, the next slot is tried
                    // until an empty slot ends the search.
                    int i2 = smear & i;
                    Object obj2 = objArr[i2];
                    if (obj2 == null) {
                        return false;
                    }
                    if (obj2.equals(obj)) {
                        return true;
                    }
                    smear = i2 + 1;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final UnmodifiableIterator createIterator() {
        ImmutableList immutableList = this.listView;
        if (immutableList == null) {
            immutableList = createList();
            this.listView = immutableList;
        }
        return immutableList.listIterator(0);
    }

    public final ImmutableList createList() {
        ListCache listCache = ImmutableList.listCache;
        int i = this.count;
        // A set with no elements gets the shared empty list instead of a new wrapper.
        return i == 0 ? RegularList.EMPTY : new RegularList(this.elements, i);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Object[] elementsArray() {
        return this.elements;
    }

    @Override
    public final int internalSize() {
        return this.count;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
