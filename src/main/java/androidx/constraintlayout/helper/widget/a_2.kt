package androidx.constraintlayout.helper.widget

import java.util.function.Consumer

/** Posted runnable: hands the consumer its (empty) set of strings. */
class a_2(private val consumer: Consumer<Set<String>>, private val type: Int) : Runnable {
    override fun run() {
        consumer.accept(emptySet())
    }
}
