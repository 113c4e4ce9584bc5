/*
 * Supplies the activity's ViewModelStore on demand, which ties any ViewModel created with it to
 * that activity.
 */
package com.ixdalix.footballife.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MainActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
