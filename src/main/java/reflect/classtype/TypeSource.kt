package reflect.classtype

import kotlin.reflect.jvm.internal.impl.types.c0_2

/**
 * Implementers expose simpleType in addition to what TypedClassifier requires.
 */
interface TypeSource : TypedClassifier {
    val simpleType: c0_2
}
