/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when a producer is
 * set, otherwise the activity's default creation extras.
 */
package com.ixdalix.footballife.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class MainActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
