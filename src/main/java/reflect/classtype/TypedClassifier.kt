package reflect.classtype

import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * A classifier together with the type it stands for.
 */
interface TypedClassifier {
    val type: SimpleType
}
