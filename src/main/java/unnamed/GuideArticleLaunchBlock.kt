/*
 * Runs one of several fragment start-up steps chosen by variant. 0 loads messaging settings, 1
 * renders each state the view model's state yields, and 2 loads colors and then sets up the viewer
 * and loads the article URL. Any other value hands a new variant-2 block to r24.a0 with the view
 * lifecycle owner and tn5.CREATED.
 */
package unnamed

/**
 * Suspend blocks started by [GuideArticleViewerBottomSheetFragment]; [variant] selects the block to run.
 */
class GuideArticleLaunchBlock(
    val fragment: GuideArticleViewerBottomSheetFragment,
    val variant: Int,
) : suspend (ya2) -> Unit {

    override suspend fun invoke(coroutineScope: ya2) {
        when (variant) {
            0 -> {
                fragment.loadMessagingSettings()
            }

            1 -> {
                val context = fragment.requireContext()
                val viewerViewModel = fragment.guideArticleViewerViewModel

                // Each collected state is rendered with the context fetched once before collecting
                // began.
                viewerViewModel.state.collect {
                    fragment.render(context, it)
                }
            }

            2 -> {
                fragment.loadColors()

                // When isReady is false after loadColors, the block ends without reading the URL
                // argument or dispatching anything.
                if (!fragment.isReady)
                    return

                val urlPath = fragment.arguments?.getString("GuideArticleViewerBottomSheetFragment.ARG_GUIDE_ARTICLE_URL")
                // A missing URL argument closes the fragment instead of loading anything.
                if (urlPath == null) {
                    fragment.close()
                } else {
                    val viewerViewModel = fragment.guideArticleViewerViewModel
                    val context = fragment.requireContext()
                    val messagingSettings = fragment.messagingSettings
                    val userLightColors = fragment.userLightColors
                    val userDarkColors = fragment.userDarkColors
                    val viewerSetup = ViewerStyleFactory.create(
                        context,
                        messagingSettings,
                        userLightColors,
                        userDarkColors,
                    )

                    // ViewerSetup, built from messaging settings and the user's light and dark
                    // colors, is dispatched before UrlLoad, so the view model receives the style
                    // before the URL.
                    viewerViewModel.dispatch(
                        ViewerSetup(viewerSetup),
                    )

                    val urlViewModel = fragment.guideArticleViewerViewModel
                    urlViewModel.dispatch(
                        UrlLoad(urlPath),
                    )

                    if (fragment.lifecycle.b().a(tn5.CREATED)) {
                        val lifecycleOwner = fragment.viewLifecycleOwner
                        r24.a0(
                            lifecycleOwner,
                            tn5.STARTED,
                            ViewLifecycleBlock(fragment, null, 16),
                        )
                    }
                }
            }

            else -> {
                val lifecycleOwner = fragment.viewLifecycleOwner
                r24.a0(
                    lifecycleOwner,
                    tn5.CREATED,
                    GuideArticleLaunchBlock(fragment, 2),
                )
            }
        }
    }
}
