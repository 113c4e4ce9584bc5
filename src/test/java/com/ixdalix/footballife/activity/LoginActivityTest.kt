/*
 * Covers the Google sign-in flow on the login screen. The button must start the Google sign-in
 * activity, and the test then plays back that activity's result by hand: an account for success,
 * or a cancel with no data. Each outcome is checked through the latest toast and through which of
 * the two containers is visible.
 */
package com.ixdalix.footballife.activity

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.ixdalix.footballife.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Google sign-in: the button starts Google's sign-in screen; its result comes back to the screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Checks that the click launched SignInHubActivity, then delivers RESULT_CANCELED with no data
     * when result is null and RESULT_OK with the given intent otherwise.
     */
    private fun signInThrough(result: Intent?): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.bLoginWithGoogle).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, signIn.component!!.className)
        shadowOf(activity).receiveResult(signIn, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        return activity
    }

    @Test
    fun theSignedInAccountsEmailIsShown() {
        // The account is built only from an email and account type, so no Google service is
        // reached.
        val account = GoogleSignInAccount.fromAccount(Account("taraftar@example.com", "com.google"))
        // The extras are a signed-in account and a success status, under the keys the sign-in
        // result is read from.
        val activity = signInThrough(Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        assertEquals("giris yapilan email:\ntaraftar@example.com", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llLoginSigningInUserContainer).visibility)
        // After sign-in the user container shows and the Google button container is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvLoginWithGoogleContainer).visibility)
    }

    @Test
    fun aCancelledSignInSaysItFailed() {
        val activity = signInThrough(null)

        // A cancelled sign-in shows the failure toast and keeps the Google button visible for
        // another try.
        assertEquals(activity.getString(R.string.giris_basarisiz), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvLoginWithGoogleContainer).visibility)
    }
}
