/*
 * Collects byte helpers, styleable attribute arrays and builders that put an annotation attribute
 * into a tk.a1_2 set, all in a companion beside a shared singleton. The instance side implements
 * several callbacks that do nothing, a lookup that returns null and a type-parameter erasure that
 * only wraps the bound it is given. No state is kept, so calls need no particular order.
 */
package app.events

import app.fetch.StreamCallback
import app.fetch.StreamResult
import com.android.launcher3.R
import com.google.android.gms.internal.measurement.la_2
import java.io.File

open class CalendarHelper : LayoutInfo, n4.a_2, o7.u2_2, StreamCallback {

    companion object {

        /**
         * If passed to obtainStyledAttributes, results are indexed by position in this array, so
         * reordering entries shifts every index.
         */
        @JvmField
        val calendarAttrs: IntArray = intArrayOf(R.attr.cv_daySize, R.attr.cv_dayViewResource, R.attr.cv_monthFooterResource, R.attr.cv_monthHeaderResource, R.attr.cv_monthViewClass, R.attr.cv_orientation, R.attr.cv_outDateStyle, R.attr.cv_scrollPaged)

        @JvmField
        val dotAttrs: IntArray = intArrayOf(R.attr.dotColor, R.attr.dotRadius, R.attr.dotSpacing)

        @JvmField
        val INSTANCE: CalendarHelper = CalendarHelper()

        @JvmStatic
        fun createInlineDescriptor(name: String?, member: nl.b_2?): ql.c0_2 = ql.c0_2(name, ql.d0_2(member))

        /**
         * A count of zero or less matches without reading either array. There is no range check,
         * so running past the end of either array throws ArrayIndexOutOfBoundsException. Example:
         * a=[1,2,3], aOffset=1, b=[2,3], bOffset=0, byteCount=2 compares 2 with 2 and 3 with 3,
         * then returns true.
         */
        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            if (byteCount > 0) {
                var index: Int = 0
                do {
                    val next: Int = index + 1
                    if (a[index + aOffset] != b[index + bOffset]) {
                        return false
                    }
                    index = next

                } while (index < byteCount)
                return true
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // In Kotlin the infix `or` binds tighter than `<`, so `offset or byteCount` is a
            // bitwise OR taken before the comparison, and it is negative when either value is.
            // Comparing against size - offset avoids the Long overflow that offset + byteCount
            // could cause. Example: size=10, offset=4, byteCount=7 gives 6 < 7, so it throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        /**
         * Returns [types] with its annotation attribute replaced by one built from [annotations].
         */
        @JvmStatic
        fun withTypes(types: tk.a1_2, annotations: ej.h): tk.a1_2 {
            var result = types
            if (tk.l_2.a(result) == annotations) {
                return result
            }
            val property = tk.l_2.a[0]
            val existing = tk.l_2.b.getValue(result, property) as tk.k_2?
            if (existing != null) {
                // Drop the current annotation attribute.
                val filtered: tk.a1_2
                if (!result.isEmpty()) {
                    val list = ArrayList<tk.y0_2>()
                    for (element in result.a) {
                        if ((element as tk.y0_2) != existing) {
                            list.add(element)
                        }
                    }
                    // A new set is built only when an entry was actually removed; otherwise the
                    // same object is kept.
                    filtered = if (list.size != result.a.a()) tk.a1_2.a_2.c(list) else result
                } else {
                    filtered = result
                }
                result = filtered
            }
            if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
                return result
            }
            val attribute = tk.k_2(annotations)
            // The attribute is added only when the slot at this index is still null, so an entry
            // already in that slot is kept.
            val index = tk.a1_2.b.b(attribute.b())
            if (result.a.get(index) == null) {
                result = if (result.isEmpty()) {
                    tk.a1_2(listOf(attribute))
                } else {
                    tk.a1_2.a_2.c(result.toList() + attribute)
                }
            }
            return result
        }

        @JvmStatic
        fun toTypeSet(annotations: ej.h): tk.a1_2 {
            // Empty annotations reuse the shared tk.a1_2.c rather than building a new set.
            return if (annotations.isEmpty()) {
                tk.a1_2.c
            } else {
                tk.a1_2.a_2.c(listOf(tk.k_2(annotations)))
            }
        }

        @JvmStatic
        fun toHexString(b: Byte): String {
            // Masking with 15 drops the sign-extended bits of a negative byte. Example: byte -85
            // gives index 10 from its high four bits and 11 from its low four.
            val value = d7.f_2.B
            val chars = CharArray(2)
            chars[0] = value[b.toInt() shr 4 and 15]
            chars[1] = value[b.toInt() and 15]
            return String(chars)
        }
    }

    override fun a(key: j4.f_2?, writer: l4.g?) {

    }

    /**
     * Returns null for every key.
     */
    override fun b(key: j4.f_2?): File? {
       return null
    }

    open fun eraseTypeParameter(typeParameter: dj.z0_2?, typeAttr: tk.x_2, typeParameterUpperBoundEraser: tk.f1_2, erasedUpperBound: tk.e0_2): tk.i1_2 = tk.k1_2(erasedUpperBound, tk.u1_2.OUT_VARIANCE)

    override fun onError(error: Throwable?) {

    }

    override fun onSuccess(response: StreamResult?) {
    }

    override fun run() {

    }

    override fun zza(): Any? {
        val entries = o7.w2_2.a
        return la_2.b.zza().zzk()
    }
}
