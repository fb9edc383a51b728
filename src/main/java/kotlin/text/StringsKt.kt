/*
 * Wraps single Kotlin standard library string functions, exported under the JVM class name
 * AppStringsKt in a multifile class.
 */
@file:JvmName("AppStringsKt")
@file:JvmMultifileClass

package kotlin.text

/**
 * The match ignores case.
 */
public fun CharSequence.a(other: CharSequence): Boolean {
        return contains(other, true)
    }

public fun b(char: Char, s: String): Boolean = s.contains(char)

/**
 * An empty string stays empty.
 */
public fun String.c(): String = drop(1)

public fun CharSequence.d(char: Char): Boolean = endsWith(char)

public fun String.e(suffix: String): Boolean = endsWith(suffix)

// The caller's default-argument mask bit 2 makes startIndex take indexOf's default, 0
public fun CharSequence.f(char: Char, startIndex: Int, mask: Int): Int = indexOf(char, if (mask and 2 != 0) 0 else startIndex, false)

/**
 * Returns -1 when the space-at pair is absent.
 */
public fun String.g(): Int = lastIndexOf(" @")

/**
 * For example, 7 padded to length 3 gives 007, and strings already that long come back unchanged.
 */
public fun String.h(length: Int): String = padStart(length, '0')

/**
 * Compares length chars of s, starting at thisOffset, with the start of Infinity while ignoring
 * case. So i(0, 3, info) is true because inf matches Inf.
 */
public fun i(thisOffset: Int, length: Int, s: String): Boolean = s.regionMatches(thisOffset, "Infinity", 0, length, true)

/**
 * For example, j(2) gives [][], and a negative n throws.
 */
public fun j(n: Int): String = "[]".repeat(n)

public fun k(oldChar: Char, s: String): String = s.replace(oldChar, '/')

public fun String.l(oldValue: String, newValue: String): String = replace(oldValue, newValue)

public fun String.m(delimiters: CharArray): List<String> = split(*delimiters)

public fun CharSequence.n(): Boolean = startsWith('-')

public fun String.o(prefix: String): Boolean = startsWith(prefix)

/**
 * Returns the whole string when there is no dollar sign.
 */
public fun String.p(): String = substringAfter('$')

public fun String.q(delimiter: String): String = substringAfter(delimiter)

/**
 * With no dot, r gives an empty string while s below gives the whole string; a.b.c yields c from
 * both.
 */
public fun String.r(): String = substringAfterLast('.', "")

public fun String.s(): String = substringAfterLast('.')

public fun String.t(): String = substringBefore('!')

public fun String.u(): String = substringBefore("#")

/**
 * Returns the whole string when it has no dot.
 */
public fun String.v(): String = substringBeforeLast(".")

public fun String.w(): CharSequence = trim()
