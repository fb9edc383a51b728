/*
 * An abstract read-only collection. Iteration always goes through the subclass's createIterator.
 * The array accessors below default to having no backing array, and they throw until a subclass
 * overrides them.
 */
package collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Read-only collection; subclasses supply createIterator, size and copyInto.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    /** Built on first use by subclasses that can show themselves as a list. */
    public transient ImmutableList listView;

    /** Copies the elements to the start of the array and returns how many were copied. */
    public abstract int copyInto(Object[] array);

    public abstract UnmodifiableIterator createIterator();

    /** The array holding the elements, or null when there is none. */
    public Object[] elementsArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalSize() {
        throw new UnsupportedOperationException();
    }

    /**
     * This is final, so every for-each loop and every AbstractCollection method gets the
     * subclass's iterator.
     */
    @Override
    public final Iterator iterator() {
        return createIterator();
    }
}
