/*
 * Holds a pager state together with one page index.
 */
package com.ralnenix.ogkit.gallery

class GalleryPagerScope(val pagerState: PagerState, val page: Int)
