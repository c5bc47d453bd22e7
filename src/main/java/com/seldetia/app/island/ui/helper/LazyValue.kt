/*
 * Creates the value on first read through createValue, using a volatile field and a locked second
 * check so it is created once; a null result is not cached.
 */
package com.seldetia.app.island.ui.helper

abstract class LazyValue<T> {

    @Volatile
    private var _value: T? = null

    val value: T
        get() {
            val tmp = _value
            if (tmp != null) {
                return tmp
            }
            synchronized(this) {
                val tmp1 = _value
                return if (tmp1 != null) {
                    tmp1
                } else {
                    val value = createValue()
                    _value = value
                    value
                }
            }
        }

    protected abstract fun createValue(): T
}
