/*
 * Creates a ConfigViewModel from the stored Application and ApiRepository for every requested
 * class, returning it through an unchecked cast.
 */
package com.ixdalix.footballife.viewmodel.config

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.ApiRepository

class ConfigViewModelProviderFactory(
    private val application: Application,
    private val apiRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConfigViewModel(application, apiRepository) as T
    }

}
