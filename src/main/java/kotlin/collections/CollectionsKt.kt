@file:JvmName("CollectionsKt")
@file:JvmMultifileClass

package kotlin.collections

import app.data.ValueComparator
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashSet

public fun <T> a(collection: MutableCollection<T>, iterable: Iterable<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(collection, iterable)
}

public fun <T> b(collection: MutableCollection<T>, sequence: Sequence<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(collection, sequence)
}

public fun <T> c(set: LinkedHashSet<T>, elements: Array<out T>) {
    CollectionsKt__MutableCollectionsKt.addAll(set, elements)
}

/**
 * Returns the size when the iterable is a Collection, otherwise 10, for use as an initial
 * capacity.
 */
public fun <T> d(iterable: Iterable<T>): Int = CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)

public fun Iterable<*>.e(element: Serializable): Boolean {
        return CollectionsKt___CollectionsKt.contains(this, element)
    }

/**
 * n must not be negative or drop throws; an n beyond the size gives an empty list.
 */
public fun <T> List<T>.f(n: Int): List<T> = CollectionsKt___CollectionsKt.drop(this, n)

public fun <T> List<T>.g(buffer: StringBuilder, separator: String): Appendable = CollectionsKt___CollectionsKt.joinTo(this, buffer, separator)

// The caller's default-argument mask is passed straight through
public fun <T> Iterable<T>.h(separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): String = CollectionsKt___CollectionsKt.`joinToString$default`(this, separator, prefix, postfix, 0, null, transform, mask, null)

/**
 * Null for an empty list.
 */
public fun <T : Comparable<T>> ArrayList<T>.i(): T? = CollectionsKt___CollectionsKt.minOrNull(this)

/**
 * Removes, in place, every element for which predicate returns false.
 */
public fun <T> MutableSet<T>.j(predicate: (T) -> Boolean) {
    CollectionsKt__MutableCollectionsKt.retainAll(this, predicate)
}

public fun <T> ArrayList<T>.k(comparator: ValueComparator): List<T> = CollectionsKt___CollectionsKt.sortedWith(this, comparator)

public fun <T> Set<T>.l(): MutableSet<T> = CollectionsKt___CollectionsKt.toMutableSet(this)

/**
 * The result is as long as the shorter list; for example, 3 and 5 elements give 3 pairs.
 */
public fun <T, R> List<T>.m(other: ArrayList<R>): List<Pair<T, R>> = CollectionsKt___CollectionsKt.zip(this, other)
