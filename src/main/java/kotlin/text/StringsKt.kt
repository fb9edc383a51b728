@file:JvmName("StringsKt")
@file:JvmMultifileClass

package kotlin.text

/**
 * Case-insensitive because the third argument is true.
 */
public fun CharSequence.a(other: CharSequence): Boolean {
        return StringsKt__StringsKt.contains(this, other, true)
    }

public fun b(char: Char, s: String): Boolean = StringsKt__StringsKt.contains(s, char)

/**
 * An empty string stays empty.
 */
public fun String.c(): String = StringsKt___StringsKt.drop(this, 1)

public fun CharSequence.d(char: Char): Boolean = StringsKt__StringsKt.endsWith(this, char)

public fun String.e(suffix: String): Boolean = StringsKt__StringsJVMKt.endsWith(this, suffix)

// The caller's default-argument mask is passed straight through
public fun CharSequence.f(char: Char, startIndex: Int, mask: Int): Int = StringsKt__StringsKt.`indexOf$default`(this, char, startIndex, false, mask, null)

/**
 * -1 when " @" does not occur.
 */
public fun String.g(): Int = StringsKt__StringsKt.lastIndexOf(this, " @")

/**
 * Pads with leading zeros, so "7".h(3) gives "007"; longer strings come back unchanged.
 */
public fun String.h(length: Int): String = StringsKt__StringsKt.padStart(this, length, '0')

/**
 * Compares case-insensitively against the start of "Infinity". It is false if the region runs past
 * either string.
 */
public fun i(thisOffset: Int, length: Int, s: String): Boolean = StringsKt__StringsJVMKt.regionMatches(s, thisOffset, "Infinity", 0, length, true)

/**
 * For example, j(2) gives "[][]".
 */
public fun j(n: Int): String = StringsKt__StringsJVMKt.repeat("[]", n)

public fun k(oldChar: Char, s: String): String = StringsKt__StringsJVMKt.replace(s, oldChar, '/')

public fun String.l(oldValue: String, newValue: String): String = StringsKt__StringsJVMKt.replace(this, oldValue, newValue)

public fun String.m(delimiters: CharArray): List<String> = StringsKt__StringsKt.split(this, *delimiters)

public fun CharSequence.n(): Boolean = StringsKt__StringsKt.startsWith(this, '-')

public fun String.o(prefix: String): Boolean = StringsKt__StringsJVMKt.startsWith(this, prefix)

/**
 * Returns the whole string when '$' is absent.
 */
public fun String.p(): String = StringsKt__StringsKt.substringAfter(this, '$')

public fun String.q(delimiter: String): String = StringsKt__StringsKt.substringAfter(this, delimiter)

/**
 * Gives "" when there is no dot, while s() gives the whole string; "a.b.c" gives "c" in both.
 */
public fun String.r(): String = StringsKt__StringsKt.substringAfterLast(this, '.', "")

public fun String.s(): String = StringsKt__StringsKt.substringAfterLast(this, '.')

/**
 * Returns the whole string when '!' is absent. The same holds for u() with "#".
 */
public fun String.t(): String = StringsKt__StringsKt.substringBefore(this, '!')

public fun String.u(): String = StringsKt__StringsKt.substringBefore(this, "#")

/**
 * "a.b.c" gives "a.b"; without a dot the whole string comes back.
 */
public fun String.v(): String = StringsKt__StringsKt.substringBeforeLast(this, ".")

public fun String.w(): CharSequence = StringsKt__StringsKt.trim(this as CharSequence)
