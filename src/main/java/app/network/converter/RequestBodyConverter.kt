package app.network.converter

import bn.f_2
import ih.b0_2
import ih.u_2
import java.io.IOException
import jm.a0_2
import jm.v_2
import bytes.e

class RequestBodyConverter<T>(val adapter: u_2<T>) : f_2<T, a0_2> {
    companion object {
        @JvmField
        val MEDIA_TYPE_JSON: v_2 = v_2.a_2.a("application/json; charset=UTF-8")
    }

    /**
     * The adapter writes value through writer into buffer, sent as MEDIA_TYPE_JSON; an IOException
     * from writing reaches the caller.
     */
    @Throws(IOException::class)
    override fun convert(value: T): a0_2 {
        val buffer = e()
        val writer = b0_2(buffer)
        adapter.f(writer, value)
        return a0_2(MEDIA_TYPE_JSON, buffer.O())
    }
}
