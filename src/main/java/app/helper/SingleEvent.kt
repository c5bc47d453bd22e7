/*
 * Wraps a value so that handleIfUnhandled passes it to a callback at most once.
 */
package app.helper

class SingleEvent<T>(
    private val content: T
) {

    private var unhandled = true

    fun handleIfUnhandled(func: (T) -> Unit) {
        if (unhandled) {
            unhandled = false
            func(content)
        }
    }
}
