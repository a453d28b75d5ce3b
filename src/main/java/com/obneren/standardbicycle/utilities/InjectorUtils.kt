/*
 * Builds ViewModelProvider factories for the screens, each wired to its repository: rent on
 * RentNetwork; user centre, login and forgot-password on UserNetWork; guide with no network. Every
 * provide call asks the repositories' getInstance methods afresh instead of caching anything here,
 * so whether screens share a repository depends on those methods. Callers hand the factory to
 * ViewModelProvider. Verify-code is the only factory that also carries screen arguments.
 */
package com.obneren.standardbicycle.utilities

import androidx.lifecycle.ViewModelProvider
import com.obneren.standardbicycle.data.repository.ForgetPasswordRepository
import com.obneren.standardbicycle.data.repository.GuideContentRepository
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.data.repository.RentRepository
import com.obneren.standardbicycle.data.repository.UserCenterRepository
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModelFactory
import com.obneren.standardbicycle.viewmodels.GuideViewModelFactory
import com.obneren.standardbicycle.viewmodels.PhoneInputViewModelFactory
import com.obneren.standardbicycle.viewmodels.RentViewModelFactory
import com.obneren.standardbicycle.viewmodels.UserCenterViewModelFactory
import com.obneren.standardbicycle.viewmodels.VerifyCodeViewModelFactory

/**
 * 描述：创建各页面ViewModel的Factory，并注入对应的Repository
 */
object InjectorUtils {

    private fun getRentRepository() = RentRepository.getInstance(RentNetwork.getInstance())

    private fun getUserCenterRepository() = UserCenterRepository.getInstance(UserNetWork.getInstance())

    private fun getLoginRepository() = LoginRepository.getInstance(UserNetWork.getInstance())

    private fun getForgetPasswordRepository() =
        ForgetPasswordRepository.getInstance(UserNetWork.getInstance())

    fun provideRentViewModelFactory(): ViewModelProvider.Factory =
        RentViewModelFactory(getRentRepository())

    fun provideUserCenterViewModelFactory(): ViewModelProvider.Factory =
        UserCenterViewModelFactory(getUserCenterRepository())

    /**
     * PhoneInput and VerifyCode both get their repository from getLoginRepository.
     */
    fun providePhoneInputModelFactory(): ViewModelProvider.Factory =
        PhoneInputViewModelFactory(getLoginRepository())

    fun provideForgetPasswordModelFactory(): ViewModelProvider.Factory =
        ForgetPasswordViewModelFactory(getForgetPasswordRepository())

    fun provideGuideViewModelFactory(): ViewModelProvider.Factory =
        GuideViewModelFactory(GuideContentRepository.getInstance())

    /**
     * phoneNo, type and verifyId are fixed inside the factory, so they only reach the ViewModel it
     * creates; different values need a new factory.
     */
    fun provideVerifyCodeViewModelFactory(phoneNo: String, type: Int, verifyId: String): ViewModelProvider.Factory =
        VerifyCodeViewModelFactory(getLoginRepository(), phoneNo, type, verifyId)
}
