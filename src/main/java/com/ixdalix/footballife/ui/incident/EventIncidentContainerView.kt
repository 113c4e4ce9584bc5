/*
 * Shows a list of match incidents in a card that holds a vertical RecyclerView, and hides the card
 * when there is nothing to show. Construction inflates the layout into this view and keeps its two
 * children in a private holder. Each call to setIncidents stores the list and builds a new adapter
 * and layout manager for it. The holder fields are filled only outside edit mode, so setIncidents
 * needs a real runtime, not a layout preview.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.BaseIncidentRecyclerAdapter
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem

class EventIncidentContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = EventIncidentContainerView::class.java.simpleName

    private lateinit var holder: ViewHolder

    private var mIncidents: List<BaseIncidentRecyclerViewItem>? = null

    /**
     * Initialize members
     */
    init {
        initializeView()
    }

    /**
     * Set up the UI components.
     */
    private fun initializeView() {
        // Init holder
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // the lookups below search its new children.
        val view: View = inflater.inflate(R.layout.custom_event_incident_container, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstEventIncidentContainer = view.findViewById(R.id.cstEventIncidentContainer)
            holder.cstEventIncidentItems = view.findViewById(R.id.cstEventIncidentItems)
        }
    }

    /**
     * Bind the incidents data model.
     *
     * @param incidents the incidents data model for displaying.
     */
    fun setIncidents(incidents: List<BaseIncidentRecyclerViewItem>) {
        mIncidents = incidents

        // Set values to the UI
        setValues()
    }

    /**
     * Apply values to each UI element.
     */
    private fun setValues() {
        // With no list set yet, or with an empty list, the card is set to GONE so it takes no
        // space.
        if (mIncidents == null || mIncidents!!.isEmpty()) {
            holder.cstEventIncidentContainer.visibility = View.GONE
            return
        }

        val adapter = BaseIncidentRecyclerAdapter()
        // The adapter gets its own mutable copy, so later changes to the caller's list do not
        // reach it.
        adapter.items = mIncidents!!.toMutableList()

        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        holder.cstEventIncidentItems.layoutManager = manager
        holder.cstEventIncidentItems.adapter = adapter

        holder.cstEventIncidentContainer.visibility = View.VISIBLE
    }

    /**
     * ViewHolder for Event Incident Container
     */
    private class ViewHolder {

        lateinit var cstEventIncidentContainer: CardView

        lateinit var cstEventIncidentItems: RecyclerView
    }

}
