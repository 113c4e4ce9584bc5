/*
 * Shows an app-update prompt built from a Config.AppVersion. The layout is inflated into this
 * LinearLayout at construction and its child views are cached in a ViewHolder. setAppVersion then
 * fills in the views and wires the two buttons. The action button opens a store listing for a
 * package. The cancel button reports dismissal by broadcast rather than through a callback, so
 * whatever registers for that action string receives it.
 */
package com.ixdalix.footballife.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Config

class UpdateAvailableView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val TAG = "UpdateAvailableView"

    /**
     * Set only by setAppVersion; the click listener reads it when the button is pressed, so the
     * values stored most recently decide which package gets opened.
     */
    private lateinit var mAppVersion: Config.AppVersion
    private lateinit var holder: ViewHolder

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_update_available_view, this)

        holder = ViewHolder()

        // In the layout editor the children are not looked up, so the holder fields stay unset
        // there.
        if (!isInEditMode) {
            holder.tvUpdateAvailableTitle = view.findViewById(R.id.tvUpdateAvailableTitle)
            holder.tvUpdateAvailableDescription = view.findViewById(R.id.tvUpdateAvailableDescription)
            holder.bUpdateAvailableCancel = view.findViewById(R.id.bUpdateAvailableCancel)
            holder.bUpdateAvailableAction = view.findViewById(R.id.bUpdateAvailableAction)
        }
    }

    fun setAppVersion(appVersion: Config.AppVersion) {
        mAppVersion = appVersion
        setValues()
    }

    private fun setValues() {
        // A null title is treated as empty, and an empty title hides its view instead of leaving a
        // blank gap.
        var text: String? = mAppVersion.title ?: ""
        holder.tvUpdateAvailableTitle.text = text
        holder.tvUpdateAvailableTitle.visibility = if (text!!.isEmpty()) View.GONE else View.VISIBLE

        text = mAppVersion.description
        if (text == null) text = ""
        holder.tvUpdateAvailableDescription.text = text
        holder.tvUpdateAvailableDescription.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

        // A null flag counts as optional; a mandatory update hides the cancel button, leaving the
        // action button as the only choice.
        val isMandatory = mAppVersion.isMandatory ?: false
        holder.bUpdateAvailableCancel.visibility = if (isMandatory) View.GONE else View.VISIBLE

        holder.bUpdateAvailableAction.setOnClickListener { v: View ->
            var packageName = context.packageName
            // Without a package name in the config, the app's own package is used; a config naming
            // another package sends the user to that package's listing instead.
            if (mAppVersion.packageName != null) {
                packageName = mAppVersion.packageName
            }

            // The market scheme needs an installed store app to handle it; if none does, the catch
            // retries with the store's web page, which a browser can open.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }

        holder.bUpdateAvailableCancel.setOnClickListener {
            // The action string and the type extra form the message the receiver must match;
            // nothing here waits for a reply.
            val intent = Intent("my-team-fragment")
            intent.putExtra("type", "app-version-update-cancelled")
            context.sendBroadcast(intent)
        }
    }

    private class ViewHolder {
        lateinit var tvUpdateAvailableTitle: TextView
        lateinit var tvUpdateAvailableDescription: TextView
        lateinit var bUpdateAvailableCancel: AppCompatButton
        lateinit var bUpdateAvailableAction: AppCompatButton
    }
}
