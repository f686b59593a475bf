/*
 * Holds one feed video's name, URL and the products shown with it.
 */
package de.fenmenia.nga.api.videofeed

data class VideoFeedItem(
	val name: String,
        val url: String,
        val products: ArrayList<Product>) {
    data class Product(
        val id: String,
            val path: String,
            val name: String,
            val price:String,
            val imageUrl: String)
    }
