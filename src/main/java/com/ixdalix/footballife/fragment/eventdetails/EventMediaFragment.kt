/*
 * Shows the news items for one match event in a list with pull-to-refresh, fed by
 * NewsListViewModel. The event id travels in the arguments bundle and is read in onAttach, while
 * the SSEvent object is handed over through setSSEvent and kept across recreation as JSON in saved
 * state. onCreateView sets up the refresh control and list layout only when an SSEvent is present,
 * and onViewCreated starts the first load when the id is positive. Each Resource emitted by the
 * view model's newsList is routed to setNewsAdapter, showError or showLoading, which switch
 * between the list, the message text and the progress bar.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventMediaAdapter
import com.ixdalix.footballife.databinding.FragmentEventMediaBinding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.ui.VerticalSpaceItemDecoration
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.news.NewsListViewModel
import com.ixdalix.footballife.viewmodel.news.NewsListViewModelProviderFactory

class EventMediaFragment : Fragment() {

    private lateinit var binding: FragmentEventMediaBinding
    private var ssEventId: Long? = null
    private var ssEvent: SSEvent? = null

    companion object {
        @JvmStatic
        fun getInstance(ssEventId: Long, ssEvent: SSEvent): EventMediaFragment {
            val eventPlayersFragment = EventMediaFragment()
            val bundle = Bundle()
            bundle.putLong("ssEventId", ssEventId)
            eventPlayersFragment.setSSEvent(ssEvent)
            eventPlayersFragment.arguments = bundle
            return eventPlayersFragment
        }

        const val FRAGMENT_TAG: String = "event-media-fragment"
    }

    private fun setSSEvent(ssEvent: SSEvent) {
        this.ssEvent = ssEvent
    }

    val TAG: String = "EventMediaFragment"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved as Gson JSON so onCreateView can rebuild the SSEvent after the fragment is
        // recreated.
        ssEvent?.let {
            outState.putString("ss_event_json", GsonUtil.get().toJson(it))
        }
    }

    /**
     * If no SSEvent was set and none is in saved state, the refresh listener, layout manager and
     * item spacing are all skipped and the bare view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventMediaBinding.inflate(layoutInflater, container, false)
        savedInstanceState?.getString("ss_event_json")?.let {
            ssEvent = GsonUtil.get().fromJson(it, SSEvent::class.java)
        }

        ssEvent?.let {
            binding.srlEventMedia.setColorSchemeResources(R.color.primarySoftColor, R.color.secondarySoftColor)
            binding.srlEventMedia.setOnRefreshListener {
                getEventMedia(true)
            }

            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvEventMedia.layoutManager = layoutManager
            val verticalSpaceItemDecoration = VerticalSpaceItemDecoration(8.getPx)
            binding.rvEventMedia.addItemDecoration(verticalSpaceItemDecoration)
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getLong returns 0 for a missing key, so ssEventId becomes 0 rather than staying
        // null, and the positive-id check in onViewCreated then skips loading.
        arguments?.let {
            this.ssEventId = it.getLong("ssEventId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ssEventId?.takeIf { it > 0 }?.also {
            getEventMedia()
        }
    }

    /**
     * Relies on onAttach having set ssEventId, since both the factory and loadNewsList unwrap it
     * with !!. A refresh call (isRefreshing true) only triggers a reload and does not add another
     * observer.
     */
    private fun getEventMedia(isRefreshing: Boolean = false) {
        val viewModelProviderFactory = NewsListViewModelProviderFactory(
            requireActivity().application, ApiRepository, null, ssEventId!!,
            false, true
        )

        // Scoped to this fragment, so each refresh gets the same view model and reloads into the
        // observer that the first call added on viewLifecycleOwner.
        val viewModel = ViewModelProvider(this, viewModelProviderFactory)
            .get(NewsListViewModel::class.java)
        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view registers a fresh one on its first load.
        if (!isRefreshing) viewModel.newsList.observe(viewLifecycleOwner) { newsListResource ->
            when (newsListResource) {
                is Resource.Success -> {
                    setNewsAdapter(newsListResource.data)
                }
                is Resource.Error -> {
                    showError(newsListResource.message)
                }
                is Resource.Loading -> {
                    // A pull-to-refresh already shows its own indicator
                    if (!binding.srlEventMedia.isRefreshing) showLoading(true)
                }
            }
        }
        viewModel.loadNewsList(null, ssEventId!!)
    }

    /**
     * Always sets the default message and hides the list, progress bar and refresh spinner first.
     * A given message then replaces the text only while the fragment still has a context.
     */
    private fun showError(message: UiText? = null) {
        binding.apply {
            tvEventMediaMessage.text = getString(R.string.icerik_bulunamadi)
            tvEventMediaMessage.visibility = View.VISIBLE
            rvEventMedia.visibility = View.GONE
            pbEventMediaLoading.visibility = View.GONE
            srlEventMedia.isRefreshing = false
        }
        message?.let {
            context?.applicationContext?.let { applicationContext ->
                binding.tvEventMediaMessage.text = it.asString(applicationContext)
            }
        }
    }

    /**
     * Passing true shows only the progress bar. Passing false hides it and shows both the list and
     * the message text.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.apply {
            pbEventMediaLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            rvEventMedia.visibility = if (isLoading) View.GONE else View.VISIBLE
            tvEventMediaMessage.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    /**
     * A non-empty list gets a new adapter that replaces any earlier one. A null or empty list
     * falls through to showError with the default message.
     */
    private fun setNewsAdapter(newsList: List<News>?) {
        if (newsList.isNullOrEmpty().not()) {

            val eventMediaAdapter = EventMediaAdapter(newsList!!)
            binding.rvEventMedia.adapter = eventMediaAdapter

            binding.tvEventMediaMessage.visibility = View.GONE
            binding.pbEventMediaLoading.visibility = View.GONE
            binding.rvEventMedia.visibility = View.VISIBLE
            binding.srlEventMedia.isRefreshing = false
        } else {
            showError()
        }
    }
}
