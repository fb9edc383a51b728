/*
 * Forwards each call to a single Kotlin standard library collection function. The functions are
 * exported under the JVM class name AppCollectionsKt as part of a multifile class.
 */
@file:JvmName("AppCollectionsKt")
@file:JvmMultifileClass

package kotlin.collections

import app.data.ValueComparator
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashSet

public fun <T> a(collection: MutableCollection<T>, iterable: Iterable<T>) {
    collection.addAll(iterable)
}

public fun <T> b(collection: MutableCollection<T>, sequence: Sequence<T>) {
    collection.addAll(sequence)
}

public fun <T> c(set: LinkedHashSet<T>, elements: Array<out T>) {
    set.addAll(elements)
}

/**
 * Returns the exact size for a Collection and 10 for any other iterable, without iterating.
 */
public fun <T> d(iterable: Iterable<T>): Int = if (iterable is Collection<*>) iterable.size else 10

public fun Iterable<*>.e(element: Serializable): Boolean {
        return contains(element)
    }

/**
 * A negative n throws IllegalArgumentException.
 */
public fun <T> List<T>.f(n: Int): List<T> = drop(n)

/**
 * Appends to the given buffer and returns that same buffer.
 */
public fun <T> List<T>.g(buffer: StringBuilder, separator: String): Appendable = joinTo(buffer, separator)

// The caller's default-argument mask picks, bit by bit, which arguments take joinToString's defaults
// (1 separator, 2 prefix, 4 postfix, 8 limit, 32 transform); limit is 0 otherwise
public fun <T> Iterable<T>.h(separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): String = joinToString(
    if (mask and 1 != 0) ", " else separator!!, if (mask and 2 != 0) "" else prefix!!, if (mask and 4 != 0) "" else postfix!!,
    if (mask and 8 != 0) -1 else 0, transform = if (mask and 32 != 0) null else transform)

/**
 * Returns null for an empty list.
 */
public fun <T : Comparable<T>> ArrayList<T>.i(): T? = minOrNull()

/**
 * Changes the set in place, keeping only the elements the predicate accepts.
 */
public fun <T> MutableSet<T>.j(predicate: (T) -> Boolean) {
    retainAll(predicate)
}

/**
 * Returns a new sorted list and leaves the receiver in its original order.
 */
public fun <T> ArrayList<T>.k(comparator: ValueComparator): List<T> = sortedWith(comparator)

public fun <T> Set<T>.l(): MutableSet<T> = toMutableSet()

/**
 * The result is as long as the shorter input, so 3 and 2 elements give 2 pairs.
 */
public fun <T, R> List<T>.m(other: ArrayList<R>): List<Pair<T, R>> = zip(other)
