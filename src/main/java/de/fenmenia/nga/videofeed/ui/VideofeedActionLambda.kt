/*
 * Wraps a view-model action chosen by kind. Kind 0 sends OnIntroDismissed and yields Unit, and any
 * other kind yields a new paging source.
 */
package de.fenmenia.nga.videofeed.ui

class VideofeedActionLambda(
    private val viewModel: VideofeedViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                viewModel.onEvent(VideoFeedContract.Event.OnIntroDismissed)
                Unit
            }
            // Creates a new paging source for the video feed
            else -> viewModel.hackathonVideoRepository.getHackathonVideosPagingSource()
        }
    }
}
