/*
 * Fetches a match's lineups through SSRepository and draws them as a pitch, plus a substitutes
 * list and team labels. The home lines run top-down and the away lines bottom-up, in two vertical
 * LinearLayouts. The event id travels in the fragment arguments and is read in onAttach. The
 * SSEvent object is set directly by getInstance and survives re-creation only as JSON in the saved
 * state. onViewCreated and swipe-to-refresh both go through getEventLineups, which launches
 * loadEventLineups on lifecycleScope. A failed request, a missing team or a thrown exception all
 * end in showError, which hides the pitch.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.FragmentEventLineupsBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer
import com.ixdalix.footballife.dto.ss.player.SSTeamLineups
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.ui.lineup.LineupPlayerLineView
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.loadTeamLogo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * this fragment shows event(match) lineups
 */
class EventLineupsFragment : Fragment() {
    val TAG = "EventLineupsFragment"

    /**
     * Stays null until onAttach reads the arguments; loadEventLineups fetches only when it is
     * greater than 0.
     */
    private var ssEventId: Long? = null
    private lateinit var binding: FragmentEventLineupsBinding
    /**
     * Not stored in the arguments, so after re-creation it is back only if onViewStateRestored
     * found saved JSON; while null, drawTeamLabels and drawSubstitutes return without drawing
     * anything.
     */
    private var ssEvent: SSEvent? = null

    companion object {
        const val FRAGMENT_TAG = "event-lineups-fragment"

        @JvmStatic
        fun getInstance(ssEventId: Long, ssEvent: SSEvent): EventLineupsFragment {
            val eventLineupsFragment = EventLineupsFragment()
            val bundle = Bundle()
            // Only the id goes into the Bundle; the event object is assigned to a plain field,
            // which is why onSaveInstanceState serializes it separately.
            bundle.putLong("ssEventId", ssEventId)
            eventLineupsFragment.ssEvent = ssEvent
            eventLineupsFragment.arguments = bundle
            return eventLineupsFragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (ssEvent != null) {
            // Serialized with Gson so it can be rebuilt in onViewStateRestored; nothing is written
            // when the event is null.
            val ssEventJson = GsonUtil.get().toJson(ssEvent)
            outState.putString("ss_event_json", ssEventJson)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The indexed Bundle read returns an untyped value, hence the toString before parsing.
            val ssEventJson = savedInstanceState["ss_event_json"]
            if (ssEventJson != null) {
                ssEvent = GsonUtil.get().fromJson(ssEventJson.toString(), SSEvent::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventLineupsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            // getLong yields 0 when the key is absent, and loadEventLineups treats 0 as invalid.
            ssEventId = arguments.getLong("ssEventId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getEventLineups()

        binding.srlEventLineups.setColorSchemeResources(
            R.color.primarySoftColor, R.color.secondarySoftColor
        )
        // Passing true skips the progress bar, since the swipe indicator already shows activity.
        binding.srlEventLineups.setOnRefreshListener { getEventLineups(true) }
    }

    override fun onStop() {
        super.onStop()
        binding.svEventLineups.scrollTo(0, 0)
    }

    private fun getEventLineups(isRefreshing: Boolean = false) {

        lifecycleScope.launch {
            // If the fragment has no activity, the coroutine ends silently without showing any
            // message.
            val appCtx = activity?.application ?: return@launch
            if (!(Objects.nonNull(requireActivity()) && isAdded) || !Networking.hasInternetConnection(appCtx)) {
                showError(getString(R.string.internet_baglantisi_yok_tekrar_deneyin))
                return@launch
            }

            if (!isRefreshing) {
                showLoading(true)
            }

            loadEventLineups()
        }
    }

    private suspend fun loadEventLineups() {
        // The swipe spinner is cleared before the request rather than after it.
        binding.srlEventLineups.isRefreshing = false
        // takeIf turns 0 and negative ids into null, which skips the request and falls through to
        // the error at the end.
        val eventId = ssEventId?.takeIf { it > 0 }
        if (eventId != null) {
            try {
                if (Objects.nonNull(requireActivity()) && isAdded && Networking.hasInternetConnection(
                        requireActivity().application
                    )
                ) {
                    val response = SSRepository.eventLineups(
                        requireActivity().applicationContext, eventId
                    )
                    showLoading(false)
                    // An unsuccessful response or a body without both teams drops out of these ifs
                    // to the shared showError below; only a complete draw returns early.
                    if (response.isSuccessful) {
                        val ssLineupsResponse = response.body()
                        if (ssLineupsResponse?.home != null && ssLineupsResponse.away != null) {
                            val homeTeamLineups = ssLineupsResponse.home!!
                            val awayTeamLineups = ssLineupsResponse.away!!
                            drawLineups(homeTeamLineups, awayTeamLineups)
                            drawSubstitutes(homeTeamLineups, awayTeamLineups)
                            // Team labels are drawn only when both formations are present, but
                            // this is already guaranteed when drawLineups succeeded.
                            if (!homeTeamLineups.formation.isNullOrEmpty() && !awayTeamLineups.formation.isNullOrEmpty()) {
                                drawTeamLabels(
                                    homeTeamLineups.formation!!,
                                    awayTeamLineups.formation!!,
                                    ssLineupsResponse.confirmed
                                )
                            }

                            binding.svEventLineups.scrollTo(0, 0)
                            return
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so lifecycle cancellation stops the coroutine instead of being logged
                // as a failure.
                throw e
            } catch (e: Exception) {
                // Any other exception is reported with the event id and then shown as the lineup
                // error. This includes a non-numeric formation or a formation larger than the
                // starter list.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("eventId", eventId)
                crashlytics.log("EventLineupsFragment.loadEventLineups failed")
                crashlytics.recordException(e)
                e.printStackTrace()
            }
        }
        showError(getString(R.string.kadrolar_yuklenemedi))
    }

    /**
     * Does not reveal the scroll view; drawLineups does that once lines are added.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.pbEventLineupsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.tvEventLineupsMessage.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.tvEventLineupsMessage.text = message
        binding.tvEventLineupsMessage.visibility = View.VISIBLE
        binding.svEventLineups.visibility = View.GONE
        binding.pbEventLineupsLoading.visibility = View.GONE
        binding.srlEventLineups.isRefreshing = false
    }

    private fun drawLineups(homeTeamLineups: SSTeamLineups, awayTeamLineups: SSTeamLineups) {
        if (homeTeamLineups.players.isNullOrEmpty() || homeTeamLineups.formation.isNullOrEmpty() ||
            awayTeamLineups.players.isNullOrEmpty() || awayTeamLineups.formation.isNullOrEmpty()
        ) {
            showError(getString(R.string.kadrolar_yuklenemedi))
            return
        }

        // Each formation becomes line sizes with a goalkeeper line first, e.g. "4-4-2" gives
        // [1,4,4,2].
        val homeTeamLineup = getTeamLineupFormation(homeTeamLineups.formation!!)
        val awayTeamLineup = getTeamLineupFormation(awayTeamLineups.formation!!)

        // These are gap weights relative to a player line of weight 1. The team with fewer lines
        // gets larger gaps. For example, home [1,4,4,2] (4 lines) against away [1,4,2,3,1] (5
        // lines) gives homeEmptyHeight = (5*1.15 - 4)/(4 - 1) ≈ 0.583.
        var homeEmptyHeight = 0.15f
        var awayEmptyHeight = 0.15f

        if (awayTeamLineup.size > homeTeamLineup.size && homeTeamLineup.size > 2) {
            homeEmptyHeight =
                (awayTeamLineup.size * 1.15f - homeTeamLineup.size) / (homeTeamLineup.size - 1)
        } else if (homeTeamLineup.size > awayTeamLineup.size && awayTeamLineup.size > 2) {
            awayEmptyHeight =
                (homeTeamLineup.size * 1.15f - awayTeamLineup.size) / (awayTeamLineup.size - 1)
        }

        // Clears earlier lines so a refresh does not stack a second pitch.
        binding.llEventLineupsHome.removeAllViews()
        binding.llEventLineupsAway.removeAllViews()

        var startIndex = 0

        homeTeamLineup.forEach {
            addPlayerLine(
                binding.llEventLineupsHome, homeTeamLineups.players!!, startIndex, it, true
            )

            startIndex += it
            // A gap follows each line until 11 players are placed. For [1,4,4,2], gaps come after
            // totals 1, 5 and 9, but not after 11.
            if (startIndex < 11) {
                addEmptyLine(binding.llEventLineupsHome, homeEmptyHeight)
            }
        }

        // The away column opens with a double gap that separates it from the home half.
        addEmptyLine(binding.llEventLineupsAway, awayEmptyHeight * 2)
        startIndex = 0
        // Walks the away formation from the last line down to the goalkeeper, so the away keeper
        // ends at the bottom of the screen.
        for (i in awayTeamLineup.size - 1 downTo 0) {
            val it = awayTeamLineup[i]
            addPlayerLine(
                binding.llEventLineupsAway, awayTeamLineups.players!!, startIndex, it, false
            )
            if (i > 0) {
                addEmptyLine(binding.llEventLineupsAway, awayEmptyHeight)
            }
            startIndex += it
        }

        binding.svEventLineups.visibility = View.VISIBLE
    }

    private fun addPlayerLine(
        lineContainer: LinearLayout, players: List<SSLineupPlayer>, startIndex: Int,
        playerCount: Int, isHome: Boolean
    ) {
        val ctx = context ?: return

        // Starters keep the response order; home lines take them from the front and away lines
        // from the back.
        val mainLineupPlayers = players.filter { it.substitute == false }

        val linePlayers = ArrayList<SSLineupPlayer>()

        for (i in 0 until playerCount) {
            if (isHome)
                linePlayers.add(mainLineupPlayers[startIndex + i])
            else {
                // Indexes from the end. With 11 starters, a first away line of 1 reads index 10;
                // the next line of 3 (startIndex 1) reads 9, 8 and 7.
                linePlayers.add(mainLineupPlayers[mainLineupPlayers.size - startIndex - i - 1])
            }
        }

        // A player line has weight 1, and the gap weights computed in drawLineups are scaled
        // against it.
        val weight = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f
        )

        val lineupPlayerLineView =
            LineupPlayerLineView(ctx)
        lineupPlayerLineView.setLineupPlayers(linePlayers, isHome)
        lineupPlayerLineView.layoutParams = weight

        lineContainer.addView(lineupPlayerLineView)
    }

    private fun addEmptyLine(lineContainer: LinearLayout, lineHeight: Float) {
        val weight = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, lineHeight
        )
        val line = View(context, null, 0)
        line.layoutParams = weight
        lineContainer.addView(line)
    }

    private fun getTeamLineupFormation(formationText: String): ArrayList<Int> {
        val formation = ArrayList<Int>()

        val lineup = formationText.split("-")
        // The leading 1 is the goalkeeper line, which no formation string includes.
        formation.add(1)
        lineup.map {
            formation.add(it.toInt())
        }

        return formation
    }

    private fun drawTeamLabels(
        homeTeamFormation: String, awayTeamFormation: String, confirmed: Boolean
    ) {
        val ssEv = this.ssEvent ?: return
        val ctx = context ?: return

        val homeTeamName =
            Prefs.getTeamName(ctx, ssEv.homeTeam.id, ssEv.homeTeam.name)
        val awayTeamName =
            Prefs.getTeamName(ctx, ssEv.awayTeam.id, ssEv.awayTeam.name)

        binding.ivEventLineupsHomeTeamLogo.loadTeamLogo(ssEv.homeTeam.id)
        binding.tvEventLineupsHomeTeamName.text = homeTeamName
        binding.tvEventLineupsHomeTeamFormation.text = "($homeTeamFormation)"
        // Both "not confirmed" markers follow the same flag, so they always appear or hide
        // together.
        binding.tvEventLineupsHomeNotConfirmed.visibility =
            if (confirmed) View.GONE else View.VISIBLE

        binding.ivEventLineupsAwayTeamLogo.loadTeamLogo(ssEv.awayTeam.id)
        binding.tvEventLineupsAwayTeamName.text = awayTeamName
        binding.tvEventLineupsAwayTeamFormation.text = "($awayTeamFormation)"
        binding.tvEventLineupsAwayNotConfirmed.visibility =
            if (!confirmed) View.VISIBLE else View.GONE
    }

    private fun drawSubstitutes(homeTeamLineups: SSTeamLineups, awayTeamLineups: SSTeamLineups) {
        // Works on the shared field, so the team renames below persist into what
        // onSaveInstanceState writes.
        val ssEvent = this.ssEvent ?: return

        if (homeTeamLineups.players.isNullOrEmpty() || homeTeamLineups.formation.isNullOrEmpty()
            || awayTeamLineups.players.isNullOrEmpty() || awayTeamLineups.formation.isNullOrEmpty()
        ) {
            showError(getString(R.string.kadrolar_yuklenemedi))
            return
        }

        val ctx = context ?: return
        val homeSubstitutePlayers =
            homeTeamLineups.players!!.filter { it.substitute }
        val awaySubstitutePlayers =
            awayTeamLineups.players!!.filter { it.substitute }
        val homeTeamName =
            Prefs.getTeamName(ctx, ssEvent.homeTeam.id, ssEvent.homeTeam.name)
        val awayTeamName =
            Prefs.getTeamName(ctx, ssEvent.awayTeam.id, ssEvent.awayTeam.name)

        // Replaces the event's team names with the names from Prefs before handing the event to
        // the substitutes view.
        ssEvent.homeTeam.name = homeTeamName
        ssEvent.awayTeam.name = awayTeamName

        // The whole substitutes section, header included, is hidden only when neither team has
        // substitutes.
        if (homeSubstitutePlayers.isEmpty() && awaySubstitutePlayers.isEmpty()) {
            binding.lsvEventLineupsSubstitutes.visibility = View.GONE
            binding.tvEventLineupsSubstitutesHeader.visibility = View.GONE
            return
        }

        binding.lsvEventLineupsSubstitutes.setSubstitutes(
            homeSubstitutePlayers, awaySubstitutePlayers, ssEvent
        )

        binding.lsvEventLineupsSubstitutes.visibility = View.VISIBLE
        binding.tvEventLineupsSubstitutesHeader.visibility = View.VISIBLE
    }
}
