package json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/** Serialization exclusion strategy of the shared Gson; it skips no field or class. */
class GsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = false
    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
