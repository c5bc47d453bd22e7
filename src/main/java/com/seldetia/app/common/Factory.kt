package com.seldetia.app.common

/**
 *
 * 工厂方法
 *
 */
open class Factory<T, A>(private var creator: (A) -> T)
