/*
 * Marks a TypedClassifier that also exposes its ClassDescriptor.
 */
package reflect.classtype

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface DescriptorHolder : TypedClassifier {
    val classDescriptor: ClassDescriptor
}
