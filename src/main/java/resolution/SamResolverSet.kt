package resolution

import kotlin.reflect.jvm.internal.impl.storage.m_2

/**
 * The storage manager is only a constructor parameter, so instances keep no reference to it.
 */
class SamResolverSet(
    storageManager: m_2,
    private val samWithReceiverResolvers: Iterable<Any>,
) : SamResolverProvider {

    init {
        storageManager.e()
    }
}
