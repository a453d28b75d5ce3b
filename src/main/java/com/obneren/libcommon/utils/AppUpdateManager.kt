package com.obneren.libcommon.utils

/**
APP版本更新管理
 */
object AppUpdateManager {

}
