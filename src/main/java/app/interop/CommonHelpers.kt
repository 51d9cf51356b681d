/*
 * Gathers unrelated helpers behind one object that implements five interfaces, and each override
 * does one self-contained step: recurrence generation moved onto the default dispatcher, bundle
 * parsing, buffer creation with a clamped capacity, and config building. The companion holds two
 * instances and static helpers that need no instance. One helper escapes a byte sequence into a
 * C-style literal. The other builds a star projection type: it collects the type constructors of a
 * type parameter's declaring class or callable, then hands them, together with the parameter's
 * upper bounds, to createStarProjection.
 */
package app.interop

import android.os.Bundle
import builtins.BuiltIns
import buffers.ChunkedBuffer
import bytes.ByteStore
import calendar.RecurrenceGenerator
import app.calendar.recurrence.YearlyRecurrenceEvents
import com.google.android.gms.internal.measurement.la_2
import com.google.protobuf.j_2
import tasks.Constants
import coroutines.CoroutineBuilders
import coroutines.Dispatchers
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import calendar2.CalendarEvent
import java.time.LocalDateTime
import app.measurement.bridge.Ticker
import resolve.ClassMapper
import tasks.BundleParser
import tasks.ParseResult
import tasks.ParseResults
import transport.Capability
import types.KotlinType
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeSubstitutor
import types.Variance

/**
 * The class holds no fields, so calls on any instance do the same work.
 */
class CommonHelpers : Ticker, RecurrenceGenerator, Constants, BundleParser, Capability {
    companion object {
        @JvmField
        val instance: CommonHelpers = CommonHelpers()

        /**
         * This is a separate object from instance. It behaves the same, but reference checks tell
         * the two apart.
         */
        @JvmField
        val fallbackInstance: CommonHelpers = CommonHelpers()

        // Substitutes the first upper bound over the given type constructors, falling back to nullable Any
        @JvmStatic
        fun createStarProjection(typeConstructors: ArrayList<TypeConstructor>, upperBounds: List<KotlinType>, builtIns: BuiltIns): KotlinType {
            // first() throws on an empty bound list. Substitution uses OUT variance, and when it
            // yields null the nullable Any type is returned instead.
            return TypeSubstitutor.create(TypeConstructorSubstitution(typeConstructors))
                .substitute(upperBounds.first(), Variance.OUT_VARIANCE) ?: builtIns.getNullableAnyType()
        }

        // Escapes bytes as a C-style literal, writing non-printable bytes as octal
        @JvmStatic
        fun escapeBytes(input: j_2): String {
            // The input size is only the starting capacity, since escapes make the output longer.
            val builder = StringBuilder(input.size())
            val size = input.size()
            for (i in 0 until size) {
                var byteValue = input.f(i).toInt()
                // These ASCII codes get named escapes: quote, apostrophe and backslash, then bell
                // through carriage return.
                val s: String = when (byteValue) {
                    34 -> "\\\""
                    39 -> "\\'"
                    92 -> "\\\\"
                    7 -> "\\a"
                    8 -> "\\b"
                    9 -> "\\t"
                    10 -> "\\n"
                    11 -> "\\v"
                    12 -> "\\f"
                    13 -> "\\r"
                    else -> {
                        // Bytes outside printable ASCII 32..126 become a backslash and three octal
                        // digits. For 200 the digits are 3, 1 and 0, giving \310. The masks 3, 7
                        // and 7 keep only eight bits in total.
                        if (byteValue < 32 || byteValue > 126) {
                            builder.append('\\')
                            builder.append(((byteValue ushr 6 and 3) + 48).toChar())
                            builder.append(((byteValue ushr 3 and 7) + 48).toChar())
                            // The last octal digit is left in byteValue so that the shared append
                            // below writes it.
                            byteValue = (byteValue and 7) + 48
                        }
                        // append the raw or last octal char
                        builder.append(byteValue.toChar())
                        // Skips the append of s, which this branch never sets.
                        continue
                    }
                }
                builder.append(s)
            }
            return builder.toString()
        }

        // Builds a star projection type from the type parameters of the declaring class or callable
        @JvmStatic
        fun createStarProjectionFor(typeParameter: TypeParameterDescriptor): KotlinType {
            // The parameters of the declaring class are used first.
            val classDescriptor = typeParameter.containingDeclaration as? ClassDescriptor
            val typeConstructors: ArrayList<TypeConstructor>
            if (classDescriptor != null) {
                val parameters = classDescriptor.typeConstructor.parameters
                typeConstructors = ArrayList<TypeConstructor>(parameters.size)
                for (parameter in parameters) {
                    // Constructors are collected in their declared order.
                    typeConstructors.add(parameter.typeConstructor)
                }
            } else {
                // A callable's own type parameters are used when the declaration is not a class.
                val callable = typeParameter.containingDeclaration as? CallableDescriptor
                if (callable != null) {
                    val parameters = callable.typeParameters
                    typeConstructors = ArrayList<TypeConstructor>(parameters.size)
                    for (parameter in parameters) {
                        typeConstructors.add(parameter.typeConstructor)
                    }
                } else {
                    // Any other kind of declaration is rejected.
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
            }
            val upper = typeParameter.upperBounds
            // Built-ins come from ClassMapper for this type parameter. Only the first of its upper
            // bounds is substituted.
            return createStarProjection(typeConstructors, upper, ClassMapper.builtIns(typeParameter))
        }
    }

    /**
     * Suspends the caller while YearlyRecurrenceEvents, built from the event and the start to end
     * range, runs on the default dispatcher, then returns its result.
     */
    override suspend fun generateRecurrence(event: CalendarEvent, start: LocalDateTime, end: LocalDateTime): Any? {
        return CoroutineBuilders.withContext(YearlyRecurrenceEvents(event, start, end, null), Dispatchers.getDefault())
    }

    override fun parse(o: Any?): ParseResult {
        // A non-Bundle argument fails this cast. A null bundle takes the else branch and so also
        // yields ParseResults.of(null).
        val bundle = o as Bundle?
        // a bundle carrying the messenger key resolves to an empty result
        return if (bundle != null && bundle.containsKey("google.messenger")) ParseResults.of(null) else ParseResults.of(bundle)
    }

    // Capacity is clamped to between 4 KiB and 1 MiB
    override fun createBuffer(size: kotlin.Int): ChunkedBuffer {
        val cap = 1048576
        // A size of 100 gives a capacity of 4096, and 2,000,000 gives 1048576. A zero or negative
        // size also gives 4096.
        val min = Math.min(cap, Math.max(4096, size))
        // Each buffer gets its own new ByteStore.
        return ChunkedBuffer(ByteStore(), min)
    }

    override fun createConfig(): Any? {
        val builder = la_2.b.zza()
        return builder.zzl()
    }
}
