/*
 * Shows an error message with an optional icon. Defaults come from a string and a drawable
 * resource, and XML attributes or setError can replace them. Constructor values reach the inflated
 * child views only once setError runs setValues.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.ixdalix.footballife.R

class ErrorView: LinearLayout {
    private val TAG = "ErrorView"

    /**
     * Property initializers run after the LinearLayout super call, so context is already usable
     * here.
     */
    private var mErrorMessage: String = context.getString(R.string.bir_hata_olustu)
    @DrawableRes
    private var mIconResId: Int = R.drawable.ic_sad_face

    private class ViewHolder {
        lateinit var cstErrorMessage: TextView
        lateinit var cstErrorIcon: ImageView
    }

    private lateinit var holder: ViewHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { attrSet ->
            context.obtainStyledAttributes(attrSet, R.styleable.ErrorView).let { attributes ->
                // index 0: error message, index 1: icon
                attributes.getString(0)?.let {
                    // An empty string attribute is ignored, so the default message is kept.
                    if (it.isNotEmpty())
                        mErrorMessage = it
                }
                // A missing icon attribute yields the ic_sad_face default, and an id of 0 is
                // skipped.
                attributes.getResourceId(1, R.drawable.ic_sad_face).let {
                    if (it != 0)
                        mIconResId = it
                }
                // Releases the TypedArray once both values are read.
                attributes.recycle()
            }
        }
        initializeView()
    }

    private fun initializeView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = layoutInflater.inflate(R.layout.custom_error_view, this)
        holder = ViewHolder()
        if (isInEditMode) {
            return
        }

        holder.run {
            cstErrorIcon = rootView.findViewById(R.id.cstErrorIcon)
            cstErrorMessage = rootView.findViewById(R.id.cstErrorMessage)
        }
    }

    fun setError(message: String, @DrawableRes iconResId: Int? = null) {
        mErrorMessage = message
        // A null iconResId keeps the previous icon. Passing 0 hides it, as setValues shows.
        iconResId?.let { mIconResId = it }
        setValues()
    }

    private fun setValues() {
        holder.cstErrorMessage.text = mErrorMessage
        // Id 0 means no icon, so the icon is set to GONE and takes no space. Any other id is
        // shown.
        if (mIconResId != 0) {
            holder.cstErrorIcon.setImageResource(mIconResId)
            holder.cstErrorIcon.visibility = View.VISIBLE
        }
        else
            holder.cstErrorIcon.visibility = View.GONE
    }
}
