/*
 * Runs a Google sign-in screen. Tapping the button launches the Google sign-in flow through an
 * activity result launcher. The returned account's email either switches the layout to its
 * signing-in state or produces a failure toast. onCreate builds the binding and the Google client
 * before wiring the views, because the button's click listener reads the client. In parallel,
 * config entries from the inherited configViewModel supply privacy-policy and terms URLs, and an
 * acceptance message with links opening WebActivity appears only when both are non-empty.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityLoginBinding
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.extension.handleUrlClicks
import com.ixdalix.footballife.util.extension.setTextFromHtml
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private val TAG = "LoginActivity"
    private var urlPrivacyPolicy: String? = null
    private var urlTermsOfUse: String? = null

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. A cancelled flow with no data intent, a failed task
     * or an account without an email all leave email empty and lead to the failure toast.
     */
    private val googleSignInResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            var email = ""
            result.data?.let { data ->
                try {
                    // Reading result on the returned Task throws when sign-in failed, so the catch
                    // below records the exception in Crashlytics instead of crashing.
                    email = GoogleSignIn.getSignedInAccountFromIntent(data).result.email ?: ""

                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            if (email.isNotEmpty()) {
                signInUser(email)
            } else {
                Toast.makeText(applicationContext, R.string.giris_basarisiz, Toast.LENGTH_LONG)
                    .show()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requestEmail is needed because the launcher callback treats a null email as a failed
        // sign-in.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        initializeViews()
        initConfig()
    }

    private fun initializeViews() {

        binding.mtLogin.title = ""
        setSupportActionBar(binding.mtLogin)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Initial state shows only the Google button container. signInUser later hides it and
        // reveals the signing-in container.
        binding.cvLoginWithGoogleContainer.visibility = View.VISIBLE
        binding.llLoginSigningInUserContainer.visibility = View.GONE
        binding.llLoginUserRegisterContainer.visibility = View.GONE
        binding.tvLoginAcceptMessage.visibility = View.GONE

        binding.tvLoginSigningInWithGoogle.setTextFromHtml(getString(R.string.google_ile_giris_yapiliyor))

        binding.bLoginWithGoogle.setOnClickListener {
            val signInIntent = mGoogleSignInClient.signInIntent
            googleSignInResultLauncher.launch(signInIntent)
        }

    }

    private fun initConfig() {
        // Runs on every emission while the activity is active. Non-Success resources and a null
        // data list are ignored, so the message keeps whatever visibility it had.
        configViewModel.appConfigList.observe(this@LoginActivity) { appConfigs ->
            if (appConfigs is Resource.Success) {
                appConfigs.data?.let { list ->
                    list.find { it.key == "urlPrivacyPolicy" }?.run { urlPrivacyPolicy = this.value }
                    list.find { it.key == "urlTermsOfUse" }?.run { urlTermsOfUse = this.value }

                    // The values are copied into locals because mutable properties cannot be
                    // smart-cast to non-null after the isNullOrEmpty checks.
                    val urlPP = urlPrivacyPolicy
                    val urlTOU = urlTermsOfUse
                    if (!urlPP.isNullOrEmpty() && !urlTOU.isNullOrEmpty()) {

                        binding.tvLoginAcceptMessage.setTextFromHtml(
                            getString(
                                R.string.giris_gizlilik_politikasi_kullanim_sartlari_uyari_mesaji__,
                                urlPP,
                                urlTOU
                            )
                        )
                        // Each clicked link is passed to WebActivity as the extra keyed by
                        // WebActivity.URL.
                        binding.tvLoginAcceptMessage.handleUrlClicks { url ->

                            val bundle = Bundle()
                            bundle.putString(WebActivity.URL, url)

                            Intent(
                                applicationContext,
                                WebActivity::class.java
                            ).run {

                                this.putExtras(bundle)
                                // NEW_TASK is required because the start goes through the
                                // application context rather than this activity.
                                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                applicationContext.startActivity(this)
                            }
                        }
                        binding.tvLoginAcceptMessage.visibility = View.VISIBLE

                    } else {
                        binding.tvLoginAcceptMessage.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Only the container visibility changes and a toast echoes the email. Nothing in this method
     * signs the user in anywhere.
     */
    private fun signInUser(email: String) {
        binding.cvLoginWithGoogleContainer.visibility = View.GONE
        binding.llLoginSigningInUserContainer.visibility = View.VISIBLE
        binding.llLoginUserRegisterContainer.visibility = View.GONE

        Toast.makeText(applicationContext, "giris yapilan email:\n$email", Toast.LENGTH_LONG).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow enabled in initializeViews. It closes the screen instead of
            // navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
