/*
 * Observer callback that discards every list update it receives.
 */
package weather.widget

internal object NoopListHandler : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {}
}
