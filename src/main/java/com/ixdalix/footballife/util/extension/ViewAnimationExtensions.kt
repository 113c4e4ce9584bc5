package com.ixdalix.footballife.util.extension

import android.view.View

// translateBy is given in dp and converted to pixels before animating
fun View.translateYBy(alpha: Float = 0F, translateBy: Float = 40F, duration: Long = 0, startingDelay: Long = 0) {
    // Alpha is animated to the given value, so the default of 0 fades the view out while it moves.
    animate()
            .alpha(alpha)
            .translationYBy(getPx(translateBy))
            .setStartDelay(startingDelay)
            .setDuration(duration)
            .start()
}
