/*
 * Renders an event card with a background, home and away team logos, and a button that can open
 * the event's details screen. The layout is inflated in init and its children are cached in a
 * ViewHolder. setEventImage stores the data and the in-adapter flag, then setValues fills the
 * children, doing nothing until an image has been set.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.EventDetailsActivity
import com.ixdalix.footballife.dto.app.EventImage
import com.ixdalix.footballife.util.extension.loadImage
import com.ixdalix.footballife.util.extension.loadTeamLogo

class EventImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "EventImageView"

    private lateinit var mEventImage: EventImage

    private lateinit var holder: ViewHolder

    /**
     * Hides the details button when true. The XML attribute gives the first value, but every
     * setEventImage call replaces it, so its default of false overrides an attribute set to true.
     */
    private var mIsInAdapter = false

    private class ViewHolder() {
        lateinit var cstEventImageBackground: ImageView
        lateinit var cstEventImageHomeTeamLogo: ImageView
        lateinit var cstEventImageAwayTeamLogo: ImageView
        lateinit var cstEventImageActionButton: Button
    }

    init {
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EventImageView)

            // Reads the styleable's first attribute by index, defaulting to false; recycle must
            // follow to release the TypedArray.
            mIsInAdapter = a.getBoolean(0, false)

            a.recycle()
        }
        initializeViews()
    }

    private fun initializeViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this view as root, the children attach to this LinearLayout and the returned view
        // is this same view.
        val view = inflater.inflate(R.layout.custom_event_image_view, this)

        holder = ViewHolder()

        // In the layout editor the holder fields stay uninitialized.
        if (!isInEditMode) {

            with (holder) {

                cstEventImageBackground = view.findViewById(R.id.cstEventImageBackground)
                cstEventImageHomeTeamLogo = view.findViewById(R.id.cstEventImageHomeTeamLogo)
                cstEventImageAwayTeamLogo = view.findViewById(R.id.cstEventImageAwayTeamLogo)
                cstEventImageActionButton = view.findViewById(R.id.cstEventImageActionButton)

            }
        }
    }

    fun setEventImage(eventImage: EventImage, isInAdapter: Boolean = false) {
        mEventImage = eventImage
        mIsInAdapter = isInAdapter
        setValues()
    }

    private fun setValues() {
        if (!this::mEventImage.isInitialized) return

            //Set a background image for the view either by an url representing this image on the server
            //side or the resource id of the default drawable image representing this image resource
            //attached to this application

            if (!mEventImage.backgroundImageUrl.isNullOrEmpty()) {

                holder.cstEventImageBackground.loadImage(mEventImage.backgroundImageUrl!!)

            } else {

                // A backgroundImageResourceId of 3 looks up the drawable named event_image_bg_3.
                // getIdentifier returns 0 when no such drawable exists, and a null id also gives
                // 0.
                var defaultBackgroundImageResource = 0
                with (mEventImage) {
                    defaultBackgroundImageResource = if (null == backgroundImageResourceId) {

                        0

                    } else {

                        resources.getIdentifier(
                            "event_image_bg_" + backgroundImageResourceId,
                            "drawable",
                            context.packageName
                        )

                    }
                }

                // Any 0 falls back to event_image_bg_1, so this branch always sets some
                // background.
                if (0 == defaultBackgroundImageResource) {

                    defaultBackgroundImageResource = R.drawable.event_image_bg_1

                }

                holder.cstEventImageBackground.setImageResource(defaultBackgroundImageResource)

            }

            holder.cstEventImageHomeTeamLogo.loadTeamLogo(mEventImage.ssHomeTeamId.toLong())
            holder.cstEventImageAwayTeamLogo.loadTeamLogo(mEventImage.ssAwayTeamId.toLong())

            // For example, ssEventId 0 or null hides the button. The else branch also resets a
            // button that an earlier bind made visible.
            if (!mIsInAdapter && null != mEventImage.ssEventId && mEventImage.ssEventId!! > 0) {

                with(holder.cstEventImageActionButton) {

                    visibility = View.VISIBLE
                    // The listener reads mEventImage on click, so it uses the image that was set
                    // last.
                    setOnClickListener{

                        val bundle = Bundle()

                        with(bundle) {
                            // The id reaches EventDetailsActivity as a Long extra under the key
                            // ssEventId.
                            putLong("ssEventId", mEventImage.ssEventId!!.toLong())
                        }

                        val intent = Intent(context, EventDetailsActivity::class.java)
                        intent.putExtras(bundle)

                        context.startActivity(intent)
                    }
                }


            } else {

                holder.cstEventImageActionButton.visibility = View.GONE

            }
    }
}
