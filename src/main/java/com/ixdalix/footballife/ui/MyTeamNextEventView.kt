/*
 * Compound card view that shows one football event. Inflating its layout binds the child views
 * into a private holder. setEvent stores the event and setValues fills in the round info, score,
 * team names and logos, start date and tap targets. Flags read once from XML attributes in the
 * constructor decide which parts show and whether taps open event or team details. loadLiveGraph
 * works only after setEvent; it turns graph points into stacked bars that sum to 100 and briefly
 * fades team icons in over the chart, while showError replaces the whole card with a message.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.EventDetailsActivity
import com.ixdalix.footballife.activity.TeamDetailsActivity
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventGraph
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.loadTeamLogo
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class MyTeamNextEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * Keeps the inflated child views so they are looked up once; its fields are assigned only
     * outside edit mode, so any method that touches them needs a real runtime inflation first.
     */
    private class ViewHolder {
        lateinit var cstMyTeamNextEventContainer: CardView
        lateinit var cstMyTeamNextEventLayout: LinearLayout
        lateinit var cstMyTeamNextEventLoading: ProgressBar
        lateinit var cstMyTeamNextEventErrorMessage: TextView
        lateinit var cstMyTeamNextEventScoreContainer: ConstraintLayout
        lateinit var cstMyTeamNextEventCardTitle: TextView
        lateinit var cstMyTeamNextEventTournamentRoundInfo: TextView
        lateinit var cstMyTeamNextEventScore: TextView
        lateinit var cstMyTeamNextEventStatusDateInfo: TextView
        lateinit var cstMyTeamNextEventLiveMinuteInfo: TextView
        lateinit var cstMyTeamNextEventHomeTeamIcon: AppCompatImageView
        lateinit var cstMyTeamNextEventHomeTeamName: TextView
        lateinit var cstMyTeamNextEventAwayTeamIcon: AppCompatImageView
        lateinit var cstMyTeamNextEventAwayTeamName: TextView
        lateinit var cstMyTeamNextEventLiveGraphContainer: RelativeLayout
        lateinit var cstMyTeamNextEventLiveGraphTeamIconsContainer: LinearLayout
        lateinit var cstMyTeamNextEventLiveGraphHomeTeamIcon: AppCompatImageView
        lateinit var cstMyTeamNextEventLiveGraphAwayTeamIcon: AppCompatImageView
        lateinit var cstMyTeamNextEventLiveGraph: BarChart
        lateinit var cstMyTeamNextEventHomeTeamContainer: LinearLayout
        lateinit var cstMyTeamNextEventAwayTeamContainer: LinearLayout
    }

    private lateinit var holder: ViewHolder
    private val TAG = "MyTeamNextEventView"
    /**
     * Last event passed to setEvent; setValues and loadLiveGraph both read it, and loadLiveGraph
     * does nothing while it is null.
     */
    private var mSSEvent: SSEvent? = null
    private lateinit var animationFadeIn: Animation
    private lateinit var animationFadeOut: Animation
    /**
     * These flags are set once from XML in init and never changed afterwards, so each view keeps
     * one display and click mode for its whole life.
     */
    private var mShowCardTitle = true
    private var mRoundInfoEnabled = true
    private var mLiveGraphEnabled = true
    private var mDefaultErrorMessage: String? = ""
    private var mCardTitle: String? = ""
    private var mEventDetailsEnabled = true
    var isLiveGraphFirstDraw = false

    init {
        // Resource defaults are loaded first so that attributes which are missing or empty leave a
        // usable title and error text in place.
        mCardTitle = context.getString(R.string.siradaki_mac)
        mDefaultErrorMessage = context.getString(R.string.mac_bilgisi_yuklenemedi)
        if (attrs != null) {
            // Styleable indices: 0 card title, 1 default error message, 2 event details enabled,
            // 3 live graph enabled, 4 round info enabled, 5 show card title
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTeamNextEventView)
            // An empty error attribute is ignored, and a blank title attribute is ignored too, so
            // neither can wipe out the resource default.
            val defaultErrorMessage = typedArray.getString(1)
            if (!defaultErrorMessage.isNullOrEmpty()) {
                mDefaultErrorMessage = defaultErrorMessage
            }
            val cardTitle = typedArray.getString(0)
            if (!cardTitle.isNullOrBlank()) {
                mCardTitle = cardTitle
            }
            // Each boolean attribute defaults to true, so a view declared with no attributes shows
            // everything and opens event details on tap.
            mShowCardTitle = typedArray.getBoolean(5, true)
            mRoundInfoEnabled = typedArray.getBoolean(4, true)
            mLiveGraphEnabled = typedArray.getBoolean(3, true)
            mEventDetailsEnabled = typedArray.getBoolean(2, true)
            typedArray.recycle()
        }
        // Inflation must come after the attributes are read, because initializeView applies the
        // title, error text and round-info flags straight away.
        initializeView()
        initAnimations()
        isLiveGraphFirstDraw = true

    }

    private fun initializeView() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as root attaches the layout's children directly inside this
        // LinearLayout.
        val view: View = inflater.inflate(R.layout.custom_myteam_next_event_view, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstMyTeamNextEventContainer = view.findViewById(R.id.cstMyTeamNextEventContainer)
            holder.cstMyTeamNextEventLayout = view.findViewById(R.id.cstMyTeamNextEventLayout)
            holder.cstMyTeamNextEventLoading = view.findViewById(R.id.cstMyTeamNextEventLoading)
            holder.cstMyTeamNextEventErrorMessage = view.findViewById(R.id.cstMyTeamNextEventErrorMessage)
            holder.cstMyTeamNextEventScoreContainer = view.findViewById(R.id.cstMyTeamNextEventScoreContainer)
            holder.cstMyTeamNextEventCardTitle = view.findViewById(R.id.cstMyTeamNextEventCardTitle)
            holder.cstMyTeamNextEventTournamentRoundInfo = view.findViewById(R.id.cstMyTeamNextEventTournamentRoundInfo)
            holder.cstMyTeamNextEventScore = view.findViewById(R.id.cstMyTeamNextEventScore)
            holder.cstMyTeamNextEventStatusDateInfo = view.findViewById(R.id.cstMyTeamNextEventStatusDateInfo)
            holder.cstMyTeamNextEventLiveMinuteInfo = view.findViewById(R.id.cstMyTeamNextEventLiveMinuteInfo)
            holder.cstMyTeamNextEventHomeTeamIcon = view.findViewById(R.id.cstMyTeamNextEventHomeTeamIcon)
            holder.cstMyTeamNextEventHomeTeamName = view.findViewById(R.id.cstMyTeamNextEventHomeTeamName)
            holder.cstMyTeamNextEventAwayTeamIcon = view.findViewById(R.id.cstMyTeamNextEventAwayTeamIcon)
            holder.cstMyTeamNextEventAwayTeamName = view.findViewById(R.id.cstMyTeamNextEventAwayTeamName)
            holder.cstMyTeamNextEventLiveGraphContainer = view.findViewById(R.id.cstMyTeamNextEventLiveGraphContainer)
            holder.cstMyTeamNextEventLiveGraphTeamIconsContainer = view.findViewById(R.id.cstMyTeamNextEventLiveGraphTeamIconsContainer)
            holder.cstMyTeamNextEventLiveGraphHomeTeamIcon = view.findViewById(R.id.cstMyTeamNextEventLiveGraphHomeTeamIcon)
            holder.cstMyTeamNextEventLiveGraphAwayTeamIcon = view.findViewById(R.id.cstMyTeamNextEventLiveGraphAwayTeamIcon)
            holder.cstMyTeamNextEventLiveGraph = view.findViewById(R.id.cstMyTeamNextEventLiveGraph)
            holder.cstMyTeamNextEventHomeTeamContainer = view.findViewById(R.id.cstMyTeamNextEventHomeTeamContainer)
            holder.cstMyTeamNextEventAwayTeamContainer = view.findViewById(R.id.cstMyTeamNextEventAwayTeamContainer)

            // The error text is set up front, but the view stays as the layout declares it until
            // showError or setLoading changes its visibility.
            holder.cstMyTeamNextEventErrorMessage.text = mDefaultErrorMessage
            holder.cstMyTeamNextEventTournamentRoundInfo.visibility = if (mRoundInfoEnabled) View.VISIBLE else View.GONE
            holder.cstMyTeamNextEventCardTitle.text = mCardTitle
            // The title shows only when it is enabled and not empty; the !! holds because init has
            // already replaced a null value with a resource string.
            holder.cstMyTeamNextEventCardTitle.visibility =
                if (mShowCardTitle && mCardTitle!!.isNotEmpty()) View.VISIBLE else View.GONE


        }
    }

    private fun initAnimations() {
        animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        // The fade-in makes the icon row visible as soon as it starts, so it animates in from the
        // hidden GONE state.
        animationFadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                holder.cstMyTeamNextEventLiveGraphTeamIconsContainer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })

        animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animationFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // The icon row goes GONE only after the fade-out finishes, and the touch listener in
            // loadLiveGraph relies on that to know when it may replay the highlight.
            override fun onAnimationEnd(animation: Animation) {
                holder.cstMyTeamNextEventLiveGraphTeamIconsContainer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Only ever called with false here: it shows the card, hides the spinner and clears any error
     * left by showError.
     */
    private fun setLoading(isLoading: Boolean = true) {
        holder.cstMyTeamNextEventLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        holder.cstMyTeamNextEventContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
        holder.cstMyTeamNextEventErrorMessage.visibility = View.GONE
    }

    /**
     * A null or empty argument falls back to the default message; the loading and card views are
     * hidden so only the text remains.
     */
    fun showError(error: String? = null) {
        val message = if (error.isNullOrEmpty()) mDefaultErrorMessage else error
        holder.cstMyTeamNextEventLoading.visibility = View.GONE
        holder.cstMyTeamNextEventContainer.visibility = View.GONE
        holder.cstMyTeamNextEventErrorMessage.text = message
        holder.cstMyTeamNextEventErrorMessage.visibility = View.VISIBLE
    }

    fun setEvent(ssEvent: SSEvent) {
        mSSEvent = ssEvent
        setValues()
    }

    /**
     * A null event hides the title and leaves every other view as it was.
     */
    private fun setValues() {
        val event = mSSEvent
        if (event == null) {
            holder.cstMyTeamNextEventCardTitle.visibility = View.GONE
            return
        }
        setLoading(false)

        // Round info is built step by step: it starts as the tournament name and is reformatted
        // only when a round number exists. A non-empty round name selects the tournament format,
        // otherwise the league-week format gets the tournament name and the round number.
        if (mRoundInfoEnabled) {
            var tournamentRoundInfo = event.getTournamentName(context)
            val roundInfo = event.roundInfo
            if (roundInfo != null) {
                val round = roundInfo.round
                if (round != null) {
                    val name = roundInfo.name
                    if (!name.isNullOrEmpty()) {
                        tournamentRoundInfo = context.getString(R.string.mac_turnuva_bilgisi__, tournamentRoundInfo)
                    } else {
                        tournamentRoundInfo =
                            context.getString(R.string.mac_lig_hafta_bilgisi__, tournamentRoundInfo, round)
                    }
                }
            }

            holder.cstMyTeamNextEventTournamentRoundInfo.text = tournamentRoundInfo
            // INVISIBLE keeps the row's space when there is no text, while a disabled round info
            // uses GONE and gives the space up.
            holder.cstMyTeamNextEventTournamentRoundInfo.visibility =
                if (holder.cstMyTeamNextEventTournamentRoundInfo.text
                        .isNullOrEmpty()
                ) View.INVISIBLE else View.VISIBLE


        } else {
            holder.cstMyTeamNextEventTournamentRoundInfo.visibility = View.GONE
        }
        holder.cstMyTeamNextEventScore.text = event.scoreboard
        holder.cstMyTeamNextEventHomeTeamIcon.loadTeamLogo(event.homeTeam.id)
        holder.cstMyTeamNextEventHomeTeamName.text = Prefs.getTeamName(context, event.homeTeam.id, event.homeTeam.name)
        holder.cstMyTeamNextEventAwayTeamIcon.loadTeamLogo(event.awayTeam.id)
        holder.cstMyTeamNextEventAwayTeamName.text = Prefs.getTeamName(context, event.awayTeam.id, event.awayTeam.name)
        // The date stays INVISIBLE unless the start timestamp is positive, so a missing or zero
        // timestamp keeps the layout space without showing text.
        holder.cstMyTeamNextEventStatusDateInfo.visibility = View.INVISIBLE

        if (event.startTimestamp != null && event.startTimestamp!! > 0) {
            holder.cstMyTeamNextEventStatusDateInfo.text = event.getEventStartDate()
            holder.cstMyTeamNextEventStatusDateInfo.visibility = View.VISIBLE
        }

        // Resource 0 removes the background, so a card reused for a finished event loses the live
        // colour.
        holder.cstMyTeamNextEventScoreContainer.setBackgroundResource(
            if (event.isInProgress()) R.color.liveEventBackgroundColor else 0
        )


        // Only one tap mode applies, because mEventDetailsEnabled is fixed: either the whole card
        // opens event details, or the home and away areas each open their team. The unused targets
        // lose their foreground so they give no touch feedback. Each call sets new listeners whose
        // closures capture the current event.
        if (mEventDetailsEnabled) {
            holder.cstMyTeamNextEventContainer.setOnClickListener {
                val bundle = Bundle()
                bundle.putLong("ssEventId", event.id)
                bundle.putString("ssEventCustomId", event.customId)
                val intent = Intent(context, EventDetailsActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            holder.cstMyTeamNextEventHomeTeamContainer.foreground = null
            holder.cstMyTeamNextEventAwayTeamContainer.foreground = null
        } else {
            holder.cstMyTeamNextEventContainer.foreground = null
            holder.cstMyTeamNextEventHomeTeamContainer.setOnClickListener {
                startTeamDetailsActivity(event.homeTeam.id, event.homeTeam.name)
            }

            holder.cstMyTeamNextEventAwayTeamContainer.setOnClickListener {
                startTeamDetailsActivity(event.awayTeam.id, event.awayTeam.name)
            }
        }


    }

    /**
     * Puts the team id and name into the extras bundle for TeamDetailsActivity; the name may be
     * null.
     */
    private fun startTeamDetailsActivity(ssTeamId: Long, teamName: String?) {
        val bundle = Bundle()
        bundle.putLong("ss-team-id", ssTeamId)
        bundle.putString("team-name", teamName)
        val intent = Intent(context, TeamDetailsActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }


    /**
     * Does nothing unless the graph is enabled and setEvent has run. graphPoints must be non-null,
     * or the !! throws.
     */
    fun loadLiveGraph(eventGraph: SSEventGraph) {
        if (mLiveGraphEnabled && mSSEvent != null) {
            val graphPoints = eventGraph.graphPoints!!
            holder.cstMyTeamNextEventLiveGraphHomeTeamIcon.loadTeamLogo(mSSEvent!!.homeTeam.id)
            holder.cstMyTeamNextEventLiveGraphAwayTeamIcon.loadTeamLogo(mSSEvent!!.awayTeam.id)
            val values = ArrayList<BarEntry>()
            var maxMinute = 1.0f
            // Each point becomes one stacked bar at its minute whose two parts add up to 100. For
            // value 20, home is (100-20)/2 = 40 and away is 60. For value -30, away is (100-30)/2
            // = 35 and home is 65. Integer division rounds down, so value 15 gives 42 and 58.
            for (i in graphPoints.indices) {
                // maxMinute ends up holding the last point's minute, not the largest one, so the
                // order of graphPoints decides it. With no points it stays 1.
                maxMinute = graphPoints[i].minute.toFloat()
                var homeTeamValue = 0
                var awayTeamValue = 0

                // Splits 100 between both teams; the sign of the value tells which side is ahead
                val znach = graphPoints[i].value
                if (znach > 0) {
                    homeTeamValue = (100 - znach) / 2
                    awayTeamValue = 100 - homeTeamValue
                } else if (znach < 0) {
                    awayTeamValue = (100 - znach * -1) / 2
                    homeTeamValue = 100 - awayTeamValue
                } else {
                    homeTeamValue = 50
                    awayTeamValue = 50
                }
                values.add(BarEntry(maxMinute, floatArrayOf(homeTeamValue.toFloat(), awayTeamValue.toFloat())))
            }

            // A last minute of 67 adds the closing bar at 90 and one of 95 adds it at 120. For a
            // live event the live minute replaces the date line, for example "67 '".
            if (maxMinute > 0) {
                // Empty closing bar that stretches the axis to full time or extra time
                val lastEntryMinute = if (maxMinute < 91) 90f else 120f
                values.add(BarEntry(lastEntryMinute, floatArrayOf(0f, 0f)))
                if (mSSEvent!!.isInProgress()) {
                    holder.cstMyTeamNextEventLiveMinuteInfo.text = "${maxMinute.toInt()} '"
                    holder.cstMyTeamNextEventLiveMinuteInfo.visibility = View.VISIBLE
                    holder.cstMyTeamNextEventStatusDateInfo.visibility = View.GONE
                } else {
                    holder.cstMyTeamNextEventLiveMinuteInfo.visibility = View.GONE
                    holder.cstMyTeamNextEventStatusDateInfo.visibility = View.VISIBLE
                }
            } else {
                holder.cstMyTeamNextEventLiveMinuteInfo.visibility = View.GONE
                holder.cstMyTeamNextEventStatusDateInfo.visibility = View.VISIBLE
            }

            val dataSet = BarDataSet(values, "")
            // The two colours apply to the two stack parts in order, home first, which matches the
            // order of the values in each BarEntry.
            dataSet.setColors(
                intArrayOf(R.color.primarySoftColor, R.color.secondarySoftColor),
                context
            )

            dataSet.setStackLabels(arrayOf(mSSEvent!!.awayTeam.name, mSSEvent!!.homeTeam.name))
            dataSet.valueTextColor = android.R.color.transparent
            dataSet.setDrawValues(false)
            dataSet.isHighlightEnabled = false
            holder.cstMyTeamNextEventLiveGraph.setNoDataTextColor(R.color.textColor)
            // Assigning new data replaces the chart's previous content, so repeated calls redraw
            // from scratch rather than appending bars.
            holder.cstMyTeamNextEventLiveGraph.data = BarData(dataSet)

            val description = Description()
            description.text = ""

            holder.cstMyTeamNextEventLiveGraph.description = description
            holder.cstMyTeamNextEventLiveGraph.isDoubleTapToZoomEnabled = false
            holder.cstMyTeamNextEventLiveGraph.setPinchZoom(false)
            // Axes, legend, description and zoom are all turned off, leaving only the bars with
            // the team icons above them.
            holder.cstMyTeamNextEventLiveGraph.xAxis.isEnabled = false
            holder.cstMyTeamNextEventLiveGraph.axisLeft.isEnabled = false
            holder.cstMyTeamNextEventLiveGraph.axisRight.isEnabled = false
            holder.cstMyTeamNextEventLiveGraph.legend.isEnabled = false

            // Returning false leaves the touch event unconsumed so the chart still handles it. The
            // highlight replays only after the icon row has faded out and gone GONE.
            holder.cstMyTeamNextEventLiveGraph.setOnTouchListener { _, _ ->
                if (holder.cstMyTeamNextEventLiveGraphTeamIconsContainer.visibility != View.VISIBLE) {
                    highlightLiveGraphTeams()
                }
                false
            }
            highlightLiveGraphTeams()

            holder.cstMyTeamNextEventLiveGraphContainer.visibility = View.VISIBLE
        }


    }


    /**
     * Fades the icon row in at once and schedules a fade-out 2500 ms later. handler is null while
     * the view is detached, so then no fade-out is scheduled and the icons stay visible.
     */
    private fun highlightLiveGraphTeams() {

        holder.cstMyTeamNextEventLiveGraphTeamIconsContainer
            .startAnimation(this.animationFadeIn)
        handler?.postDelayed(
            {
                holder.cstMyTeamNextEventLiveGraphTeamIconsContainer.startAnimation(
                    animationFadeOut
                )
            },
            2500
        )
    }

    /**
     * Changes only visibility, so it can show the title row even when the title text is empty or
     * showCardTitle was turned off in XML.
     */
    fun setHideCardTitle(hideCardTitle: Boolean) {
        holder.cstMyTeamNextEventCardTitle.visibility = if (hideCardTitle) View.GONE else View.VISIBLE
    }


}
