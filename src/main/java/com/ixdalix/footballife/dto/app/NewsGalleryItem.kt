/*
 * Pairs one news picture with its page and the gallery's total pages.
 */
package com.ixdalix.footballife.dto.app

data class NewsGalleryItem(val newsPicture: NewsPicture, val currentPage: Int, val totalPage: Int)
