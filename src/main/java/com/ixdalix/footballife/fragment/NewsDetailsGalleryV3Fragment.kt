/*
 * Shows one news item's picture gallery in a vertical RecyclerView and lets the user react to it
 * with an emoji. The list is a ConcatAdapter of a header row, a gallery adapter that mixes picture
 * rows with native ad slots, and a reaction row. The News object comes from getInstance or, after
 * recreation, from the JSON written in onSaveInstanceState. Once the view exists, the stored
 * reaction is loaded and the list is built. While the fragment is resumed, a broadcast receiver
 * takes emoji picks and posts them to the API. A successful post is saved locally, logged to
 * Firebase Analytics and pushed into the reaction row's counters.
 */
package com.ixdalix.footballife.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.NewsGalleryRecyclerAdapter
import com.ixdalix.footballife.adapter.recycler.NewsHeaderSingleItemAdapter
import com.ixdalix.footballife.adapter.recycler.UserReactionSingleItemAdapter
import com.ixdalix.footballife.databinding.FragmentNewsDetailsGalleryV3Binding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.app.NewsGalleryItem
import com.ixdalix.footballife.dto.app.NewsPicture
import com.ixdalix.footballife.dto.app.NewsUserReaction
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.custom.InAdapterItem
import com.ixdalix.footballife.dto.custom.NewsUserReactionPayload
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.ui.VerticalSpaceItemDecoration
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.InAdapterItemType
import com.ixdalix.footballife.util.enums.ReactionEmojiType
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.news.NewsReactionViewModel
import com.ixdalix.footballife.viewmodel.news.NewsReactionViewModelProviderFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.launch

import kotlin.math.min

class NewsDetailsGalleryV3Fragment : Fragment() {
    val TAG = "NewsGalleryV3Fragment"

    companion object {
        const val FRAGMENT_TAG = "news-details-gallery-v3-fragment"
        const val NEWS_DETAILS = "news-details"
        const val REACTION_EMOJI = "reaction-emoji"

        @JvmStatic
        fun getInstance(newsDetails: News, isMatchMedia: Boolean = false, isNotification: Boolean = false) = NewsDetailsGalleryV3Fragment().apply {
            this.isMatchMedia = isMatchMedia
            this.isNotification = isNotification
            this.mNewsDetails = newsDetails
        }
    }

    private var mNewsDetails: News? = null
    private var isMatchMedia = false
    private var isNotification = false
    private lateinit var binding: FragmentNewsDetailsGalleryV3Binding
    private lateinit var newsReactionViewModel: NewsReactionViewModel
    /**
     * Reads a serialized ReactionEmojiType under REACTION_EMOJI; API 33 and later use the typed
     * getSerializable overload and older versions cast the result. A missing extra or missing
     * value is ignored, and a valid value goes through sendReaction.
     */
    private val newsAnimatedReactionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(REACTION_EMOJI, ReactionEmojiType::class.java)?.let { reactionEmojiType ->
                        sendReaction(reactionEmojiType)
                    }
                } else {
                    (it.getSerializable(REACTION_EMOJI) as ReactionEmojiType?)?.let { reactionEmojiType ->
                        sendReaction(reactionEmojiType)
                    }
                }
            }
        }
    }
    /**
     * Holds how many ad slots generateGalleryPictureAdapterV2 placed and is passed as the ad count
     * to loadAds. The generator resets it to 1 on every build, so the value always matches the
     * list it just made.
     */
    private var mAddedAdCounter = 1

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only mNewsDetails is saved; isMatchMedia and isNotification are not part of the saved
        // state.
        outState.putString(NEWS_DETAILS, GsonUtil.get().toJson(mNewsDetails))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewsDetailsGalleryV3Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An instance set through getInstance wins over the saved JSON. If neither exists,
        // initNewsReactionViewModel does nothing, and the list stays empty with no receiver-driven
        // updates possible.
        if (mNewsDetails == null) {
            savedInstanceState?.getString(NEWS_DETAILS)?.let { json ->
                mNewsDetails = GsonUtil.get().fromJson(json, News::class.java)
            }
        }
        initNewsReactionViewModel()
    }

    private fun initNewsReactionViewModel() {
        mNewsDetails?.let { news ->
            val application = requireActivity().application
            val factory = NewsReactionViewModelProviderFactory(application)
            // create is called on the factory directly, not through a ViewModelProvider, so every
            // onViewCreated gets a new view model instead of a retained one.
            newsReactionViewModel = factory.create(NewsReactionViewModel::class.java)
            // Only a Success that carries data whose code maps to a known ReactionEmojiType marks
            // the user's choice; loading, error and unknown codes are dropped. Observing with
            // viewLifecycleOwner stops delivery once the view is destroyed.
            newsReactionViewModel.newsReactionLiveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        resource.data?.let { item ->
                            ReactionEmojiType.findByCode(item.code)?.let {
                                setUserSelectedReaction(it)
                            }
                        }
                    }

                    else -> {}
                }
            }

            // The observer is registered before loading so the result reaches it.
            // setUserSelectedReaction finds the reaction row through the RecyclerView's adapter,
            // which loadNewsDetails sets. A result delivered before that finds no adapter and has
            // no effect.
            newsReactionViewModel.loadNewsReaction(news.id)
            newsReactionViewModel.deleteOutdatedNewsReactions()
            loadNewsDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Registered here and unregistered in onPause, so emoji picks broadcast while the
            // fragment is not resumed are never handled. RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app.
            it.registerReceiver(newsAnimatedReactionBroadcastReceiver, IntentFilter("news-details-text-fragment"), Context.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(newsAnimatedReactionBroadcastReceiver)
    }

    /**
     * Builds the list only when the news has a non-empty picture list; otherwise no adapter is set
     * and no ads are requested.
     */
    private fun loadNewsDetails() {
        mNewsDetails?.let { newsDetails ->
            newsDetails.pictures?.let { pictureList ->
                if (pictureList.isNotEmpty()) {
                    val newsHeaderSingleItemAdapter = NewsHeaderSingleItemAdapter(newsDetails)
                    // Must run before loadAds below, because it sets mAddedAdCounter to the number
                    // of ad slots it created.
                    val galleryAdapter = generateGalleryPictureAdapterV2(pictureList)
                    // The reaction row starts with no selected emoji and the news's current
                    // reaction counts; the selection arrives later through the view model
                    // observer.
                    val userReactionSingleItemAdapter = UserReactionSingleItemAdapter(null, newsDetails.getNewsReactionsMap())
                    val adapter = ConcatAdapter(newsHeaderSingleItemAdapter, galleryAdapter, userReactionSingleItemAdapter)
                    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // Adds 12 dp of vertical spacing between rows, converted to pixels by getPx.
                    // The decoration is added once per view creation because this method runs once
                    // from onViewCreated.
                    val itemDecoration = VerticalSpaceItemDecoration(getPx(12))
                    binding.rvNewsDetailsGalleryV3.addItemDecoration(itemDecoration)
                    binding.rvNewsDetailsGalleryV3.layoutManager = layoutManager
                    binding.rvNewsDetailsGalleryV3.adapter = adapter

                    context?.let {
                        // The loader calls forNativeAd once for each ad it gets back. Each ad is
                        // handed to the gallery adapter to fill a slot, unless the activity is
                        // already destroyed, in which case the ad is destroyed to release it.
                        val adLoader = AdLoader.Builder(it, getString(R.string.native_ad_banner_news_details_gallery))
                            .forNativeAd { nativeAd ->
                                activity?.let { a ->
                                    if (a.isDestroyed) {
                                        nativeAd.destroy()
                                        return@forNativeAd
                                    }

                                    galleryAdapter.updateNativeAd(nativeAd)
                                }
                            }
                            .withAdListener(object : AdListener() {
                                // Load failures are ignored, so ad slots that get no ad keep
                                // whatever the gallery adapter shows without one.
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                }
                            })
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).setCustomControlsRequested(false).build())
                                    .build()
                            )
                            .build()

                        // Asks for as many native ads as the gallery has ad slots, for example 3
                        // for a ten-picture gallery on a phone.
                        adLoader.loadAds(AdRequest.Builder().build(), mAddedAdCounter)
                    }
                }
            }
        }
    }

    private fun showError(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun sendReaction(reactionEmojiType: ReactionEmojiType) {
        activity?.let {
            // Posts only when the connection check passes; otherwise an error toast is shown and
            // the reaction is dropped.
            if (Networking.hasInternetConnection(it.application)) {
                lifecycleScope.launch { postUserReaction(reactionEmojiType) }
            } else {
                showError(getString(R.string.internet_baglantisi_yok_tekrar_deneyin))
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled if the fragment is destroyed. An
     * unsuccessful response changes nothing: no local save, no analytics event and no counter
     * update.
     */
    private suspend fun postUserReaction(reactionEmojiType: ReactionEmojiType) {
        mNewsDetails?.let { news ->
            val newsId = news.id
            val newsUserReaction = NewsUserReaction(reactionEmojiType.value)
            val userReactionResponse = ApiRepository.postUserReaction(newsId, newsUserReaction)
            if (userReactionResponse.isSuccessful) {
                // Store user reaction to local storage
                newsReactionViewModel.saveNewsReaction(newsId, reactionEmojiType)

                logToFirebase(newsId, reactionEmojiType)
                // The local counters are changed only after the server accepted the reaction, so a
                // failed post leaves the shown percentages as they were.
                updateReactionPercentages(reactionEmojiType)
            }
        }
    }

    private fun setUserSelectedReaction(userSelectedReaction: ReactionEmojiType) {
        getUserReactionSingleAdapter()?.setUserSelectedReaction(userSelectedReaction)
    }

    /**
     * Changes the counter on the in-memory News first, then rebuilds the reaction map from it. The
     * row therefore shows counts that include the new reaction.
     */
    private fun updateReactionPercentages(userSelectedReaction: ReactionEmojiType) {
        mNewsDetails?.let { news ->
            news.updateReactionCounter(userSelectedReaction)

            val newsReactionsMap = news.getNewsReactionsMap()

            val newsUserReactionPayload = NewsUserReactionPayload(userSelectedReaction, newsReactionsMap)
            getUserReactionSingleAdapter()?.updateUserSelectedReaction(newsUserReactionPayload)
        }
    }

    /**
     * Returns null when no adapter is set yet, for example before loadNewsDetails or when the news
     * has no pictures.
     */
    private fun getUserReactionSingleAdapter(): UserReactionSingleItemAdapter? {
        binding.rvNewsDetailsGalleryV3.adapter?.let { adapter ->
            if (adapter is ConcatAdapter) {
                // first throws if no UserReactionSingleItemAdapter is present; the ConcatAdapter
                // built in loadNewsDetails always contains one.
                return adapter.adapters.first { cAdapterItem ->
                    cAdapterItem is UserReactionSingleItemAdapter
                } as UserReactionSingleItemAdapter
            }
        }
        return null
    }

    /**
     * Builds the picture and ad rows. Example: 10 pictures on a phone (columnCount 4) give picture
     * 1, ad, pictures 2–5, ad, pictures 6–10, ad. That is three ads, and mAddedAdCounter ends at
     * 3.
     */
    private fun generateGalleryPictureAdapterV2(newsPictureList: List<NewsPicture>): NewsGalleryRecyclerAdapter {
        val adapterItemList = ArrayList<InAdapterItem<NewsGalleryItem>>()
        mAddedAdCounter = 1

        val newsPictureListSize = newsPictureList.size
        // Uses 6 columns when the is_tablet resource is true and 4 otherwise; this value sets the
        // spacing and the number of the mid-gallery ads.
        val columnCount = if (resources.getBoolean(R.bool.is_tablet)) 6 else 4

        if (newsPictureListSize > 1) {
            val galleryContentItem = NewsGalleryItem(
                newsPicture = newsPictureList[0],
                currentPage = 1,
                totalPage = newsPictureListSize
            )
            // Page numbers count pictures only, so ad rows never shift the "n of total" shown on
            // picture rows.
            adapterItemList.add(InAdapterItem(galleryContentItem, null, InAdapterItemType.CONTENT))

            val adImageItem = NewsGalleryItem(
                newsPicture = NewsPicture("", null),
                currentPage = 2,
                totalPage = newsPictureListSize
            )
            // With more than one picture, an ad slot always follows the first picture.
            adapterItemList.add(InAdapterItem(adImageItem, null, InAdapterItemType.AD))

            // Insert an ad slot after every columnCount pictures, limited to maxAdCount
            val maxAdCount = 3
            // Integer division decides how many extra ad slots fit. On a phone, 9 pictures give
            // 8/8 = 1, 17 pictures give 2, and from 25 pictures on the cap of 3 applies.
            var addedAdCounter = min((newsPictureListSize - 1) / (columnCount * 2), maxAdCount)

            for (i in 1 until newsPictureListSize) {
                // Puts an ad before pictures at index 5, 9, 13 and so on for 4 columns, until the
                // budget from the line above runs out.
                if (addedAdCounter > 0 && i > 1 && (i - 1) % columnCount == 0) {
                    val adImageItem = NewsGalleryItem(
                        newsPicture = NewsPicture("", null),
                        currentPage = 2,
                        totalPage = newsPictureListSize
                    )
                    adapterItemList.add(InAdapterItem(adImageItem, null, InAdapterItemType.AD))

                    mAddedAdCounter++
                    addedAdCounter--
                }

                val galleryContentItem = NewsGalleryItem(
                    newsPicture = newsPictureList[i],
                    currentPage = i + 1,
                    totalPage = newsPictureListSize
                )
                adapterItemList.add(InAdapterItem(galleryContentItem, null, InAdapterItemType.CONTENT))
            }
        } else {
            // Zero or one picture: plain picture rows with no ads, and mAddedAdCounter stays at 1.
            newsPictureList.forEachIndexed { index, newsPicture ->
                val galleryContentItem = NewsGalleryItem(
                    newsPicture = newsPicture,
                    currentPage = index + 1,
                    totalPage = newsPictureListSize
                )
                adapterItemList.add(InAdapterItem(galleryContentItem, null, InAdapterItemType.CONTENT))
            }
        }

        // Galleries with more than 4 pictures also end with an ad slot, which is counted in
        // mAddedAdCounter.
        if (newsPictureListSize > 4) {
            val adImageItem = NewsGalleryItem(
                newsPicture = NewsPicture("", null),
                currentPage = newsPictureListSize,
                totalPage = newsPictureListSize
            )
            adapterItemList.add(InAdapterItem(adImageItem, null, InAdapterItemType.AD))

            mAddedAdCounter++
        }

        return NewsGalleryRecyclerAdapter(adapterItemList)
    }

    /**
     * Does nothing without a context. Optional fields are added to the event only when present: a
     * selected team stored as JSON, and user and device ids read from the saved API token's
     * claims.
     */
    private fun logToFirebase(newsId: Long, reactionEmojiType: ReactionEmojiType) {
        context?.let {
            val prefs = Prefs
            val appApiToken = prefs.getString(it, PrefsKey.AppApiToken)
            val selectedTeamSerialized = prefs.getString(it, PrefsKey.SelectedTeam)
            val selectedTeam = selectedTeamSerialized?.let {
                return@let GsonUtil.get().fromJson(it, Team::class.java)
            }

            var userId: String? = null
            var deviceId: String? = null
            appApiToken?.let { token ->
                val claims = DeviceUtils.getTokenClaims(token)

                // These claims are later parsed with toInt, which throws NumberFormatException for
                // any value that is not a whole number.
                userId = claims.getString("userId")
                deviceId = claims.getString("deviceId")
            }

            val firebaseAnalytics = Firebase.analytics

            val bundle = Bundle()
            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, newsId)
            bundle.putLong("news_id", newsId)
            bundle.putString("reaction_emoji", reactionEmojiType.name)
            // The flags are added only when true, so a missing key in the event means false.
            if (isMatchMedia) {
                bundle.putBoolean("is_match_media", isMatchMedia)
            }
            if (isNotification) {
                bundle.putBoolean("is_notification", isNotification)
            }
            userId?.toInt()?.let { id ->
                bundle.putInt("user_id", id)
            }
            deviceId?.toInt()?.let { id ->
                bundle.putInt("device_id", id)
            }
            selectedTeam?.id?.let { id ->
                bundle.putLong("ss_team_id", id)
            }

            // Logs under the news_user_reaction event name; the news id is sent both as the
            // standard ITEM_ID parameter and as news_id.
            firebaseAnalytics.logEvent("news_user_reaction", bundle)
        }
    }
}
