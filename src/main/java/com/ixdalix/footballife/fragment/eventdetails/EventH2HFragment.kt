/*
 * Shows the head-to-head list for one event in a pull-to-refresh RecyclerView. The ids come in
 * through the arguments and are read in onAttach, while the SSEvent is set on the instance and
 * survives recreation as JSON in saved state. Once the view exists, onViewCreated sets up the list
 * and calls getEventH2HEvents. That method gets a fragment-scoped EventH2HViewModel and observes
 * its Resource stream. Loading, Error and Success states then drive showLoading, showError and
 * setH2HEventsAdapter, which switch between the progress bar, the message text and the list.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventH2HItem
import com.ixdalix.footballife.adapter.recycler.EventH2HItemAdapter
import com.ixdalix.footballife.databinding.FragmentEventH2hBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.eventh2h.EventH2HViewModel
import com.ixdalix.footballife.viewmodel.eventh2h.EventH2HViewModelProviderFactory

class EventH2HFragment : Fragment() {

    companion object {

        const val FRAGMENT_TAG = "event-h2h-fragment"

        @JvmStatic
        fun getInstance(
            ssEventId: Long,
            ssEventCustomId: String,
            ssEvent: SSEvent,
        ): EventH2HFragment {

            val fragment = EventH2HFragment()
            val args = Bundle()
            args.putLong("ssEventId", ssEventId)
            args.putString("ssEventCustomId", ssEventCustomId)
            // As on the commentary page, the event is kept outside the arguments and relies on
            // onSaveInstanceState to survive recreation.
            fragment.setSSEvent(ssEvent)
            fragment.arguments = args

            return fragment
        }
    }

    val TAG = "EventH2HFragment"

    private lateinit var binding: FragmentEventH2hBinding

    private var ssEventId: Long? = null
    private var ssEventCustomId: String? = null
    private var ssEvent: SSEvent? = null

    private fun setSSEvent(ssEvent: SSEvent) {
        this.ssEvent = ssEvent
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        this.ssEvent?.let {
            outState.putString("ss_event_json", GsonUtil.get().toJson(it))
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            if (it["ss_event_json"] != null) {
                this.ssEvent =
                    GsonUtil.get().fromJson(it["ss_event_json"].toString(), SSEvent::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentEventH2hBinding.inflate(layoutInflater, container, false)

        binding.srlEventH2HEvents.apply {
            setColorSchemeResources(R.color.primarySoftColor, R.color.secondarySoftColor)
            // A pull-to-refresh reloads the list; while the swipe spinner shows, a Loading state
            // does not swap the list for the progress bar.
            setOnRefreshListener { getEventH2HEvents(isRefreshing = true) }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            ssEventId = it.getLong("ssEventId")
            ssEventCustomId = it.getString("ssEventCustomId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a custom id the view keeps its layout defaults: no layout manager, no observer
        // and no load.
        if (ssEventCustomId.isNullOrEmpty()) {
            return
        }

        initialize()
        getEventH2HEvents()
    }

    private fun initialize() {

        binding.rvEventH2HEvents.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvEventH2HEvents.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL,
            )
        )
    }

    private fun getEventH2HEvents(isRefreshing: Boolean = false) {
        // ViewModelProvider returns the same ViewModel for this fragment on later calls, so the
        // factory and its custom id only matter on the first call. A refresh therefore reaches the
        // instance the observer already watches.
        val viewModel = ViewModelProvider(
            this,
            EventH2HViewModelProviderFactory(
                requireActivity().application,
                SSRepository,
                ssEventCustomId!!,
            )
        )[EventH2HViewModel::class.java]

        // A refresh reloads into the observer that the first call added for this view.
        if (isRefreshing) {
            viewModel.loadEventH2HItemList()
            return
        }
        // Because it is tied to viewLifecycleOwner, the observer is removed when the view is
        // destroyed and added again by the next onViewCreated.
        viewModel.eventH2HItemList.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> if (!binding.srlEventH2HEvents.isRefreshing) showLoading(true)
                is Resource.Error -> showError(it.message)
                is Resource.Success -> setH2HEventsAdapter(it.data)
            }
        }
    }

    private fun showError(error: UiText? = null) {
        // The default text is set first and is replaced only when an error message exists and the
        // fragment still has a context. setH2HEventsAdapter calls this with no argument for an
        // empty result, so the default text shows.
        binding.tvEventH2HEventsMessage.text = getString(R.string.icerik_bulunamadi)
        binding.tvEventH2HEventsMessage.visibility = View.VISIBLE
        binding.rvEventH2HEvents.visibility = View.GONE
        binding.pbEventH2HEventsLoading.visibility = View.GONE
        // Stops the swipe spinner so that a failed refresh does not keep spinning.
        binding.srlEventH2HEvents.isRefreshing = false
        error?.let {
            context?.applicationContext?.let { context ->
                binding.tvEventH2HEventsMessage.text = it.asString(context)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pbEventH2HEventsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.rvEventH2HEvents.visibility = if (isLoading) View.GONE else View.VISIBLE
        // With false, both the list and the message become visible; the callers here pass only
        // true.
        binding.tvEventH2HEventsMessage.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun setH2HEventsAdapter(h2HItemList: List<EventH2HItem>?) {

        // The spinner is stopped before the empty check so that both outcomes end a
        // pull-to-refresh.
        binding.srlEventH2HEvents.isRefreshing = false

        // A null list and a list with zero items both end in showError with the default message
        // text.
        if (h2HItemList.isNullOrEmpty()) {
            showError()
            return
        }

        // Each Success builds a new adapter, replacing the previous list entirely.
        binding.rvEventH2HEvents.adapter = EventH2HItemAdapter(h2HItemList)
        binding.tvEventH2HEventsMessage.visibility = View.GONE
        binding.pbEventH2HEventsLoading.visibility = View.GONE
        binding.rvEventH2HEvents.visibility = View.VISIBLE
    }
}
