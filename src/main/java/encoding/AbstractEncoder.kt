/*
 * Serves as a base for objects that both read and write serial values. Element-level calls that
 * carry a descriptor and index drop both and forward to the matching single-value method, which
 * subclasses supply. Writes for Boolean, Float, Char, Double, String and enum indexes default to
 * encodeUnsupported and throw nl.h until a subclass overrides them. Writing null through J also
 * throws. Composite and inline entry points return this object, so one instance handles every
 * nesting level. A coroutine helper runs the abstract execute and reports through callbacks.
 */
package encoding

import android.content.Context
import app.events.CompositeSerializer
import app.events.DescriptorFactory
import app.events.DescriptorStore
import app.events.DispatchService
import app.events.LayoutInfo
import app.events.SerialType
import app.events.Storage
import app.events.TypeEncoder
import app.events.TypeInfo
import app.events.TypeMap
import app.events.TypeSerializer
import app.user.User2
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AbstractEncoder() : aa.d_2, pl.c_2, pl.a_2, pl.d_2, pl.b_2 {

    /**
     * Both secondary constructors drop their arguments and call the no-argument constructor, so
     * nothing from them is stored.
     */
    constructor(context: Context) : this()

    constructor(name: String?, value: String) : this()

    /**
     * Runs [execute] asynchronously in [scope] and hands the outcome to [onSuccess] or [onFailure].
     */
    fun encodeInScope(scope: CoroutineScope, params: Any?, onSuccess: (Any?) -> Unit = {}, onFailure: (Throwable) -> Unit = {}) {
        // execute starts at once in scope, and the launched coroutine only waits for it. Any
        // Exception from await goes to onFailure, and the return skips onSuccess. An exception
        // thrown by onSuccess itself is not routed to onFailure.
        val deferred = scope.async { execute(params) }
        scope.launch {
            val result = try {
                deferred.await()
            } catch (e: Exception) {
                onFailure(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    abstract fun getLayoutInfo(): LayoutInfo

    /**
     * Descriptor-indexed reads ignore the descriptor and index: B, E, S, U, l0, n0, o0, h0 and u
     * each return the matching plain read, such as G here.
     */
    override fun B(descriptor: ql.c1_2, index: Int): Float {
        return G()
    }

    abstract fun getPolymorphicDeserializer(name: String, baseClass: KClass<*>): nl.a_2

    abstract override fun C(value: Long)

    abstract fun getPolymorphicSerializer(value: Any?, baseClass: KClass<*>): nl.i_2

    /**
     * Hands this encoder, serializer and value to pl.d_2.a_2.b; descriptor and index are not used.
     */
    override fun D(descriptor: ol.e, index: Int, serializer: nl.i_2, value: Any?) {
        pl.d_2.a_2.b(this, serializer, value)
    }

    abstract fun getDescriptorFactory(): DescriptorFactory

    override fun E(descriptor: ql.c1_2, index: Int): Long {
        return s()
    }

    abstract fun getDescriptorStore(): DescriptorStore

    abstract override fun F(): Short

    abstract fun getStorage(): Storage

    abstract override fun G(): Float

    abstract fun getModule(): t7.i_2

    abstract override fun H(): Double

    abstract fun attachMembers(member1: dj.b_2, member2: dj.b_2)

    abstract fun start()

    override fun J() {
        throw nl.h("'null' is not supported by default")
    }

    abstract override fun K(): Boolean

    abstract fun isEnabled(): Boolean

    /**
     * Element writes likewise drop the descriptor and index. Because f falls back to
     * encodeUnsupported, L throws unless a subclass overrides f. The same holds for Z, h, i and m
     * through Q, q0, W and V.
     */
    override fun L(descriptor: ql.c1_2, index: Int, value: Double) {
        f(value)
    }

    abstract fun getCompositeSerializer(p0: SerialType, c: TypeInfo): CompositeSerializer

    abstract override fun M(): Char

    open fun reserveSize(size: Long) {}

    abstract fun refineUnwrappedType(type: wk.h): tk.t1_2

    abstract override fun O(value: Short)

    abstract fun refineType(type: wk.h): tk.e0_2

    abstract suspend fun execute(params: Any?): Any?

    override fun Q(value: Boolean) {
        encodeUnsupported(value)
    }

    abstract fun resolveName(name: String, provider: fb.l_2): Any?

    abstract fun post(name: String, runnable: Runnable)

    override fun S(descriptor: ol.e, index: Int): Boolean {
        return K()
    }

    abstract fun register(value: fb.j_2)

    open fun addAllMembers(member: dj.b_2, collection: Collection<*>?) {
        member.y0(collection)
    }

    override fun U(descriptor: ql.c1_2, index: Int): Byte {
        return k0()
    }

    abstract fun stop()

    override fun V(value: Float) {
        encodeUnsupported(value)
    }

    abstract fun create(value: x3.i_2): x3.g

    override fun W(value: Char) {
        encodeUnsupported(value)
    }

    abstract fun writeMessage(message: com.google.protobuf.j_2)

    /**
     * With the a_6 shown here the call is a pass-through, and the composite writer is this same
     * object.
     */
    override fun X(descriptor: ol.e, index: Int): pl.b_2 {
        a_6(descriptor)
        return this
    }

    abstract fun writeDouble(value: Double)

    /**
     * Y, c and w do nothing by default.
     */
    override fun Y() {}

    abstract fun clear()

    override fun Z(descriptor: ol.e, index: Int, value: Boolean) {
        Q(value)
    }

    abstract fun writeLong(value: Long)

    override fun a_6(descriptor: ol.e): pl.b_2 {
        return this
    }

    abstract override fun a0(): String

    abstract fun writeString(value: String)

    override fun b0(index: Int, value: Int, descriptor: ol.e) {
        i0(value)
    }

    override fun c(descriptor: ol.e) {}

    abstract override fun c0(): Boolean

    /**
     * When T returns no provider, the result is null rather than an exception; otherwise the
     * provider's current value is returned.
     */
    override fun d(type: Class<*>): Any? {
        val provider = T(type) ?: return null
        return provider.get()
    }

    /**
     * value is ignored; the result comes only from j0 with the given deserializer.
     */
    override fun d0(descriptor: ol.e, index: Int, deserializer: nl.a_2, value: Any?): Any? {
        return j0(deserializer)
    }

    override fun e0(serializer: nl.i_2?, value: Any?) {
        pl.d_2.a_2.b(this, serializer, value)
    }

    override fun f(value: Double) {
        encodeUnsupported(value)
    }

    override fun f0(descriptor: ol.e, index: Int, serializer: nl.b_2?, value: Any?) {
        pl.d_2.a_2.a(this, serializer, value)
    }

    abstract override fun g(value: Byte)

    override fun h(index: Int, value: String, descriptor: ol.e) {
        q0(value)
    }

    override fun h0(descriptor: ol.e, index: Int): String {
        return a0()
    }

    override fun i(descriptor: ql.c1_2, index: Int, value: Char) {
        W(value)
    }

    abstract override fun i0(value: Int)

    abstract override fun j0(deserializer: nl.a_2): Any?

    abstract override fun k(): Int

    abstract override fun k0(): Byte

    override fun l(descriptor: ql.c1_2, index: Int, value: Byte) {
        g(value)
    }

    override fun l0(descriptor: ql.c1_2, index: Int): Char {
        return M()
    }

    override fun m(descriptor: ql.c1_2, index: Int, value: Float) {
        V(value)
    }

    /**
     * previousValue is ignored, so each call yields a freshly read result or null.
     */
    override fun m0(descriptor: ql.a1_2, index: Int, deserializer: nl.b_2, previousValue: Any?): Any? {
        val result: Any?
        // A value is only read when the type is nullable or a not-null mark is present.
        if (!deserializer.a().b() && !c0()) {
            o()
            result = null
        } else {
            result = j0(deserializer)
        }
        return result
    }

    /**
     * The enum's index is what gets reported, so the error names Int rather than the enum type.
     */
    override fun n(enumDescriptor: ol.f_2, index: Int) {
        encodeUnsupported(index)
    }

    override fun n0(descriptor: ql.c1_2, index: Int): Double {
        return H()
    }

    abstract override fun o()

    override fun o0(descriptor: ql.c1_2, index: Int): Short {
        return F()
    }

    override fun q(inlineDescriptor: ql.c0_2): pl.d_2 {
        return this
    }

    override fun q0(value: String) {
        encodeUnsupported(value)
    }

    override fun r(descriptor: ol.e, index: Int): Boolean {
        return true
    }

    abstract fun setMembers(member: dj.b_2)

    abstract override fun s(): Long

    abstract fun decodeString(): String

    override fun t(descriptor: ql.c1_2, index: Int, value: Short) {
        O(value)
    }

    abstract fun writeElement(element: sl.v_2)

    override fun u(descriptor: ol.e, index: Int): Int {
        return k()
    }

    open fun encodeUnsupported(value: Any) {
        // The message is built from the runtime class of value and of this encoder. For a Boolean
        // sent through Q, it names Boolean and the concrete subclass.
        throw nl.h("Non-serializable " + value::class + " is not supported by " + this::class + " encoder")
    }

    override fun v(type: Class<*>): Set<*>? {
        // The result of p(type).get() is cast to Set, so a non-Set value throws ClassCastException
        // and null passes through.
        return p(type).get() as Set<*>?
    }

    abstract fun getTypeMap(): TypeMap

    override fun w() {}

    abstract fun beginGeneric(kClass: KClass<*>, list: List<*>): nl.b_2

    abstract fun getEncoderForType(typeInfo: User2): TypeEncoder

    override fun y(descriptor: ql.c1_2, index: Int, value: Long) {
        C(value)
    }

    abstract fun getSerializer(typeInfo: User2): TypeSerializer

    abstract fun getDecoderFor(typeInfo: User2, serializer: TypeSerializer): DispatchService

    companion object {

        const val NONE: Int = 0
    }
}
