/*
 * Acts as a zero-argument function that builds a new UserServiceRepository on each invocation.
 */
package com.seldetia.app.nft.vm

import com.seldetia.app.user.mine.UserServiceRepository

internal object UserRepositoryFactory : () -> UserServiceRepository by({ UserServiceRepository() })
