/*
 * Holds one intro page's image and message resource ids.
 */
package com.ixdalix.footballife.activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IntroDto(@DrawableRes val imgResId: Int, @StringRes val descriptionResId: Int)
