/*
 * Shows the statistics of one football match in a fragment: it fetches them from SSRepository,
 * sorts the items into five localized categories and lists them in a RecyclerView, with three
 * buttons that switch between the whole match and each half. getInstance stores the event and puts
 * its numeric id in the arguments, which onAttach reads back. Assigning a non-null ssEvent
 * triggers getEventStatistics, which checks connectivity and match state and then runs
 * loadEventStatistics. That call stores the response, rewrites its groups through
 * translateStatisticsResponse and shows the selected period with setEventStatisticsAdapter. Period
 * buttons later reuse the stored response without another request, and the event itself survives
 * recreation as JSON in the saved state.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventStatisticsGroupAdapter
import com.ixdalix.footballife.databinding.FragmentEventStatisticsBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsGroup
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsItem
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.loadTeamLogo
import com.ixdalix.footballife.util.extension.setTint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class EventStatisticsFragment : Fragment() {
	val TAG = "EventStatisticsFragment"

	private lateinit var binding: FragmentEventStatisticsBinding

	/**
	 * Every non-null assignment starts a fetch through the setter, including the one in
	 * getInstance and the one made when state is restored.
	 */
	private var ssEvent: SSEvent? = null
		set(value) {
			field = value

			value?.let { getEventStatistics() }
		}

	/**
	 * Read from the arguments in onAttach and used as the request id; ssEvent only decides whether
	 * the match has started and which team labels to draw.
	 */
	private var ssEventId: Long? = null

	/**
	 * Holds the last successful response after its groups have been rewritten in place, so period
	 * switches read from here rather than making a new request.
	 */
	private var statisticsResponse: SSEventStatisticsResponse? = null

	private var currentStatisticsPeriod = EventStatisticsPeriod.ALL
	/**
	 * The index into this list is the numeric tag of a period button: tag "1", for example,
	 * selects FIRST_HALF. Each entry's value is compared with the period field of the response.
	 */
	private val PERIOD_TYPES = listOf(
		EventStatisticsPeriod.ALL,
		EventStatisticsPeriod.FIRST_HALF,
		EventStatisticsPeriod.SECOND_HALF
	)

	/**
	 * Only the event is saved, as JSON; the id needs no saving because the arguments Bundle is
	 * restored with the fragment.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		ssEvent?.let {
			outState.putString("ss_event_json", GsonUtil.get().toJson(it))
		}
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)

		savedInstanceState?.let {
			if (it["ss_event_json"] != null) {
				// Assigning through the setter starts a fetch, so a recreated fragment reloads its
				// statistics here rather than in onViewCreated, where ssEvent is still null.
				ssEvent = (GsonUtil.get().fromJson(it["ss_event_json"].toString(), SSEvent::class.java))
				drawTeamLabels()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		binding = FragmentEventStatisticsBinding.inflate(layoutInflater, container, false)

		binding.srlEventStatistics.setColorSchemeResources(
			R.color.primarySoftColor,
			R.color.secondarySoftColor
		)

		// Passing true skips the progress bar, because the swipe indicator already shows that
		// loading is in progress.
		binding.srlEventStatistics.setOnRefreshListener {
			getEventStatistics(true)
		}

		return binding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		arguments?.let {
			// getLong returns 0 when the key is absent, and loadEventStatistics treats any id of 0
			// or below as an error.
			ssEventId = it.getLong("ssEventId")
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initEventStatisticsAdapter()

		drawTeamLabels()

		binding.bEventStatisticsAll.setOnClickListener(::statisticsPeriodSelected)
		binding.bEventStatisticsFirstHalf.setOnClickListener(::statisticsPeriodSelected)
		binding.bEventStatisticsSecondHalf.setOnClickListener(::statisticsPeriodSelected)

		// The period buttons stay hidden and disabled until a period's groups have been shown
		// successfully.
		togglePeriodButtons(false)

		// When getInstance set the event, the setter ran on an unattached fragment whose coroutine
		// returned early, so the fetch is issued again here now that the views exist.
		ssEvent?.let {
			getEventStatistics()
		}
	}

	private fun initEventStatisticsAdapter() {
		val eventStatisticsAdapter = EventStatisticsGroupAdapter(arrayListOf())
		val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

		binding.rvEventStatistics.layoutManager = linearLayoutManager
		binding.rvEventStatistics.adapter = eventStatisticsAdapter

		binding.rvEventStatistics.visibility = View.GONE
	}

	private fun getEventStatistics(isRefreshing: Boolean = false) {
		lifecycleScope.launch {
			// Before the fragment is attached, activity is null and this coroutine does nothing.
			val activity = activity ?: return@launch

			if (!isAdded || !Networking.hasInternetConnection(activity.application)) {
				showError(getString(R.string.internet_baglantisi_yok_tekrar_deneyin))
				return@launch
			}

			// A match that has not started and a missing event both show the same "not started"
			// message, and neither makes a request.
			ssEvent?.let { ssEvent: SSEvent ->
				when {
					ssEvent.isNotStarted() -> {
						showError(getString(R.string.mac_henuz_baslamadi))
					}
					else -> {
						if (!isRefreshing) {
							showLoading(true)
						}

						loadEventStatistics()
					}
				}

			} ?: run {
				showError(getString(R.string.mac_henuz_baslamadi))
			}

		}
	}

	/**
	 * Every failure path ends in showError, which hides the list and the progress bar and stops
	 * the refresh indicator.
	 */
	private suspend fun loadEventStatistics() {
		val eventId = ssEventId

		// Covers the 0 that onAttach stores when the argument is missing.
		if (eventId == null || eventId <= 0L) {
			showError(getString(R.string.istatistikler_yuklenemedi))
			return
		}

		try {
			if (!Objects.nonNull(requireActivity()) || !isAdded || !Networking.hasInternetConnection(requireActivity().application)) {
				showError(getString(R.string.istatistikler_yuklenemedi))
				return
			}

			val response = SSRepository.eventStatistics(requireActivity().applicationContext, eventId)
			// Hiding the loader makes the message view visible with its old text; on success
			// setEventStatisticsAdapter hides it again.
			showLoading(false)

			if (response.isSuccessful && response.body() != null) {
				statisticsResponse = response.body()

				translateStatisticsResponse()

				setEventStatisticsAdapter()
			} else {
				showError(getString(R.string.istatistikler_yuklenemedi))
			}
		} catch (ex: CancellationException) {
			throw ex
		} catch (ex: Exception) {
			FirebaseCrashlytics.getInstance().apply {
				setCustomKey("eventId", eventId)
				log("EventStatisticsFragment.loadEventStatistics failed")
				recordException(ex)
			}

			ex.printStackTrace()
			showError(getString(R.string.istatistikler_yuklenemedi))
		}
	}

	// Renames the known items with localized labels and regroups them into fixed categories
	private fun translateStatisticsResponse() {
		// Items are matched by comparing their name with the event_statistics_* string resources,
		// and any name with no match is dropped. For example, an item named like
		// event_statistics_korner is renamed to the korner string and added to the play list.
		// Names change in place, so this must run once per freshly fetched response.
		statisticsResponse?.let { r ->
			r.statistics?.let { periods ->
				periods.forEach { p ->
					p.groups?.let { groups ->
						val generalItems = arrayListOf<SSEventStatisticsItem>()
						val attackItems = arrayListOf<SSEventStatisticsItem>()
						val defenseItems = arrayListOf<SSEventStatisticsItem>()
						val playItems = arrayListOf<SSEventStatisticsItem>()
						val cardItems = arrayListOf<SSEventStatisticsItem>()

						groups.forEach { g ->
							g.statisticsItems?.forEach { i ->
								when (i.name) {
									getString(R.string.event_statistics_topla_oynama) -> {
										i.name = getString(R.string.topla_oynama)
										generalItems.add(i)
									}
									getString(R.string.event_statistics_toplam_sut) -> {
										i.name = getString(R.string.toplam_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_isabetli_sut) -> {
										i.name = getString(R.string.isabetli_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_isabetsiz_sut) -> {
										i.name = getString(R.string.isabetsiz_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_engellenen_sut) -> {
										i.name = getString(R.string.engellenen_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_ceza_sahasi_icinden_sut) -> {
										i.name = getString(R.string.ceza_sahasi_icinden_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_ceza_sahasi_disinden_sut) -> {
										i.name = getString(R.string.ceza_sahasi_disinden_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_direkten_donen_sut) -> {
										i.name = getString(R.string.direkten_donen_sut)
										attackItems.add(i)
									}
									getString(R.string.event_statistics_kaleci_kurtarisi) -> {
										i.name = getString(R.string.kaleci_kurtarisi)
										defenseItems.add(i)
									}
									getString(R.string.event_statistics_kazanilan_ikili_mucadele) -> {
										i.name = getString(R.string.kazanilan_ikili_mucadele)
										defenseItems.add(i)
									}
									getString(R.string.event_statistics_kazanilan_hava_topu) -> {
										i.name = getString(R.string.kazanilan_hava_topu)
										defenseItems.add(i)
									}
									getString(R.string.event_statistics_toplam_pas) -> {
										i.name = getString(R.string.toplam_pas)
										playItems.add(i)
									}
									getString(R.string.event_statistics_isabetli_pas) -> {
										i.name = getString(R.string.isabetli_pas)
										playItems.add(i)
									}
									getString(R.string.event_statistics_top_kaybi) -> {
										i.name = getString(R.string.top_kaybi)
										playItems.add(i)
									}
									getString(R.string.event_statistics_korner) -> {
										i.name = getString(R.string.korner)
										playItems.add(i)
									}
									getString(R.string.event_statistics_ofsayt) -> {
										i.name = getString(R.string.ofsayt)
										playItems.add(i)
									}
									getString(R.string.event_statistics_faul) -> {
										i.name = getString(R.string.faul)
										playItems.add(i)
									}
									getString(R.string.event_statistics_sari_kart) -> {
										i.name = getString(R.string.sari_kart)
										cardItems.add(i)
									}
									getString(R.string.event_statistics_kirmizi_kart) -> {
										i.name = getString(R.string.kirmizi_kart)
										cardItems.add(i)
									}
								}
							}
						}

						val generalGroup = SSEventStatisticsGroup(getString(R.string.genel), generalItems)
						val attackGroup = SSEventStatisticsGroup(getString(R.string.hucum), attackItems)
						val defenseGroup = SSEventStatisticsGroup(getString(R.string.savunma), defenseItems)
						val playGroup = SSEventStatisticsGroup(getString(R.string.oyun), playItems)
						val cardGroup = SSEventStatisticsGroup(getString(R.string.kart), cardItems)

						// Each period's server groups are replaced by exactly five groups in fixed
						// order; a category with no matched items becomes an empty group. Periods
						// whose groups are null are left as they are.
						p.groups = listOf(generalGroup, attackGroup, defenseGroup, playGroup, cardGroup)
					}
				}
			}
		}
	}

	/**
	 * Showing the loader hides the message view, and hiding it shows the message view again.
	 */
	private fun showLoading(isLoading: Boolean) {
		binding.pbEventStatisticsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
		binding.tvEventStatisticsMessage.visibility = if (isLoading) View.GONE else View.VISIBLE
	}

	private fun showError(errorMessage: String) {
		binding.tvEventStatisticsMessage.apply {
			text = errorMessage
			visibility = View.VISIBLE
		}

		binding.rvEventStatistics.visibility = View.GONE
		binding.pbEventStatisticsLoading.visibility = View.GONE
		binding.srlEventStatistics.isRefreshing = false
	}

	/**
	 * Stops the swipe indicator first, because a refresh that succeeds never reaches showError,
	 * which would otherwise stop it.
	 */
	private fun setEventStatisticsAdapter() {
		binding.srlEventStatistics.isRefreshing = false

		statisticsResponse?.statistics?.let { periods ->
			if (periods.isNotEmpty()) {
				// Uses currentStatisticsPeriod, so a pull-to-refresh keeps the half the user
				// chose. Only this success path enables the period buttons; if the chosen period
				// or its groups are missing, an error is shown and the buttons keep their previous
				// state.
				statisticsResponse?.statistics
					?.firstOrNull { it.period == currentStatisticsPeriod.value }
					?.groups?.let { groups ->
						if (groups.isNotEmpty()) {
							val adapter = (binding.rvEventStatistics.adapter as EventStatisticsGroupAdapter)
							adapter.updateEventGroups(groups)
							binding.rvEventStatistics.scrollToPosition(0)
							binding.rvEventStatistics.visibility = View.VISIBLE
							binding.tvEventStatisticsMessage.visibility = View.GONE
							togglePeriodButtons(true)
						} else {
							showError(getString(R.string.istatistikler_yuklenemedi))
						}
					} ?: run {
						showError(getString(R.string.istatistikler_yuklenemedi))
					}
			} else {
				showError(getString(R.string.istatistikler_yuklenemedi))
			}
		} ?: run {
			showError(getString(R.string.istatistikler_yuklenemedi))
		}
	}

	private fun statisticsPeriodSelected(view: View) {
		// Each button's tag must be an integer string from 0 to 2, because it is used directly as
		// an index into PERIOD_TYPES.
		val selectedPeriod = Integer.parseInt(view.tag.toString())

		currentStatisticsPeriod = PERIOD_TYPES[selectedPeriod]

		val statisticsPeriod = currentStatisticsPeriod

		// All three buttons are first reset to the default style, so after the when block exactly
		// one of them is highlighted.
		binding.bEventStatisticsAll.setTextColor(resources.getColor(R.color.text_color))
		binding.bEventStatisticsAll.setBackgroundResource(R.drawable.chip_button_background_default_selector)
		binding.bEventStatisticsFirstHalf.setTextColor(resources.getColor(R.color.text_color))
		binding.bEventStatisticsFirstHalf.setBackgroundResource(R.drawable.chip_button_background_default_selector)
		binding.bEventStatisticsSecondHalf.setTextColor(resources.getColor(R.color.text_color))
		binding.bEventStatisticsSecondHalf.setBackgroundResource(R.drawable.chip_button_background_default_selector)

		when (currentStatisticsPeriod) {
			EventStatisticsPeriod.ALL -> {
				binding.bEventStatisticsAll.setTextColor(resources.getColor(R.color.white))
				binding.bEventStatisticsAll.setBackgroundResource(R.drawable.chip_button_background_active_selector)
			}
			EventStatisticsPeriod.FIRST_HALF -> {
				binding.bEventStatisticsFirstHalf.setTextColor(resources.getColor(R.color.white))
				binding.bEventStatisticsFirstHalf.setBackgroundResource(R.drawable.chip_button_background_active_selector)
			}
			EventStatisticsPeriod.SECOND_HALF -> {
				binding.bEventStatisticsSecondHalf.setTextColor(resources.getColor(R.color.white))
				binding.bEventStatisticsSecondHalf.setBackgroundResource(R.drawable.chip_button_background_active_selector)
			}
		}

		loadStatisticsPeriod(statisticsPeriod)
	}

	/**
	 * Works like the success path of setEventStatisticsAdapter but leaves the period buttons
	 * untouched. If the chosen half has no data, the error hides the list while the buttons stay
	 * usable, so the user can switch back.
	 */
	private fun loadStatisticsPeriod(period: EventStatisticsPeriod) {
		statisticsResponse?.statistics
			?.firstOrNull { it.period == period.value }
			?.groups?.let { groups ->
				if (groups.isNotEmpty()) {
					val adapter = (binding.rvEventStatistics.adapter as EventStatisticsGroupAdapter)
					adapter.updateEventGroups(groups)
					binding.rvEventStatistics.scrollToPosition(0)
					binding.rvEventStatistics.visibility = View.VISIBLE
					binding.tvEventStatisticsMessage.visibility = View.GONE
				} else {
					showError(getString(R.string.istatistikler_yuklenemedi))
				}
			} ?: run {
				showError(getString(R.string.istatistikler_yuklenemedi))
			}
	}

	private fun drawTeamLabels() {
		ssEvent?.let { ssEvent: SSEvent ->
			context?.let { ctx ->
				val homeTeamName = Prefs.getTeamName(ctx, ssEvent.homeTeam.id, ssEvent.homeTeam.name)
				val awayTeamName = Prefs.getTeamName(ctx, ssEvent.awayTeam.id, ssEvent.awayTeam.name)

				binding.ivEventStatisticsTeamImageHome.loadTeamLogo(ssEvent.homeTeam.id)
				binding.tvEventStatisticsTeamNameHome.text = homeTeamName

				binding.ivEventStatisticsTeamImageAway.loadTeamLogo(ssEvent.awayTeam.id)
				binding.tvEventStatisticsTeamNameAway.text = awayTeamName

				val homeTeam = ssEvent.homeTeam
				val awayTeam = ssEvent.awayTeam

				val homeTeamColor1 = homeTeam.teamColors?.primary
				val homeTeamColor2 = homeTeam.teamColors?.secondary

				val awayTeamColor1 = awayTeam.teamColors?.primary
				val awayTeamColor2 = awayTeam.teamColors?.secondary

				// Colour swatches appear only when all four colours are present; if any is
				// missing, all four are hidden, so one team never shows colours while the other
				// does not.
				if (!homeTeamColor1.isNullOrEmpty()
					&& !homeTeamColor2.isNullOrEmpty()
					&& !awayTeamColor1.isNullOrEmpty()
					&& !awayTeamColor2.isNullOrEmpty()) {
					binding.ivEventStatisticsTeamColor1Home.setTint(homeTeamColor1)
					binding.ivEventStatisticsTeamColor2Home.setTint(homeTeamColor2)

					binding.ivEventStatisticsTeamColor1Away.setTint(awayTeamColor1)
					binding.ivEventStatisticsTeamColor2Away.setTint(awayTeamColor2)

					binding.ivEventStatisticsTeamColor1Home.visibility = View.VISIBLE
					binding.ivEventStatisticsTeamColor2Home.visibility = View.VISIBLE

					binding.ivEventStatisticsTeamColor1Away.visibility = View.VISIBLE
					binding.ivEventStatisticsTeamColor2Away.visibility = View.VISIBLE
				} else {
					binding.ivEventStatisticsTeamColor1Home.visibility = View.GONE
					binding.ivEventStatisticsTeamColor2Home.visibility = View.GONE

					binding.ivEventStatisticsTeamColor1Away.visibility = View.GONE
					binding.ivEventStatisticsTeamColor2Away.visibility = View.GONE
				}
			}
		}
	}

	private fun togglePeriodButtons(isEnabled: Boolean) {
		binding.bEventStatisticsAll.isEnabled = isEnabled
		binding.bEventStatisticsFirstHalf.isEnabled = isEnabled
		binding.bEventStatisticsSecondHalf.isEnabled = isEnabled

		// The whole button row is hidden along with the disabled buttons, not only greyed out.
		binding.llEventStatisticsPeriodTypeButtonsContainer.visibility = if (isEnabled) View.VISIBLE else View.GONE
	}

	companion object {
		const val FRAGMENT_TAG = "event-statistics-fragment"

		/**
		 * The event is assigned to the field, not put in the arguments, so across recreation it
		 * survives only through onSaveInstanceState. Its setter fires here before attachment, and
		 * the fetch that actually runs comes later from onViewCreated.
		 */
		@JvmStatic
		fun getInstance(ssEventId: Long, ssEvent: SSEvent) =
			EventStatisticsFragment().apply {
				this.ssEvent = ssEvent

				arguments = Bundle().apply {
					putLong("ssEventId", ssEventId)
				}
			}
	}
}
