/*
 * Shows one news item as text: a header, an HTML body, a reaction bar with percentages and a
 * medium-rectangle banner ad. The News object is either set by getInstance or restored from Gson
 * JSON saved in onSaveInstanceState. onViewCreated restores it, wires up the reaction view model,
 * then fills the views. A tapped reaction goes through sendReaction (network check) and then
 * postUserReaction (API call). Only a successful response changes the counters, percentages,
 * analytics and the locally saved reaction. A saved reaction found for the item locks the bar on
 * that choice.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.FragmentNewsDetailsTextBinding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.app.NewsUserReaction
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.room.entity.NewsReaction
import com.ixdalix.footballife.ui.AnimatedReactionView
import com.ixdalix.footballife.ui.UserReactionView
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.ReactionEmojiType
import com.ixdalix.footballife.util.extension.runOnUiThreadWithDelay
import com.ixdalix.footballife.util.extension.setTextFromHtml
import com.ixdalix.footballife.viewmodel.news.NewsReactionViewModel
import com.ixdalix.footballife.viewmodel.news.NewsReactionViewModelProviderFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

class NewsDetailsTextFragment : Fragment() {

    private lateinit var binding: FragmentNewsDetailsTextBinding

    private lateinit var newsReactionViewModel: NewsReactionViewModel

    /**
     * Stays null when neither getInstance nor saved state supplied a News;
     * initNewsReactionViewModel, loadNewsDetails and updateReactionPercentages then return early
     * and leave the views unfilled.
     */
    private var mNewsDetails: News? = null
    val TAG = "NewsDetailsTextFragment"

    /**
     * Set only through getInstance and not written to the saved bundle; read for the header style
     * and as an analytics flag.
     */
    private var isMatchMedia = false
    private var isNotification = false

    private fun getAdSize(): AdSize {
        return AdSize.MEDIUM_RECTANGLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written on every save so a recreated fragment, whose fields start empty, can rebuild
        // mNewsDetails in onViewCreated.
        outState.putString(NEWS_DETAILS, GsonUtil.get().toJson(mNewsDetails))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNewsDetailsTextBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is read only when the field is still null, so an instance built by
        // getInstance keeps the News it was given.
        if (mNewsDetails == null) savedInstanceState?.getString(NEWS_DETAILS)?.let {
            mNewsDetails = GsonUtil.get().fromJson(it, News::class.java)
        }
        initNewsReactionViewModel()
        loadNewsDetails()
    }

    private fun initNewsReactionViewModel() {
        if (mNewsDetails == null) return
        // create is called on the factory directly, so each onViewCreated builds a new view model
        // instead of reusing one from a ViewModelProvider.
        val newsReactionViewModelProviderFactory = NewsReactionViewModelProviderFactory(requireActivity().application)
        newsReactionViewModel = newsReactionViewModelProviderFactory.create(NewsReactionViewModel::class.java)
        // Load Saved News Reaction
        newsReactionViewModel.newsReactionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // A null result means no reaction was saved for this item, and the bar stays
                    // active.
                    val newsReaction: NewsReaction? = it.data
                    newsReaction?.let {
                        val reactionEmojiType: ReactionEmojiType? =
                            ReactionEmojiType.findByCode(it.code)
                        // A code that findByCode does not match also leaves the bar active. A
                        // known one disables it, marks the saved choice and drops the listener, so
                        // the item cannot be reacted to again.
                        reactionEmojiType?.let { type ->
                            binding.urvNewsDetailsText.apply {
                                isEnabled = false
                                setSelectedReaction(type)
                                setReactionListener(null)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // The observer is registered above before this load, so its result reaches the lock logic.
        newsReactionViewModel.loadNewsReaction(mNewsDetails!!.id)
        newsReactionViewModel.deleteOutdatedNewsReactions()
        // Installed after the observer; the observer clears it again once a saved reaction
        // arrives.
        binding.urvNewsDetailsText.setReactionListener(object : UserReactionView.ReactionListener {
            override fun onSelected(animatedReactionView: AnimatedReactionView) {
                sendReaction(mNewsDetails!!.id, animatedReactionView)
            }
        })
    }

    private fun loadNewsDetails() {
        // A local copy lets the rest of the method use a non-null value without !!.
        val newsDetails = mNewsDetails ?: return
        binding.nhvNewsDetailsText.setNewsHeader(newsDetails, isMatchMedia)

        // News Details Text Body
        if (newsDetails.content.isNullOrEmpty()) {
            binding.tvNewsDetailsTextContent.visibility = View.GONE
        } else {
            val content = newsDetails.getTrimmedTrailingHtmlSpacesInContent()
            binding.tvNewsDetailsTextContent.setTextFromHtml(content)
            binding.tvNewsDetailsTextContent.visibility = View.VISIBLE
        }

        // Percentages are computed from the counters already inside the News object, before any
        // reaction is sent.
        updateReactionPercentages()

        // Banner Ad
        val isAdPlus = context?.let {
            // Example: a stored value of "30" means a random 1..100 draw of 30 or less, so roughly
            // 30 out of 100 openings use the ad-plus unit. A missing value gives 0, and the
            // ad-plus unit is never used.
            val adPlusBannerPercentageStr = Prefs.getString(it, PrefsKey.AdPlusBannerPercentage)
            val adPlusBannerPercentage = adPlusBannerPercentageStr?.toInt() ?: 0
            (1..100).random() <= adPlusBannerPercentage
        }  ?: false

        initBannerAd(newsDetails.isMiddlePageAdEnabled, isAdPlus)
    }

    private fun initBannerAd(isMiddlePageAdEnabled: Boolean, isAdPlus: Boolean) {
        val context = context ?: return
        val adView = AdView(context)
        adView.setAdSize(getAdSize())
        // Unit priority: ad-plus first, then the middle-page unit, then the default news-details
        // unit.
        val bannerId = if (isAdPlus) {
            getString(R.string.ad_plus_banner)
        } else if (isMiddlePageAdEnabled) {
            getString(R.string.banner_news_details_middle_page_banner)
        } else {
            getString(R.string.banner_news_details)
        }
        adView.adUnitId = bannerId
        adView.loadAd(AdRequest.Builder().build())
        // The container depends only on isMiddlePageAdEnabled, so an ad-plus banner is placed in
        // the middle or bottom container just like the others.
        val flAdContainer = if (isMiddlePageAdEnabled) {
            binding.llNewsDetailsTextMiddleAdContainer
        } else {
            binding.llNewsDetailsTextBottomAdContainer
        }
        flAdContainer.addView(adView)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // On a load failure a fresh AdView is built and added after 2 seconds, always with
                // isAdPlus false, so a failed ad-plus unit falls back to the middle or bottom
                // unit; a failing fallback unit retries every 2 seconds, each time replacing the
                // failed view in the container.
                flAdContainer.removeView(adView)
                adView.destroy()
                // Built through the shown extension and started explicitly; the retry calls this
                // same method, so it also rechecks context and returns if the fragment is
                // detached.
                runOnUiThreadWithDelay(2_000) {
                    initBannerAd(isMiddlePageAdEnabled, false)
                }.start()
            }
        }
    }

    /**
     * Passes context as is, which is null when the fragment is detached.
     */
    private fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun sendReaction(newsId: Long, animatedReactionView: AnimatedReactionView) {
        // Disabled before the network check; a tap without internet enables the view again
        // with the error toast.
        binding.urvNewsDetailsText.isEnabled = false
        activity?.let { activity ->
            if (Networking.hasInternetConnection(activity.application))
                // Runs in the fragment's lifecycleScope, so the post is cancelled along with the
                // fragment's lifecycle.
                lifecycleScope.launch {
                    postUserReaction(newsId, animatedReactionView)
                }
            else {
                binding.urvNewsDetailsText.isEnabled = true
                showError(getString(R.string.internet_baglantisi_yok_tekrar_deneyin))
            }
        }
    }

    private suspend fun postUserReaction(newsId: Long, animatedReactionView: AnimatedReactionView) {
        // The tapped view carries its own emoji type; only its value is sent to the API.
        val reaction = animatedReactionView.reactionEmojiType
        val response = ApiRepository.postUserReaction(
            newsId,
            NewsUserReaction(reaction.value),
        )
        // Counters, analytics, the saved reaction and the selection animation change only on a
        // successful response; a failed one enables the view again and leaves it unselected.
        if (response.isSuccessful) {
            // The local counter is bumped first so the recomputed percentages include the new
            // reaction. The bar is left disabled after success.
            mNewsDetails!!.updateReactionCounter(reaction)
            updateReactionPercentages()
            logToFirebase(newsId, reaction)
            // Persisting it lets the observer in initNewsReactionViewModel lock the bar the next
            // time this item opens.
            newsReactionViewModel.saveNewsReaction(newsId, reaction)
            animatedReactionView.setSelection(isSelected = true, playAnimation = true)
        } else binding.urvNewsDetailsText.isEnabled = true
    }

    private fun updateReactionPercentages() {
        if (mNewsDetails == null) return
        // getNewsReactionsMap feeds the bar, which shows the percentage for each reaction.
        binding.urvNewsDetailsText.setPercentageValues(mNewsDetails!!.getNewsReactionsMap())
    }

    private fun logToFirebase(
        newsId: Long,
        reactionEmojiType: ReactionEmojiType
    ) {
        // Nothing is logged while the fragment has no context.
        context?.let {
            val token = Prefs.getString(it, PrefsKey.AppApiToken)
            val teamJson = Prefs.getString(it, PrefsKey.SelectedTeam)
            val selectedTeam = teamJson?.let {
                GsonUtil.get().fromJson(it, Team::class.java)
            }

            var userId: String? = null
            var deviceId: String? = null
            // Without a stored API token, the user and device ids are left out of the event.
            token?.let {
                // User and device ids come from claims in the stored token; each is converted with
                // toInt before being put as an int parameter.
                val jwtClaims = DeviceUtils.getTokenClaims(it)
                userId = jwtClaims.getString("userId")
                deviceId = jwtClaims.getString("deviceId")
            }
            Firebase.analytics.logEvent("news_user_reaction", Bundle().apply {
                putLong(FirebaseAnalytics.Param.ITEM_ID, newsId)
                putLong("news_id", newsId)
                putString("reaction_emoji", reactionEmojiType.name)
                // Both flags are added only when true, so a missing key in the event means false.
                if (isMatchMedia) putBoolean("is_match_media", true)
                if (isNotification) putBoolean("is_notification", true)
                userId?.let {
                    putInt("user_id", it.toInt())
                }
                deviceId?.let {
                    putInt("device_id", it.toInt())
                }
                // The team comes from the JSON saved under SelectedTeam; its id is logged only
                // when a team was chosen.
                selectedTeam?.let {
                    putLong("ss_team_id", it.id)
                }
            })
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the News JSON.
         */
        const val NEWS_DETAILS = "news-details"
        const val FRAGMENT_TAG = "news-details-text-fragment"
        @JvmStatic
        fun getInstance(
            newsDetails: News,
            isMatchMedia: Boolean = false,
            isNotification: Boolean = false
        ): NewsDetailsTextFragment {
            // Fields are set directly on the new instance rather than through arguments, so only
            // mNewsDetails comes back after recreation, via the saved state.
            val fragment = NewsDetailsTextFragment()
            fragment.isMatchMedia = isMatchMedia
            fragment.isNotification = isNotification
            fragment.mNewsDetails = newsDetails
            return fragment
        }
    }
}
