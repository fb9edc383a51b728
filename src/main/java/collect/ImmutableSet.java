/*
 * Abstract serializable lookup by key; subclasses supply get and size.
 */
package collect;

import java.io.Serializable;

/**
 * Read-only lookup by key.
 */
public abstract class ImmutableSet implements Serializable {
    public abstract Object get(Object key);

    public abstract int size();
}
