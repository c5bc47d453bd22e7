/*
 * Acts as a zero-argument function that builds a new NftRepository on each invocation.
 */
package com.seldetia.app.nft.vm

import com.seldetia.app.nft.repository.NftRepository

internal object NftRepositoryFactory : () -> NftRepository by({ NftRepository() })
