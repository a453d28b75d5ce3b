/*
 * Supplies a VerifyCodeViewModel built from the repository, phone number, type and verification id
 * given to this factory.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.LoginRepository

class VerifyCodeViewModelFactory(
    private val repository: LoginRepository,
    private val phoneNo: String,
    private val type: Int,
    private val verifyId: String
) : ViewModelProvider.NewInstanceFactory() {


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass; verifyId is passed before type in this call.
        return VerifyCodeViewModel(repository,phoneNo,verifyId, type) as T
    }

}
