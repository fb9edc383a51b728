/*
 * Runs the project's short-named collection and string helpers on tiny inputs and compares each
 * result with a literal. AppInfo rows are built with a stub drawable, so the sort check runs
 * without Robolectric.
 */
package helpers

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.data.ValueComparator
import app.model.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The project's own helpers in kotlin/collections and kotlin/text (default imports, so no import lines). */
class KotlinHelpersTest {
    @Test
    fun collectionHelpers() {
        val list = mutableListOf(1)
        // The same list is passed to the first two calls, so the expected values 1 to 4 are their
        // combined result.
        a(list, listOf(2, 3))
        b(list, sequenceOf(4))
        assertEquals(listOf(1, 2, 3, 4), list)
        val set = LinkedHashSet<String>()
        c(set, arrayOf("x", "y"))
        assertEquals(listOf("x", "y"), set.toList())
        assertEquals(3, d(listOf(1, 2, 3)))
        assertEquals(10, d(Iterable { listOf(1).iterator() }))
        assertTrue(listOf("a").e("a"))
        assertFalse(listOf("a").e("b"))
        assertEquals(listOf(2, 3), listOf(1, 2, 3).f(1))
        assertEquals(emptyList<Int>(), listOf(1, 2, 3).f(5))
        assertThrows(IllegalArgumentException::class.java) { listOf(1).f(-1) }
        assertEquals("1;2", listOf(1, 2).g(StringBuilder(), ";").toString())
        // Every default taken, then none: the given separator, prefix, postfix and transform, limit 0.
        assertEquals("1, 2, 3", listOf(1, 2, 3).h(null, null, null, null, 63))
        assertEquals("<2-4-6>", listOf(1, 2, 3).h("-", "<", ">", { (it * 2).toString() }, 8))
        assertEquals("<...>", listOf(1, 2, 3).h("-", "<", ">", null, 0))
        assertEquals(1, arrayListOf(3, 1, 2).i())
        assertNull(arrayListOf<Int>().i())
        val evens = mutableSetOf(1, 2, 3, 4)
        // evens is changed in place, and the asserted set is its state after the call.
        evens.j { it % 2 == 0 }
        assertEquals(setOf(2, 4), evens)
        // The rows are built out of order, b before a, so the asserted order a, b comes from the
        // comparator.
        val apps = arrayListOf(app("b"), app("a"))
        assertEquals(listOf("a", "b"), apps.k(ValueComparator()).map { it.appName })
        val copy = setOf(1).l()
        copy.add(2)
        assertEquals(setOf(1, 2), copy)
        assertEquals(listOf(1 to "a", 2 to "b", 3 to "c"), listOf(1, 2, 3).m(arrayListOf("a", "b", "c", "d", "e")))
    }

    /**
     * Only the name varies. The package is p. plus the name, the version name is empty, the
     * version code is 1, and the other fields take their defaults.
     */
    private fun app(name: String) = AppInfo("p.$name", name, NoIcon, false, "", 1)

    /** Outside Robolectric no drawable with native parts can be made. */
    private object NoIcon : Drawable() {
        // Every override is empty: the stub draws nothing and keeps no state.
        override fun draw(canvas: Canvas) {}
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        // Reports OPAQUE only to satisfy the abstract member.
        @Deprecated("unused") override fun getOpacity() = PixelFormat.OPAQUE
    }

    @Test
    fun stringHelpers() {
        // Each string case pairs a hit with a miss or an edge input, such as an empty string or a
        // string with no separator.
        assertTrue("Hello".a("ELL"))
        assertTrue(b('x', "axe"))
        assertEquals("bc", "abc".c())
        assertEquals("", "".c())
        assertTrue("ab".d('b'))
        assertTrue("ab".e("b"))
        assertEquals(2, "abab".f('a', 1, 0))
        assertEquals(0, "abab".f('a', 1, 2))
        assertEquals(-1, "abab".f('z', 0, 0))
        assertEquals(4, "name @x".g())
        assertEquals(-1, "name".g())
        assertEquals("007", "7".h(3))
        assertEquals("1234", "1234".h(3))
        assertTrue(i(0, 3, "infinity"))
        assertFalse(i(0, 9, "infinity"))
        assertEquals("[][]", j(2))
        assertEquals("a/b/c", k('.', "a.b.c"))
        assertEquals("axc", "abc".l("b", "x"))
        assertEquals(listOf("a", "b", "c"), "a,b;c".m(charArrayOf(',', ';')))
        assertTrue("-1".n())
        assertTrue("prefix".o("pre"))
        // \$ writes a literal dollar sign, so the input is Outer$Inner and not a template.
        assertEquals("Inner", "Outer\$Inner".p())
        assertEquals("plain", "plain".p())
        assertEquals("b", "a::b".q("::"))
        assertEquals("c", "a.b.c".r())
        assertEquals("", "abc".r())
        assertEquals("c", "a.b.c".s())
        assertEquals("abc", "abc".s())
        assertEquals("jar", "jar!/entry".t())
        assertEquals("plain", "plain".t())
        assertEquals("page", "page#part".u())
        assertEquals("a.b", "a.b.c".v())
        assertEquals("abc", "abc".v())
        assertEquals("x", " x ".w().toString())
    }
}
