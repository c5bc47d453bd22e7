/*
 * Wraps a ClassDescriptor, exposes its default type, and bases equality and hash code only on that
 * descriptor.
 */
package reflect.classtype

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorType(final override val classDescriptor: ClassDescriptor,
    defaultDescriptor: ClassDescriptorType?) : TypedClassifier, DescriptorHolder {

    private val declaredDescriptor: ClassDescriptor = classDescriptor

    /**
     * Read again from the descriptor on every access.
     */
    override val type: SimpleType
        get() = classDescriptor.defaultType

    /**
     * A non-ClassDescriptorType yields null here, so it compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString() = "Class{$type}"
}
