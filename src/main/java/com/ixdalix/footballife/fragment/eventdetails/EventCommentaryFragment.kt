/*
 * Holds the commentary page for one event and keeps its inputs across recreation. The event id
 * travels in the arguments and is read in onAttach. The SSEvent object is set directly on the
 * instance by getInstance, saved as JSON under ss_event_json in onSaveInstanceState, and restored
 * in onViewStateRestored.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixdalix.footballife.databinding.FragmentEventCommentaryBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.GsonUtil

class EventCommentaryFragment : Fragment() {

    companion object {

        const val FRAGMENT_TAG = "event-commentary-fragment"

        @JvmStatic
        fun getInstance(ssEventId: Long, ssEvent: SSEvent): EventCommentaryFragment {

            val fragment = EventCommentaryFragment()
            val args = Bundle()
            args.putLong("ssEventId", ssEventId)
            // The event is not put in the arguments, so after recreation it comes back only from
            // saved state.
            fragment.setSSEvent(ssEvent)
            fragment.arguments = args

            return fragment
        }
    }

    val TAG = "EventCommentaryFragment"

    private lateinit var binding: FragmentEventCommentaryBinding

    private var ssEventId: Long? = null
    private var ssEvent: SSEvent? = null

    private fun setSSEvent(ssEvent: SSEvent) {
        this.ssEvent = ssEvent
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is saved when no event was set, and restoring then leaves ssEvent null.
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

        binding = FragmentEventCommentaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so ssEventId is non-null whenever
            // arguments exist.
            ssEventId = it.getLong("ssEventId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
