/*
 * Base activity that initialises RetrofitInstance with the application before the framework's
 * onCreate runs. It gives every subclass a shared ConfigViewModel and runs a proxy check each time
 * the activity resumes.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.viewmodel.config.ConfigViewModel
import com.ixdalix.footballife.viewmodel.config.ConfigViewModelProviderFactory

open class BaseActivity: AppCompatActivity() {

    private val TAG = "BaseActivity"

    /**
     * Created lazily on first access and scoped to the activity. The factory receives the
     * application and ApiRepository.
     */
    val configViewModel: ConfigViewModel by viewModels {
        ConfigViewModelProviderFactory(this.application, ApiRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclasses call super.onCreate first, so this init runs before any of their setup code.
        RetrofitInstance.init(application)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Networking.checkProxy()
    }
}
