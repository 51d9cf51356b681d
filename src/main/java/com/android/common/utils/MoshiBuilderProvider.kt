package com.android.common.utils

import com.squareup.moshi.internal.Util
import ih.a_2
import ih.b_2
import ih.c_2
import ih.d0_2
import ih.d_2
import ih.e
import ih.g0_2
import ih.j0_2
import ih.p_2
import ih.u_2
import ih.z_2
import java.lang.reflect.ParameterizedType

/**
 * Serves as the moshiBuilder lazy initializer, so signature errors in TimeUnitConverter surface as
 * IllegalArgumentException on first access.
 */
internal object MoshiBuilderProvider : () -> g0_2 {

    override fun invoke() = g0_2.a_2().run {
        a(kh.b_2())
        val converters = TimeUnitConverter()
        val toJsonInvokers = mutableListOf<a_2.b_2>()
        val fromJsonInvokers = mutableListOf<a_2.b_2>()
        // Walk the converter's class hierarchy collecting its annotated adapter methods
        var classType: Class<*> = converters.javaClass
        // Walking superclasses collects inherited adapter methods too; the loop stops before Any,
        // so its own methods are never scanned.
        while (classType != Any::class.java) {
            for (method: java.lang.reflect.Method in classType.declaredMethods) {
                if (method.isAnnotationPresent(j0_2::class.java)) {
                    // Lets non-public adapter methods be invoked reflectively.
                    method.isAccessible = true
                    val returnType = method.genericReturnType
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.parameterAnnotations
                    // Delegate form: first parameter d0_2, void return, and every parameter after
                    // the second a parameterized u_2. With exactly two parameters the range is
                    // empty, so (writer, value) also matches.
                    val invoker = if (parameterTypes.size >= 2 &&
                        parameterTypes[0] == d0_2::class.java &&
                        returnType == Void.TYPE &&
                        (2 until parameterTypes.size).all { i ->
                            (parameterTypes[i] is ParameterizedType) &&
                                    (parameterTypes[i] as? ParameterizedType)?.rawType == u_2::class.java
                        }
                    ) {
                        // void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>)
                        val annotations = Util.g(parameterAnnotations[1])
                        b_2(
                            parameterTypes[1], annotations, converters, method,
                            parameterTypes.size
                        )
                    } else if (parameterTypes.size == 1 && returnType != Void.TYPE) {
                        // R toJson(T value)
                        val annotations = Util.g(method.annotations)
                        // Qualifiers come from the parameter's annotations, while the method's own
                        // annotations are passed separately.
                        val qualifierAnnotations = Util.g(parameterAnnotations[0])
                        c_2(
                            parameterTypes[0],
                            qualifierAnnotations,
                            converters,
                            method,
                            parameterTypes.size,
                            Util.e(parameterAnnotations[0]),
                            parameterTypes,
                            returnType,
                            qualifierAnnotations,
                            annotations
                        )
                    } else {
                        // Any other shape fails the whole build instead of being skipped.
                        throw IllegalArgumentException(
                            "Unexpected signature for $method.\n" +
                                    "@ToJson method signatures may have one of the following structures:\n" +
                                    "    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n" +
                                    "    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n" +
                                    "    <any access modifier> R toJson(T value) throws <any>;\n"
                        )
                    }
                    // Checked before adding, so an invoker never conflicts with itself. A
                    // duplicate found anywhere in the hierarchy aborts the build.
                    val conflict = a_2.b(toJsonInvokers, invoker.a, invoker.b)
                    if (conflict != null) {
                        throw IllegalArgumentException(
                            "Conflicting @ToJson methods:\n" +
                                    "    ${conflict.d}\n" +
                                    "    ${invoker.d}"
                        )
                    }
                    toJsonInvokers.add(invoker)
                }
                // This is not an else-if, so a method carrying both annotations is registered in
                // both lists.
                if (method.isAnnotationPresent(p_2::class.java)) {
                    method.isAccessible = true
                    val returnType = method.genericReturnType
                    val annotations = Util.g(method.annotations)
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.parameterAnnotations
                    // Reader form needs at least one parameter, with z_2 first, a non-void return
                    // and parameterized u_2 after it. A lone reader parameter passes because 1
                    // until 1 is empty.
                    val invoker = if (parameterTypes.size >= 1 &&
                        parameterTypes[0] == z_2::class.java &&
                        returnType != Void.TYPE &&
                        (1 until parameterTypes.size).all { i ->
                            (parameterTypes[i] is ParameterizedType) &&
                                    (parameterTypes[i] as? ParameterizedType)?.rawType == u_2::class.java
                        }
                    ) {
                        // R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>)
                        d_2(
                            returnType,
                            annotations,
                            converters,
                            method,
                            parameterTypes.size
                        )
                    } else if (parameterTypes.size == 1 &&
                        returnType != Void.TYPE
                    ) {
                        // R fromJson(T value)
                        val qualifierAnnotations = Util.g(parameterAnnotations[0])
                        e(
                            returnType,
                            annotations,
                            converters,
                            method,
                            parameterTypes.size,
                            Util.e(parameterAnnotations[0]),
                            parameterTypes,
                            returnType,
                            qualifierAnnotations,
                            annotations
                        )
                    } else {
                        throw IllegalArgumentException(
                            "Unexpected signature for $method.\n" +
                                    "@FromJson method signatures may have one of the following structures:\n" +
                                    "    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n" +
                                    "    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n" +
                                    "    <any access modifier> R fromJson(T value) throws <any>;\n"
                        )
                    }
                    val conflict = a_2.b(
                        fromJsonInvokers, invoker.a, invoker.b
                    )
                    if (conflict != null) {
                        throw IllegalArgumentException(
                            "Conflicting @FromJson methods:\n" +
                                    "    ${conflict.d}\n" +
                                    "    ${invoker.d}"
                        )
                    }
                    fromJsonInvokers.add(invoker)
                }
            }
            classType = classType.superclass
        }
        // A converter class without any annotated method is rejected rather than producing a
        // builder with no adapter.
        if (toJsonInvokers.isEmpty() && fromJsonInvokers.isEmpty()) {
            throw IllegalArgumentException("Expected at least one @ToJson or @FromJson method on " + converters.javaClass.name)
        }
        // Registered only after the full walk succeeds, so a failed scan never registers a partial
        // adapter.
        a(a_2(toJsonInvokers, fromJsonInvokers))
        g0_2(this)
    }
}
