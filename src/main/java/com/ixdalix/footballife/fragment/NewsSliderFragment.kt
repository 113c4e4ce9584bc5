/*
 * Shows one news item as a slider page with a title and a thumbnail image. getInstance turns the
 * News into JSON with GsonUtil and stores it in the fragment's arguments. onCreate and
 * onViewCreated each parse that JSON back into the news field, and onViewCreated then fills the
 * views from it. The binding exists only between onCreateView and onDestroyView, so any code that
 * touches views must run inside that window.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixdalix.footballife.databinding.FragmentMyteamNewsSliderBinding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.extension.loadImage
import com.google.gson.Gson

class NewsSliderFragment : Fragment() {

    companion object {

        @JvmStatic
        fun getInstance(news: News): NewsSliderFragment {

            // A new fragment is created for every call, so each page keeps its own news item.
            return NewsSliderFragment().apply {
                // NEWS_OBJECT_KEY is an instance property, so inside apply it is read from the
                // newly created fragment itself.
                arguments = Bundle().apply {
                    putString(NEWS_OBJECT_KEY, GsonUtil.get().toJson(news))
                }
            }
        }
    }

    private val NEWS_OBJECT_KEY = "news_object"
    val TAG = "NewsSliderFragment"

    private var _binding: FragmentMyteamNewsSliderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    var news: News? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            val newsSerialize = args.getString(NEWS_OBJECT_KEY)
            if (newsSerialize != null) {
                news = Gson().fromJson(newsSerialize, News::class.java)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentMyteamNewsSliderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment does not keep references to views that have been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.containsKey(NEWS_OBJECT_KEY)

        arguments?.let { args ->
            val newsSerialize = args.getString(NEWS_OBJECT_KEY)
            if (newsSerialize != null) {
                news = Gson().fromJson(newsSerialize, News::class.java)
                // If parsing yields null, the views keep their layout defaults.
                news?.let {
                    binding.tvMyTeamNewsSliderTitle.text = it.title
                    binding.ivMyTeamNewsSliderThumbnail.loadImage(it.imgUrl)
                }
            }
        }
    }
}
