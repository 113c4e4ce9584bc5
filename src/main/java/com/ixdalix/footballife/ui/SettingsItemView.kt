/*
 * Inflates a settings row into this LinearLayout and caches its child views in a holder, then
 * binds a SettingsItem to them when setSettings is called. The constructor handles inflation and
 * view lookup, and setSettings must come after it to fill in the name, value and end icon and to
 * set the row's click handler. A click opens team selection only for the favorite team type.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.TeamSelectionActivity
import com.ixdalix.footballife.dto.custom.SettingsItem
import com.ixdalix.footballife.util.enums.SettingsItemType

class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val TAG : String = "SettingsItemView"

    private lateinit var holder: SettingsItemView.ViewHolder

    private var mSettingsItem : SettingsItem? = null

    init {
        initializeViews()
    }

    private fun initializeViews(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout's views to this view, so rootView is this
        // view and findViewById searches its new children.
        val rootView = inflater.inflate(R.layout.custom_settings_item_view, this)

        holder = SettingsItemView.ViewHolder()

        /* Now we need to bind the rootView layout elements and store them in our ViewHolder */
        if (!isInEditMode) {
            holder.apply {
                cstSettingsItemContainer = rootView.findViewById(R.id.cstSettingsItemContainer)
                cstSettingsItemEndIcon = rootView.findViewById(R.id.cstSettingsItemEndIcon)
                cstSettingsItemName = rootView.findViewById(R.id.cstSettingsItemName)
                cstSettingsItemValue = rootView.findViewById(R.id.cstSettingsItemValue)
            }
        }
    }

    fun setSettings(settingsItem: SettingsItem){
        this.mSettingsItem = settingsItem
        setValues()
    }

    private fun setValues() {
        var settingsItem = mSettingsItem ?: return
        holder.cstSettingsItemName.text = settingsItem.name
        // An empty value shows "-", so "" displays as "-".
        holder.cstSettingsItemValue.text = settingsItem.value.ifEmpty { "-" }
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        holder.cstSettingsItemEndIcon.visibility = if(settingsItem.isEndIconEnabled) View.VISIBLE else View.GONE

        /** Handle On Click Events **/
        holder.cstSettingsItemContainer.setOnClickListener {
            // Only FAVORITE_TEAM has a branch, so a click on an item of any other type does
            // nothing.
            when(settingsItem.settingsItemType){
                SettingsItemType.FAVORITE_TEAM -> {
                    context.startActivity(Intent(context, TeamSelectionActivity::class.java))
                }
            }
        }
    }

    /**
     * Holds the four views found once at inflation, so binding does not search the tree again.
     */
    private class ViewHolder{
        lateinit var cstSettingsItemContainer : RelativeLayout
        lateinit var cstSettingsItemEndIcon : ImageView
        lateinit var cstSettingsItemName : TextView
        lateinit var cstSettingsItemValue : TextView
    }
}
