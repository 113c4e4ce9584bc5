package com.ixdalix.footballife.dto.ss.category

/**
 * categories is null when the payload lacks it; the view model replaces it with the filtered list.
 */
data class SSLiveEventCategoryResponse(
    var categories: MutableList<SSLiveEventCategory>?
)
