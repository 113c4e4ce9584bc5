/*
 * Shows a row of six reaction views, each carrying a ReactionEmojiType, with a percentage on each
 * and one user choice. setPercentageValues redraws the numbers and click handlers,
 * setReactionListener routes clicks to a single listener, and setSelectedReaction marks a choice
 * and disables the row. Enabled state is shared: disabling this view disables every child and also
 * makes later setReactionListener calls have no effect.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixdalix.footballife.R
import com.ixdalix.footballife.util.enums.ReactionEmojiType

class UserReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "UserReactionView"

    private var mReactionListener: ReactionListener? = null
    private var mUserSelectedReaction: ReactionEmojiType? = null
    private var mPercentageValues: Map<ReactionEmojiType, Int>? = null
    private lateinit var holder: ViewHolder

    init {
        initializeView()
        // At construction mPercentageValues is still null, so this call returns without touching
        // the children.
        draw()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_user_reaction_view, this)

        holder = ViewHolder()

        if (!isInEditMode) {
            holder.arvNewsDetailsTextLike = view.findViewById(R.id.arvNewsDetailsTextLike)
            holder.arvNewsDetailsTextCool = view.findViewById(R.id.arvNewsDetailsTextCool)
            holder.arvNewsDetailsTextLaugh = view.findViewById(R.id.arvNewsDetailsTextLaugh)
            holder.arvNewsDetailsTextWow = view.findViewById(R.id.arvNewsDetailsTextWow)
            holder.arvNewsDetailsTextSad = view.findViewById(R.id.arvNewsDetailsTextSad)
            holder.arvNewsDetailsTextAngry = view.findViewById(R.id.arvNewsDetailsTextAngry)
        }
    }

    fun setReactionListener(reactionListener: ReactionListener?) {
        // When the row is disabled, for example after setSelectedReaction, the listener is dropped
        // rather than kept for later.
        if (isEnabled) {
            mReactionListener = reactionListener
            for (view in viewList) {
                if (isEnabled) {
                    // The handler checks mReactionListener on each click, so a null listener
                    // leaves handlers that do nothing.
                    view.setRunOnClick { if (mReactionListener != null) mReactionListener!!.onSelected(view) }
                }
            }
        }
    }

    fun setPercentageValues(values: Map<ReactionEmojiType, Int>) {
        // The new map replaces the old one instead of merging with it.
        mPercentageValues = values
        draw()
    }

    /**
     * Selecting also disables the row, so no further clicks arrive until something re-enables it.
     * Only the first child with a matching type is marked, and the stored choice lets a later draw
     * mark it again.
     */
    fun setSelectedReaction(reactionEmojiType: ReactionEmojiType, playAnimation: Boolean = false) {
        mUserSelectedReaction = reactionEmojiType
        isEnabled = false
        for (view in viewList) {
            if (view.reactionEmojiType === reactionEmojiType) {
                view.setSelection(true, playAnimation)
                break
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Every child follows the row's enabled state.
        for (view in viewList) {
            view.isEnabled = enabled
        }
    }

    private fun draw() {
        if (mPercentageValues != null) {
            for (view in viewList) {
                val emojiType = view.reactionEmojiType
                // Types missing from the map are skipped; a map with one entry updates one view,
                // and the other five keep their previous numbers.
                if (mPercentageValues!![emojiType] != null) {
                    view.update(mPercentageValues!![emojiType]!!, false)
                }

                if (emojiType === mUserSelectedReaction && mUserSelectedReaction != null) {
                    view.setSelection(true)
                }

                // Handlers are reattached on every draw, so they exist once percentages arrive
                // even if setReactionListener was ignored; they forward only while a listener is
                // set.
                view.setRunOnClick { if (mReactionListener != null) mReactionListener!!.onSelected(view) }
            }
        }
    }

    /**
     * A new list is built on each access in a fixed order. It needs the holder fields, which are
     * looked up only outside edit mode.
     */
    private val viewList: List<AnimatedReactionView>
        get() = mutableListOf(
            holder.arvNewsDetailsTextLike,
            holder.arvNewsDetailsTextCool,
            holder.arvNewsDetailsTextLaugh,
            holder.arvNewsDetailsTextWow,
            holder.arvNewsDetailsTextSad,
            holder.arvNewsDetailsTextAngry
        )

    private class ViewHolder {
        lateinit var arvNewsDetailsTextLike: AnimatedReactionView
        lateinit var arvNewsDetailsTextCool: AnimatedReactionView
        lateinit var arvNewsDetailsTextLaugh: AnimatedReactionView
        lateinit var arvNewsDetailsTextWow: AnimatedReactionView
        lateinit var arvNewsDetailsTextSad: AnimatedReactionView
        lateinit var arvNewsDetailsTextAngry: AnimatedReactionView
    }

    interface ReactionListener {
        /**
         * Receives the child view that was clicked, so the caller can read its reaction type from
         * it.
         */
        fun onSelected(animatedReactionView: AnimatedReactionView)
    }
}
