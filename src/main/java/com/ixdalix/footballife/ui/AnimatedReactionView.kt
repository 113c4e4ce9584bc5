/*
 * Shows one reaction as a Lottie emoji, with a result bar whose layout weight is the reaction's
 * count and a background that marks whether the reaction is selected. Layout attributes set the
 * emoji type, starting count, emoji size and padding. The init block reads them, inflates the
 * child views into a ViewHolder and then draws, so every later call relies on that holder. Callers
 * change the count with update, toggle the highlight with setSelection and attach a one-shot click
 * action with setRunOnClick.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieAnimationView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.util.enums.ReactionEmojiType

class AnimatedReactionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG: String = AnimatedReactionView::class.java.simpleName

    private lateinit var holder: ViewHolder
    private lateinit var mAnimationType: ReactionEmojiType
    /**
     * Count shown by the result bar; zero or less hides the bar.
     */
    private var mValue: Int = 0
    /**
     * Zero or less keeps the emoji's size from the layout file; the attribute default is the
     * normal emoji size dimension.
     */
    private var mLottieAnimationSize: Float = 0f
    private var mLottieAnimationPadding: Float = 0f
    private var mIsSelected: Boolean = false
    private var mRunOnClick: Runnable? = null

    val reactionEmojiType: ReactionEmojiType
        get() = mAnimationType

    init {
        if (attrs != null) {
            // The values are read by their position in the styleable array, not by name.
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimatedReactionView)

            // emoji type
            val animType: Int = ta.getInteger(3, 0)
            mAnimationType = ReactionEmojiType.findByIndex(animType)

            // reaction value
            mValue = ta.getInteger(0, 0)

            // animation size and padding
            mLottieAnimationSize = ta.getDimension(2, resources.getDimension(R.dimen.animated_reaction_emoji_size_normal))
            mLottieAnimationPadding = ta.getDimension(1, 0f)

            // The TypedArray is recycled only after every value has been read.
            ta.recycle()
        } else {
            mAnimationType = ReactionEmojiType.findByIndex(0)
        }

        initializeView()
        // draw reads holder, so initializeView must run first.
        draw()
    }

    private fun initializeView() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.custom_animated_reaction_view, this)

        this.holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstAnimatedReaction = view.findViewById(R.id.cstAnimatedReaction)
            // A repeat count of zero plays the animation once for each playAnimation call.
            holder.cstAnimatedReaction.repeatCount = 0
            holder.cstAnimatedReactionResultContainer = view.findViewById(R.id.cstAnimatedReactionResultContainer)
            holder.cstAnimatedReactionResultBar = view.findViewById(R.id.cstAnimatedReactionResultBar)
            holder.cstAnimatedReactionSelectionBackground = view.findViewById(R.id.cstAnimatedReactionSelectionBackground)

            // The square params replace the emoji's layout params from the layout file, so any
            // rules set there are dropped.
            if (mLottieAnimationSize > 0) {
                val layoutParams = LayoutParams(mLottieAnimationSize.toInt(), mLottieAnimationSize.toInt())
                holder.cstAnimatedReaction.layoutParams = layoutParams
            }

            if (mLottieAnimationPadding > 0) {
                holder.cstAnimatedReaction.setPadding(mLottieAnimationPadding.toInt(), mLottieAnimationPadding.toInt(), mLottieAnimationPadding.toInt(), mLottieAnimationPadding.toInt())
            }
        }
    }

    /**
     * Sets the animation file again and resizes the bar; the animation plays only when asked.
     */
    fun update(value: Int, playAnimation: Boolean = false) {
        mValue = value

        draw()

        if (playAnimation) {
            playAnimation()
        }
    }

    fun setSelection(isSelected: Boolean, playAnimation: Boolean = false) {
        mIsSelected = isSelected

        drawSelection()

        if (playAnimation) {
            playAnimation()
        }
    }

    /**
     * Calling this again swaps the runnable and the listener.
     */
    fun setRunOnClick(runOnClick: Runnable) {
        mRunOnClick = runOnClick

        holder.cstAnimatedReaction.setOnClickListener {
            // The check uses this whole view's enabled flag, so only the first click after
            // enabling runs the action. The runnable is read at click time.
            if (isEnabled) {
                // prevent further clicks
                isEnabled = false

                drawSelection()

                mRunOnClick?.run()
            }
        }
    }

    private fun draw() {
        val lottieAnimationView: LottieAnimationView = holder.cstAnimatedReaction
        lottieAnimationView.setAnimation(mAnimationType.animationFileName)

        holder.cstAnimatedReactionResultContainer.visibility = if (mValue > 0) View.VISIBLE else View.INVISIBLE
        if (mValue > 0) {
            // With zero width, a weight of mValue gives the bar its share of the container's spare
            // width next to any weighted siblings; for example, 3 becomes weight 3f.
            val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mValue*1f)
            holder.cstAnimatedReactionResultBar.layoutParams = layoutParams
        }

        drawSelection()
    }

    private fun drawSelection() {
        // GONE frees the background's space, while the result container above uses INVISIBLE and
        // keeps its space.
        holder.cstAnimatedReactionSelectionBackground.visibility = if (mIsSelected) View.VISIBLE else View.GONE
    }

    private fun playAnimation() {
        holder.cstAnimatedReaction.playAnimation()
    }

    private class ViewHolder {
        lateinit var cstAnimatedReaction: LottieAnimationView
        lateinit var cstAnimatedReactionResultContainer: LinearLayout
        lateinit var cstAnimatedReactionResultBar: View
        lateinit var cstAnimatedReactionSelectionBackground: View
    }

}
