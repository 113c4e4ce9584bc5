/*
 * Shows one row holding a UserReactionView, fed by the selected reaction and the per-emoji
 * percentages kept in this adapter. A full bind shows the percentages and either marks the
 * existing selection or installs a listener that broadcasts the emoji the user picks. When a
 * NewsUserReactionPayload arrives through updateUserSelectedReaction, the partial bind shows the
 * new selection, clears the listener and disables the view so no second pick is possible.
 */
package com.ixdalix.footballife.adapter.recycler

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.custom.NewsUserReactionPayload
import com.ixdalix.footballife.ui.AnimatedReactionView
import com.ixdalix.footballife.ui.UserReactionView
import com.ixdalix.footballife.util.enums.ReactionEmojiType

class UserReactionSingleItemAdapter(
    private var userSelectedReactionEmojiType: ReactionEmojiType?,
    private var percentageValues: Map<ReactionEmojiType, Int>
) : RecyclerView.Adapter<UserReactionSingleItemAdapter.ViewHolder>(){

    companion object {
        val TAG = "UserReactionAdapter"

        /**
         * The adapter always reports exactly one row, so position 0 is the only index passed to
         * notifyItemChanged.
         */
        private const val ITEM_COUNT = 1
    }

    /**
     * Notifying without a payload makes RecyclerView run the full bind, which picks between
     * showing the selection and installing the listener.
     */
    fun setUserSelectedReaction(userSelectedReaction: ReactionEmojiType?) {
        this.userSelectedReactionEmojiType = userSelectedReaction
        notifyItemChanged(0)
    }
    /**
     * Both fields are stored as well as sent as a payload, so a later full rebind of a recycled
     * row shows the same state as the partial update.
     */
    fun updateUserSelectedReaction(newsUserReactionPayload: NewsUserReactionPayload) {
        this.percentageValues = newsUserReactionPayload.percentageValues
        this.userSelectedReactionEmojiType = newsUserReactionPayload.reactionEmojiType
        notifyItemChanged(0, newsUserReactionPayload)
    }


    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val urvUserReaction: UserReactionView = view.findViewById(R.id.urvUserReaction)



        fun bind(userSelectedReactionEmojiType: ReactionEmojiType?,
                 percentageValues: Map<ReactionEmojiType, Int>) {

            urvUserReaction.setPercentageValues(percentageValues)

            // With a selection already present no listener is installed, so the user cannot choose
            // again from this row.
            if(userSelectedReactionEmojiType != null) {
                urvUserReaction.setSelectedReaction(userSelectedReactionEmojiType)
            } else {

                urvUserReaction.setReactionListener(object: UserReactionView.ReactionListener {

                    override fun onSelected(animatedReactionView: AnimatedReactionView) {

                        // The picked emoji type goes out as a serializable extra under
                        // "reaction-emoji" on a broadcast with this action, not through a callback
                        // on the adapter.
                        val intent = Intent("news-details-text-fragment")
                        val bundle = Bundle()
                        bundle.putSerializable("reaction-emoji",
                            animatedReactionView.reactionEmojiType
                        )
                        intent.putExtras(bundle)
                        urvUserReaction.context.sendBroadcast(intent)

                    }

                })
            }

        }

        fun updateUserSelectedReaction(newsUserReactionPayload: NewsUserReactionPayload) {

            urvUserReaction.setPercentageValues(newsUserReactionPayload.percentageValues)
            urvUserReaction.setSelectedReaction(newsUserReactionPayload.reactionEmojiType, true)
            // Removing the listener and disabling the view after showing the selection locks the
            // row against further picks.
            urvUserReaction.setReactionListener(null)
            urvUserReaction.setEnabled(false)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_item_user_reaction,
                parent,
                false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(userSelectedReactionEmojiType, percentageValues)

    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind; otherwise only payloads[0] is read, and it must be a
        // NewsUserReactionPayload or the cast throws ClassCastException.
        if(payloads.isEmpty()) {
            holder.bind(userSelectedReactionEmojiType, percentageValues)
        } else {
            holder.updateUserSelectedReaction((payloads[0] as NewsUserReactionPayload))
        }
    }

    override fun getItemCount(): Int {

        return ITEM_COUNT
    }
}
