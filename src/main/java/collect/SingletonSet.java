/*
 * Immutable set holding exactly one non-null element. Membership, hashing and text form all come
 * from that element. Iteration uses a dedicated single-element iterator.
 */
package collect;

import java.util.Objects;

public final class SingletonSet extends ImmutableCollection {
    public final transient Object element;

    public SingletonSet(Object obj) {
        // The element is checked for null here, so later calls can call its methods without
        // checking again.
        Objects.requireNonNull(obj);
        this.element = obj;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // The destination array must have at least one slot.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Delegates to the element's equals, so contains(null) is false unless that equals says
        // otherwise.
        return this.element.equals(obj);
    }

    @Override
    public final UnmodifiableIterator createIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        // The capacity adds 2 for the brackets. For example, element text "a" gives capacity 3 and
        // the result "[a]".
        StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 2);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }
}
