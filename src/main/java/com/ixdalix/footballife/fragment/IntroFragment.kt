/*
 * Shows one intro page made of an image and a text, both given as resource ids. newInstance packs
 * the two ids into the fragment's arguments Bundle, so they stay with the fragment when the system
 * recreates it. onCreateView inflates the view binding, onViewCreated reads the ids back from the
 * arguments to fill the image and text views, and onDestroyView drops the binding.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.FragmentIntroBinding

private const val ARG_IMAGE_RES_ID = "img_res_id"

private const val ARG_DESCRIPTION_RES_ID = "desc_res_id"

class IntroFragment : Fragment(R.layout.fragment_intro) {

    private var _binding: FragmentIntroBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException from the !! check.
     */
    private val binding get() = _binding!!

    private var imageResId: Int? = null
    private var descriptionResId: Int? = null

    companion object {

        @JvmStatic
        fun newInstance(@DrawableRes imgResId: Int, @StringRes descResId: Int) =
            IntroFragment().apply {
                // Ids go into arguments rather than fields so the fragment can be rebuilt from its
                // arguments alone.
                arguments = Bundle().apply {
                    putInt(ARG_IMAGE_RES_ID, imgResId)
                    putInt(ARG_DESCRIPTION_RES_ID, descResId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageResId = it.getInt(ARG_IMAGE_RES_ID)
            descriptionResId = it.getInt(ARG_DESCRIPTION_RES_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIntroBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled only when both keys are present; otherwise they keep what the layout
        // defines.
        arguments?.takeIf {
            it.containsKey(ARG_IMAGE_RES_ID) && it.containsKey(ARG_DESCRIPTION_RES_ID)
        }
            ?.let {
                binding.ivFrIntro.setImageResource(it.getInt(ARG_IMAGE_RES_ID))
                binding.tvFrIntro.text = resources.getText(it.getInt(ARG_DESCRIPTION_RES_ID))
            }
    }
}
