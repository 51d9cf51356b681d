// Stand-in for kotlin.coroutines.Continuation under the short name that weather/icons/WeatherIcons.kt uses
// (a coroutine that can be resumed with a result).
package async

typealias Resumable<T> = kotlin.coroutines.Continuation<T>
