/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, as the factory
 * used to create ViewModels.
 */
package com.ixdalix.footballife.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MainActivityDefaultFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
