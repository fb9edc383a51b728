package collect;

/**
 * Shared by all lists (ImmutableList.listCache); it holds nothing yet.
 */
public final class ListCache {
}
