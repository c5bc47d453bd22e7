/*
 * Marks a TypedClassifier that also exposes a SimpleType.
 */
package reflect.classtype

import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeSource : TypedClassifier {
    val simpleType: SimpleType
}
