package app.reflect

import kotlin.reflect.d_2
import kotlin.reflect.g_2
import kotlin.reflect.l_2
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.j_2

/**
 * 获取一个类的所有属性（不含扩展属性）
 */
fun <T : Any> d_2<T>.memberProperties(): Collection<l_2<T, *>> {
	// Keeps only entries that are l_2 and whose y().O() is null; the cast to Collection<l_2<T, *>>
	// depends on that filter.
	return (this as KClassImpl<T>).N().invoke().g()
		.filter { hasNoExtensionReceiver(it) && it is l_2<*, *> } as Collection<l_2<T, *>>
}

/**
 * 获取主构造函数
 */
fun <T : Any> d_2<T>.primaryConstructor(): g_2<T>? {
	// Returns the first constructor whose y(), taken as j_2, reports Z() as true, or null when
	// none does.
	val constructors = (this as KClassImpl<T>).M()
	val kFunction = constructors
		.firstOrNull { x -> ((x as KFunctionImpl).y() as j_2).Z() }
	return kFunction
}

private fun hasExtensionReceiver(kCallable: KCallableImpl<*>): Boolean {
	return kCallable.y().O() != null
}

private fun hasNoExtensionReceiver(kCallable: KCallableImpl<*>): Boolean {
	return !hasExtensionReceiver(kCallable)
}
