/*
 * Supplies RandomBase's Random by reading the held RandomThreadLocal on each impl() call.
 */
package app.random

import java.util.Random

class RandomProvider : RandomBase() {

    private val implStorage = RandomThreadLocal()

    override fun impl(): Random {
        return implStorage.get() as Random
    }
}
