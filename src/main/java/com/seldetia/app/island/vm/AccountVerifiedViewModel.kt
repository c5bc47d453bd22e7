/*
 * Runs an identity check and loads verification info and results, plus masking helpers for showing
 * personal data. verifyIdentity takes the RSA public key from the file cache. When no key is
 * cached, it fetches one and caches it. It then encrypts the identity text with that key and sends
 * it with metaInfo, and reports the outcome through the two callbacks. fetchVerifyInfo and
 * fetchVerifyResult put their responses into StateLiveData fields, which callers read through the
 * matching getters. name and idNumber are the fallback texts for the mask functions.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.MyApplication
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.AccountVerifiedEntity
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity
import com.seldetia.app.data.entity.island.AccountVerifiedResult
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository
import com.seldetia.app.island.util.FileCache
import crypto.RsaUtils

class AccountVerifiedViewModel : BaseViewModel() {
    private val repository: IslandRepository by lazy { IslandRepository() }
    /**
     * Holds the "rsa_pub_key" entry that the key fetch, the encryption and the error handling
     * below all share.
     */
    private val aCache: FileCache by lazy { FileCache.getInstance(MyApplication.getAppContext()) }
    private val verifyInfo = StateLiveData<AccountVerifiedInfoEntity>()
    private val verifyResult = StateLiveData<AccountVerifiedResult>()
    var name = ""
    var idNumber : String = ""

    fun getVerifyInfo() = verifyInfo

    fun verifyIdentity(
        identityInfo: String,
        metaInfo: String,
        successCallback: (entity: AccountVerifiedEntity?) -> Unit,
        failureCallback: (msg: String) -> Unit
    ) {
        launchWithLoading({
            // A null value and an empty value both lead to a fresh key request.
            var rsaPubKey: String? = aCache.getAsString("rsa_pub_key")
            if (rsaPubKey.isNullOrEmpty()) {
                val keysRes = repository.getRsaKeys()
                when (keysRes) {
                    is ApiSuccessResponse -> {
                        // A missing key list, or one with zero or one entries, ends the call with
                        // a failed response before anything is encrypted.
                        if ((keysRes.data?.list?.size ?: 0) <= 1)
                            return@launchWithLoading ApiFailedResponse<AccountVerifiedEntity>(0, "验证失败，请重试")
                        rsaPubKey = keysRes.data?.getRsaPubKey()
                        // The expiry argument is 118 * 60, which is 7080.
                        aCache.putWithExpiry("rsa_pub_key", rsaPubKey, 118 * 60)
                    }
                    is ApiFailedResponse -> return@launchWithLoading ApiFailedResponse<AccountVerifiedEntity>(keysRes.errorCode, keysRes.errorMsg)
                }
            }
            // Reached with either the cached key or the one just fetched, because a failed key
            // request has already returned.
            val encryptIdentityInfo = RsaUtils.encrypt(identityInfo, rsaPubKey)
            repository.getIdentityVerify(encryptIdentityInfo, metaInfo)
        }, {
            when (it) {
                is ApiSuccessResponse -> successCallback(it.data)
                is ApiFailedResponse -> {
                    if (it.errorCode == -61) {
                        //清除缓存的公钥，下次重新获取
                        aCache.remove("rsa_pub_key")
                    }
                    // A null error message reaches the callback as an empty string.
                    failureCallback(it.errorMsg.orEmpty())
                }
            }
        })
    }

    fun fetchVerifyInfo() {
        launchWithLoading(
            { repository.getIdentityVerifyInfo() },
            { verifyInfo.value = it })
    }

     /**
      * Uses the maskText defaults, so the first and last characters stay visible.
      */
     fun maskIdNumber(text: String? = null): String = maskText(text ?: idNumber)

    /**
     * Unlike maskIdNumber, this hides every character unless maskAll is false.
     */
    fun maskName(text: String? = null, maskAll: Boolean = true, maskMiddle: Boolean = false): String = maskText(text ?: name, maskAll, maskMiddle)

    /**
     * Example: "abcd" becomes "****" with maskAll, "a**d" by default and "a*d" with maskMiddle,
     * while "ab" becomes "a*". Text of one character or empty text comes back unchanged unless
     * maskAll is set.
     */
    private fun maskText(text: String, maskAll:Boolean = false, maskMiddle:Boolean = false) : String {
        var result = text
        if(maskAll){
            var resultTemp = ""
            for (i in result.indices) {
                resultTemp += "*"
            }
            result = resultTemp
        }else {
            if (result.length > 1) {
                if (result.length == 2) {
                    result = result.take(1) + "*"
                } else {
                    var resultTemp = result.first().toString()
                    if(!maskMiddle) {
                        for (i in 0 until result.length - 2) {
                            resultTemp += "*"
                        }
                    }else{
                        resultTemp +="*"
                    }
                    result = resultTemp + result.last()
                }
            }
        }
        return result
    }

    fun getVerifyResult() = verifyResult

    fun fetchVerifyResult(certifyId: String) {
        launchWithLoading(
            { repository.getVerifyResult(certifyId) },
            { verifyResult.value = it })
    }
}
