/*
 * Shows a news item's pictures in a horizontal ViewPager2 with a banner ad and a "current/total"
 * page label. getInstance sets the picture list directly on the instance, not in arguments. The
 * list therefore outlives recreation only through onSaveInstanceState, which stores it as Gson
 * JSON, and onViewStateRestored, which parses it back. On each onResume, loadNewsGallery loads the
 * ad, sets a new adapter, registers a page callback and scrolls to the first page, and that
 * callback keeps the label current through updatePageInfo.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ixdalix.footballife.adapter.recycler.NewsDetailsImageGalleryAdapter
import com.ixdalix.footballife.databinding.FragmentNewsDetailsGalleryContainerBinding
import com.ixdalix.footballife.dto.app.NewsPicture
import com.ixdalix.footballife.util.GsonUtil
import com.google.android.gms.ads.AdRequest
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Bu fragment kullanimdan kaldirilmistir ve yatay galeri yerine dikey galeri tasarimi gecilmistir.
 */
@Deprecated(message = "v103 - 4.1.3 itibariyla kullanimdan kaldirildi ve dikey galeri tasarimina gecildi.")
class NewsDetailsHorizontallyGalleryFragment : Fragment() {

    private lateinit var binding: FragmentNewsDetailsGalleryContainerBinding

    val TAG = "NewsDetailsGalleryFragment"

    /**
     * Null until set by getInstance or restored from saved state; a null or empty list leaves the
     * gallery unloaded.
     */
    private var mNewsPictureList: List<NewsPicture>? = null

    companion object {
        const val FRAGMENT_TAG = "news-details-gallery-item-fragment"

        const val NEWS_PICTURE_LIST = "news-picture-list"

        @JvmStatic
        fun getInstance(newsPictureList: List<NewsPicture>): NewsDetailsHorizontallyGalleryFragment {
            val fragment = NewsDetailsHorizontallyGalleryFragment()
            // A fragment recreated by the system does not pass through here, so it gets the list
            // only from the saved JSON.
            fragment.setNewsPictureList(newsPictureList)
            return fragment
        }
    }

    private fun setNewsPictureList(mNewsPictureList: List<NewsPicture>) {
        this.mNewsPictureList = mNewsPictureList
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole list is written as one JSON string under NEWS_PICTURE_LIST, the key read back
        // in onViewStateRestored.
        outState.putString(NEWS_PICTURE_LIST, GsonUtil.get().toJson(mNewsPictureList))
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            //  Kaydedilen JSON degeri, List<NewsPicture> tipine donusturuluyor.
            val newsPictureListJson = savedInstanceState.getString(NEWS_PICTURE_LIST)
            if (newsPictureListJson != null) {
                // The TypeToken keeps the generic element type, so Gson builds NewsPicture objects
                // instead of untyped maps.
                val newsPictureListType: Type = object : TypeToken<List<NewsPicture>>() {}.type
                mNewsPictureList =
                    GsonUtil.get().fromJson(newsPictureListJson, newsPictureListType)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNewsDetailsGalleryContainerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        loadNewsGallery()
    }

    /**
     * Haber icerisinde gelen resimleri ViewPager2 icerisinde listeleyen metottur.
     */
    private fun loadNewsGallery() {
        // With no pictures, nothing is loaded, including the ad.
        if (!mNewsPictureList.isNullOrEmpty()) {
            binding.apply {
                //#region AdView Load
                //  AdView Load
                adviewNewsDetailsGallery.loadAd(AdRequest.Builder().build())
                //#endregion

                mNewsPictureList?.let { newsPictureList ->
                    //  Adapter baglanti islemleri yapiliyor.
                    vpNewsDetailsGallery.apply {
                        orientation = ViewPager2.ORIENTATION_HORIZONTAL
                        // A new adapter is built on every resume from the list held at that
                        // moment.
                        adapter = NewsDetailsImageGalleryAdapter(newsPictureList)

                        //#region Page Change Callback
                        //  Page Change Callback
                        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                //  Kullanici sayfalar arasinda gezerken yapilan geciste durdugunda
                                //  state = ViewPager2.SCROLL_STATE_IDLE icerisine duser.
                                if (state == ViewPager2.SCROLL_STATE_IDLE) updatePageInfo()
                            }

                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                //  Secilen sayfa onPageSelected metoduna parametre olarak gelir.
                                updatePageInfo()
                            }
                        })
                        //#endregion

                        setCurrentItem(0, true)
                    }
                }
            }
        }
    }

    private fun updatePageInfo() {
        if (!mNewsPictureList.isNullOrEmpty()) {
            // currentItem is zero-based, so with 5 pictures the third page gives 2 + 1 = 3 and the
            // label reads "3/5".
            val currentPageNumber = binding.vpNewsDetailsGallery.currentItem + 1
            val maxPageNumber = mNewsPictureList!!.size
            binding.tvNewsDetailsGalleryPageInfo.text = "$currentPageNumber/$maxPageNumber"
        }
    }

}
