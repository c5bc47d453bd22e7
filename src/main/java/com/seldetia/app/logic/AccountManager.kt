package com.seldetia.app.logic

import com.seldetia.app.MyApplication
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.data.repository.RepositoryFactory

/**
 * The signed-in account: its uid from the stored login, its record from the local database.
 */
object AccountManager {

    /** This object, for callers that take it as an instance. */
    @JvmStatic
    fun getInstance(): AccountManager = this

    /** 0 or less when nobody is signed in. */
    @JvmStatic
    val currentUid: Long
        get() = AuthManager.getLoginedUserUid(MyApplication.getAppContext())

    /** The stored account of the signed-in user, or null. */
    @JvmStatic
    fun getCurrentAccount(): Account? {
        val uid = currentUid
        return if (uid > 0) RepositoryFactory.createAccountRepository().getByUid(uid) else null
    }
}
