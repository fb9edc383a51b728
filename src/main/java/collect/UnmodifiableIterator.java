/*
 * Base iterator that refuses removal; subclasses supply hasNext and next.
 */
package collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override // java.util.Iterator
    public final void remove() {
        // Every remove call throws, so the collection behind the iterator is never changed through
        // it.
        throw new UnsupportedOperationException();
    }
}
