/*
 * Yields its one element once. The done flag flips on the first next, and any later next throws
 * NoSuchElementException.
 */
package collect;

import java.util.NoSuchElementException;

/**
 * Gives one element, then is done.
 */
public final class SingletonIterator extends UnmodifiableIterator {
    private final Object element;
    /**
     * It starts false, so a fresh iterator always has its element.
     */
    private boolean done;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        this.done = true;
        return this.element;
    }
}
