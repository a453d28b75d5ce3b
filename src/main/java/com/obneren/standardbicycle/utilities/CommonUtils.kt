/*
 * Keeps the app's small persistent state in KVUtil under fixed keys: session, RSA key, login info,
 * deposit, last location, the register and forgot-password code records, the agreement flag and
 * the path saved by savepath. It also offers helpers built on that state. getSign reads the RSA
 * key saved at login and signs whatever text it is given, so a signed request only verifies if
 * both sides build that text with getLegalJsonStr. removeUserData clears the login-related keys
 * together. start relaunches the app's launch activity in a fresh task, and getCodesFromQr parses
 * scanned lock codes.
 */
package com.obneren.standardbicycle.utilities

import android.content.Intent
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.obneren.libcommon.gloabal.AppGlobals
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.utilities.encrypt.Util
import java.net.URI
import java.security.Signature

/**
 * 描述：公共工具：会话、签名、登录信息、定位、验证码计时、二维码解析
 */
object CommonUtils {

    private const val SIGN_ALGORITHM = "SHA256withRSA"

    /**
     * Keys for the registration code record; the forgot-password flow uses its own three keys
     * below, so the two countdowns never overwrite each other.
     */
    private const val KV_TIME = "registerTime"
    private const val KV_COID = "registerCoid"
    private const val KV_PHONE = "registerPhone"
    private const val KV_FORGET_TIME = "forgetTime"
    private const val KV_FORGET_COID = "forgetCoid"
    private const val KV_FORGET_PHONE = "forgetPhone"
    private const val KV_IS_FIRST = "ISFirst"
    private const val KV_PATH = "path"

    /*************************会话******************************/
    val session: String?
        @JvmName("session") get() = getSession()

    //当前登录的sessionId，未登录时为空字符串
    fun getSession(): String? = KVUtil.getString(Constant.SESSION_ID_KV)

    //退出登录时清除用户数据
    fun removeUserData() {
        // Removes only these five keys in one call; the code records, location, first-run flag and
        // path stay stored across logout.
        KVUtil.removeValueForKeys(
            arrayOf(
                Constant.SESSION_ID_KV,
                Constant.RSA_KEY_KV,
                Constant.LOGIN_RESP_KV,
                Constant.LOGIN_INFO,
                Constant.DEPOSIT
            )
        )
    }

    /*************************签名******************************/
    /**
     * 用登录后取得的RSA私钥对json签名（SHA256withRSA），结果为Base64（不换行）；没有私钥时返回空字符串
     */
    fun getSign(json: String): String {
        val keyStr = KVUtil.getString(Constant.RSA_KEY_KV)
        // Both a missing key and an undecodable one (Util.getPrivKey returns null) give the empty
        // result instead of an exception.
        if (keyStr.isNullOrEmpty()) return ""
        val privateKey = Util.getPrivKey(keyStr) ?: return ""
        val signature = Signature.getInstance(SIGN_ALGORITHM)
        signature.initSign(privateKey)
        // The signed bytes are the UTF-8 encoding of json exactly as passed, so any reformatting
        // of the text after signing changes the signature.
        signature.update(json.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }

    /**
     * 签名用的规范JSON：字段按名称排序，空值省略，非字符串的值写成字符串，无空白
     * 例如 SessionReq("a") 为 {"sessionId":"a"}，BasePageReq(1,10,"a") 为 {"pageNo":"1","pageSize":"10","sessionId":"a"}
     */
    fun getLegalJsonStr(any: Any): String {
        // Gson's toJsonTree leaves out null fields by default, which is how empty values are
        // omitted; toString on the tree writes compact JSON without spaces.
        return legal(Gson().toJsonTree(any)).toString()
    }

    private fun legal(element: JsonElement): JsonElement {
        return when {
            // Rebuilds the object with entries sorted by key in String order (uppercase before
            // lowercase) and each value canonicalised recursively, e.g. {"b":2,"a":[true,"x"]}
            // becomes {"a":["true","x"],"b":"2"}.
            element.isJsonObject -> JsonObject().also { obj ->
                element.asJsonObject.entrySet().sortedBy { it.key }.forEach { obj.add(it.key, legal(it.value)) }
            }
            // Array order is kept; only the elements are canonicalised.
            element.isJsonArray -> JsonArray().also { array ->
                element.asJsonArray.forEach { array.add(legal(it)) }
            }
            // Numbers and booleans become strings via asString, and a Double keeps Java's text, so
            // 1.0 stays "1.0" rather than "1"; strings and JsonNull pass through the else branch
            // unchanged.
            element.isJsonPrimitive && !element.asJsonPrimitive.isString -> JsonPrimitive(element.asString)
            else -> element
        }
    }

    /*************************登录信息******************************/
    val loginInfo: LoginInfoBean?
        @JvmName("loginInfo") get() = getLoginInfo()

    fun saveLoginInfo(loginInfoBean: LoginInfoBean) {
        // Stored under LOGIN_INFO, which removeUserData also clears.
        KVUtil.putParcelable(Constant.LOGIN_INFO, loginInfoBean)
    }

    fun getLoginInfo(): LoginInfoBean? =
        KVUtil.getParcelableValue(Constant.LOGIN_INFO, LoginInfoBean::class.java)

    /*************************押金******************************/
    //标准押金，未获取时为-1.0
    val deposit: Double
        get() = KVUtil.getDouble(Constant.DEPOSIT, -1.0)

    fun saveDeposit(deposit: Double) {
        // DEPOSIT is one of the keys removeUserData clears; the deposit getter reads it with -1.0
        // as the default when absent.
        KVUtil.putDouble(Constant.DEPOSIT, deposit)
    }

    /*************************定位******************************/
    //最近一次定位：纬度、经度，未定位时为0.0
    val locationData: Pair<Double, Double>
        get() = Pair(KVUtil.getDouble(Constant.LATITUDE), KVUtil.getDouble(Constant.LONGITUDE))

    /**
     * Written as two separate keys; locationData reads them back as a (latitude, longitude) pair
     * in that order, and logout does not clear them.
     */
    fun saveLocationData(latitude: Double, longitude: Double) {
        KVUtil.putDouble(Constant.LATITUDE, latitude)
        KVUtil.putDouble(Constant.LONGITUDE, longitude)
    }

    /*************************注册验证码******************************/
    //获取验证码的时间、验证码id、手机号
    val time: Long
        get() = KVUtil.getLong(KV_TIME)
    val coid: String?
        get() = KVUtil.getString(KV_COID)
    val phone: String?
        get() = KVUtil.getString(KV_PHONE)

    /**
     * The three register values are written separately, so callers must save time, coid and phone
     * together for them to describe the same request.
     */
    fun saveTime(time: Long) {
        KVUtil.putLong(KV_TIME, time)
    }

    fun saveCoid(coid: String) {
        KVUtil.putString(KV_COID, coid)
    }

    fun savePhone(phone: String) {
        KVUtil.putString(KV_PHONE, phone)
    }

    /*************************找回密码验证码******************************/
    fun getForgetTime(): Long = KVUtil.getLong(KV_FORGET_TIME)

    fun getForgetCoid(): String? = KVUtil.getString(KV_FORGET_COID)

    fun getForgetPhone(): String? = KVUtil.getString(KV_FORGET_PHONE)

    /**
     * Same scheme as the register record, but under the forget keys, so both flows can run without
     * overwriting each other.
     */
    fun saveForgetTime(time: Long) {
        KVUtil.putLong(KV_FORGET_TIME, time)
    }

    fun saveForgetCoid(coid: String) {
        KVUtil.putString(KV_FORGET_COID, coid)
    }

    fun saveForgetPhone(phone: String) {
        KVUtil.putString(KV_FORGET_PHONE, phone)
    }

    /*************************用户协议******************************/
    fun getISFirst(): Boolean = KVUtil.getBool(KV_IS_FIRST, false)

    fun saveISFirst(isFirst: Boolean) {
        // Stored under ISFirst; getISFirst reads it with false as the default.
        KVUtil.putBool(KV_IS_FIRST, isFirst)
    }

    /*************************环境******************************/
    //保存切换的服务器地址
    fun savepath(path: String) {
        // Saved under KV_PATH; removeUserData does not clear it.
        KVUtil.putString(KV_PATH, path)
    }

    /**
     * 重新打开应用的启动页
     */
    fun start() {
        val application = AppGlobals.getApplication()
        // getLaunchIntentForPackage may return null, in which case nothing starts. NEW_TASK is
        // needed because the Application context is not an Activity, and CLEAR_TASK drops the
        // existing back stack so the app restarts from its launch screen.
        application.packageManager.getLaunchIntentForPackage(application.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            application.startActivity(it)
        }
    }

    /*************************二维码******************************/
    /**
     * 车锁二维码：http(s)地址（取参数code，没有时取最后一段路径）或直接为编号；编号只含字母和数字
     */
    fun isQRLegal(qr: String): Boolean = getCodesFromQr(qr) != null

    /**
     * 返回 (地址的主机名，编号，类型1=扫码)，不合法时返回null
     */
    fun getCodesFromQr(qr: String): Triple<String, String, Int>? {
        // Whitespace around the scanned text is dropped before matching.
        val text = qr.trim()
        var host = ""
        val code: String? = if (text.startsWith("http://") || text.startsWith("https://")) {
            try {
                val uri = URI(text)
                host = uri.host ?: ""
                // The first code= query parameter wins. The raw query is not percent-decoded, so
                // an encoded character fails the check below, and an empty code= value stays empty
                // instead of falling back to the path. Without code=, the last path segment is
                // used, e.g. path /bike/123/ gives 123.
                uri.rawQuery?.split("&")?.firstOrNull { it.startsWith("code=") }?.substringAfter("code=")
                    ?: uri.path?.trimEnd('/')?.substringAfterLast('/')
            } catch (e: Exception) {
                // A malformed URL makes the whole QR invalid, because code becomes null.
                null
            }
        } else {
            text
        }
        // The code must have at least one character and only ASCII letters and digits, e.g. AB12
        // passes and AB-12 gives null.
        if (code.isNullOrEmpty() || !code.matches(Regex("[0-9A-Za-z]+"))) return null
        // The third value is always 1, the scan type.
        return Triple(host, code, 1)
    }
}
