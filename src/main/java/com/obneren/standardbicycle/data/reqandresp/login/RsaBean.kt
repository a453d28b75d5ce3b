package com.obneren.standardbicycle.data.reqandresp.login

//签名用的RSA私钥，以手机号为密钥3DES加密
data class RsaBean(
    val rsaPrivateKey: String?
)
