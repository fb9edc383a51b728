/*
 * A read-only indexed list whose iterator is built from get and size alone, so a subclass supplies
 * only those two.
 */
package collect;

import java.util.NoSuchElementException;

/**
 * Read-only list by index.
 */
public abstract class ImmutableList {
    public static final ListCache listCache = new ListCache();

    public abstract Object get(int index);

    public abstract int size();

    /** Iterates from index to the end. */
    public UnmodifiableIterator listIterator(int index) {
        return new UnmodifiableIterator() {
            // A start at or past size yields nothing, and a negative start is passed straight to
            // get.
            private int next = index;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(next++);
            }
        };
    }
}
