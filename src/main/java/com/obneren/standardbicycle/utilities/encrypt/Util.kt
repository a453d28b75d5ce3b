/*
 * Turns a Base64 PKCS#8 RSA private key string into a PrivateKey for CommonUtils.getSign; any
 * decoding or key-spec failure is printed and returned as null rather than thrown.
 */
package com.obneren.standardbicycle.utilities.encrypt

import android.util.Base64
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec

/**
 * 描述：RSA密钥工具
 */
object Util {

    /**
     * 由Base64编码的PKCS#8私钥得到PrivateKey，格式不对时返回null
     */
    fun getPrivKey(privateKey: String): PrivateKey? {
        return try {
            val keyBytes = Base64.decode(privateKey, Base64.DEFAULT)
            KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(keyBytes))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
