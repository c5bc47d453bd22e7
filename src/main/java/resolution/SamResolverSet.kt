/*
 * Implements SamResolverProvider over a storage manager and receiver resolvers, asking the storage
 * manager for a nullable-value cache at construction.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>,
) : SamResolverProvider {

    init {
        storageManager.createCacheWithNullableValues<ClassDescriptor, SimpleType>()
    }
}
