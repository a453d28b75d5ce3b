/*
 * Encrypts and decrypts strings with DESede through the JCA Cipher. The Base64 text that encrypt
 * returns is what decrypt expects, and both calls must be given the same key string.
 */
package com.obneren.standardbicycle.utilities.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 描述：3DES加解密（DESede/ECB/PKCS5Padding）
 * 密钥为key字符串的UTF-8字节，不足24字节补0，超出部分舍去；密文为Base64（不换行）
 */
object ThreeDES {

    private const val ALGORITHM = "DESede"
    private const val TRANSFORMATION = "DESede/ECB/PKCS5Padding"

    fun encrypt(key: String?, data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key))
        val bytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun decrypt(key: String?, data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key))
        // Base64.DEFAULT accepts input with or without line breaks; a wrong key or damaged text
        // makes doFinal throw, typically a BadPaddingException.
        val bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(bytes, Charsets.UTF_8)
    }

    private fun secretKey(key: String?): SecretKeySpec {
        val keyBytes = ByteArray(24)
        val src = (key ?: "").toByteArray(Charsets.UTF_8)
        // The 24-byte limit counts UTF-8 bytes, not characters, so a key with non-ASCII characters
        // is cut sooner.
        System.arraycopy(src, 0, keyBytes, 0, minOf(src.size, keyBytes.size))
        return SecretKeySpec(keyBytes, ALGORITHM)
    }
}
