@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor

/**
 * 获取一个类的所有属性（不含扩展属性）
 */
fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> {
	// Keeps only entries that are KProperty1 with no extension receiver; the cast to Collection<KProperty1<T, *>>
	// depends on that filter.
	return (this as KClassImpl<T>).data.value.allNonStaticMembers
		.filter { hasNoExtensionReceiver(it) && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>
}

/**
 * 获取主构造函数
 */
fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? {
	// Returns the first constructor whose descriptor is the primary one, or null when
	// none does.
	val constructors = (this as KClassImpl<T>).constructors
	val kFunction = constructors
		.firstOrNull { x -> ((x as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary }
	return kFunction
}

private fun hasExtensionReceiver(kCallable: KCallableImpl<*>): Boolean {
	return kCallable.descriptor.extensionReceiverParameter != null
}

private fun hasNoExtensionReceiver(kCallable: KCallableImpl<*>): Boolean {
	return !hasExtensionReceiver(kCallable)
}
