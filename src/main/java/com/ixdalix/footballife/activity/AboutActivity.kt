/*
 * Shows the About screen with a toolbar that has an up button, the app version and a tappable
 * logo. initConfig observes the shared config list from BaseActivity and reveals the
 * privacy-policy and terms-of-use buttons only when matching entries arrive. Those buttons hand
 * the entry's value to WebActivity. Logo taps increment counter, and each tap schedules counter
 * back to zero two seconds later. A quick enough burst of taps subscribes the device to the
 * dev-test messaging topic once.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityAboutBinding
import com.ixdalix.footballife.util.Resource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AboutActivity : BaseActivity() {

    val TAG = "AboutActivity"

    private lateinit var binding: ActivityAboutBinding

    private var counter = 0
    private var isDevTestNotificationsEnabled = false

    private val ENABLE_DEV_TEST_NOTIFICATION_TOPIC_COUNTER = 10
    private val ENABLE_DEV_TEST_NOTIFICATION_TOPIC_TIMER = 2_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
        initConfig()
    }

    private fun initConfig() {
        val configsLiveData = configViewModel.appConfigList
        configsLiveData.observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    val configList = response.data
                    // Null data shows nothing. For each key, the first matching entry is used, and
                    // a missing key leaves that container and button untouched.
                    configList?.let { list ->
                        list.find { it.key == "urlPrivacyPolicy" }?.let { app ->
                            binding.cvAboutPrivacyPolicyContainer.visibility = View.VISIBLE
                            binding.bAboutPrivacyPolicy.setOnClickListener { openWebUrl(url = app.value) }
                        }
                        list.find { it.key == "urlTermsOfUse" }?.let { app ->
                            binding.cvAboutTermsOfUseContainer.visibility = View.VISIBLE
                            binding.bAboutTermsOfUse.setOnClickListener { openWebUrl(url = app.value) }
                        }
                    }
                }
                is Resource.Error -> {
                }
                is Resource.Loading -> {
                }
            }
        }
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtAbout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The version text is a fixed literal passed into the formatted string resource, not read
        // from the package.
        binding.tvAboutAppVersion.text = getString(R.string.versiyon__, "4.2.2")

        binding.cvAboutLogoContainer.setOnClickListener {
            appLogoClicked()
        }
    }

    // Tapping the logo enough times before the counter resets subscribes to the dev test topic.
    private fun appLogoClicked() {
        // The check runs before the increment, so subscribing needs counter to already be 10,
        // which happens on the eleventh tap.
        if (!isDevTestNotificationsEnabled && (counter >= ENABLE_DEV_TEST_NOTIFICATION_TOPIC_COUNTER)) {
            FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_dev_test))
            Toast.makeText(applicationContext, R.string.topic_dev_test_enabled_message, Toast.LENGTH_LONG).show()
            // Once set, further taps never resubscribe or repeat the toast while this activity
            // instance lives.
            isDevTestNotificationsEnabled = true
        }
        counter++
        ScheduledThreadPoolExecutor(1).schedule(Runnable {
            counter = 0
        }, ENABLE_DEV_TEST_NOTIFICATION_TOPIC_TIMER, TimeUnit.MILLISECONDS)
    }

    private fun openWebUrl(url: String) {
        val intent = Intent(applicationContext, WebActivity::class.java)
        // The URL goes to WebActivity as an extra under its URL key.
        intent.putExtra(WebActivity.URL, url)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow just finishes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
