/*
 * Hosts the conversion splash in a Fragment and maps the flow's view state to Compose content.
 * onCreateView reads the nav-graph arguments, logs them, starts screen-view and orientation
 * tracking, asks ConversionFlowViewModel to initialize the flow, and returns a ComposeView. The
 * content collects splashViewState and shows the splash, a spinner, or an error panel whose retry
 * reloads the data. The view model is scoped to the conversion nav graph, so destinations in that
 * graph share one instance. The host's tab bar is hidden between onStart and onStop.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.Spinner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.NavGraphSubscriptionConversionFlowArgs
import com.solnoria.R
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.subscription.ErrorLoadingSubscriptionsContent
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Centers a spinner over the Material background color while the flow's data loads.
 */
val FragmentConversionSplashLoading: @Composable () -> Unit = {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) { Spinner(Modifier.align(Alignment.Center)) }
}

/**
 * Screen-view tracking is delegated to the Tracker object through ScreenViewTracker.
 */
class FragmentConversionSplash : Fragment(), ScreenViewTracker by Tracker {
  
  private val logger: Logger by inject()
  
  /**
   * initializeFlow runs on every view creation, including when the view is rebuilt on returning to
   * this destination from the back stack.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    updateThemeAndColor()
    
    // The NavController is read once here and passed to the content and to each navigation action.
    val kz = findNavController()
    val isSourceConversion = graphArgs.isSourceConversion
    val subscriptionId = graphArgs.subscriptionId
    
    logger.information(TAG, "ConversionSplash opened with isSourceConversion=$isSourceConversion")
    
    startScreenViewObserver("FragmentConversionSplash", this)
    startPhoneOrientationObserver(resources.configuration.orientation, this)
    
    viewModel.initializeFlow(isSourceConversion, subscriptionId)
    
    return ComposeView(requireContext()).apply {
      setContent {
        renderContent(kz)
      }
    }
  }
  
  /**
   * The as? cast makes this do nothing when the host activity is not ActivityMain.
   */
  override fun onStart() {
    (activity as? ActivityMain)?.hideTabBar()
    super.onStart()
  }
  /**
   * The tab bar is shown again before super.onStop, undoing the hide from onStart.
   */
  override fun onStop() {
    (activity as? ActivityMain)?.showTabBar()
    super.onStop()
  }
  
  @Composable
  private fun renderContent(
    kz: NavController
  ) {
    // collectAsState recomposes this content each time the view model publishes a new splash
    // state.
    val viewState by viewModel.splashViewState.collectAsState()
    when(val currentViewState = viewState) {
      is ConversionFlowViewModel.ViewState.Ready -> {
        ConversionSplashScreen(
          onPrimary = { navigateToConversionListAction(kz) },
          onClose = { popBackStackAction(kz) },
        )
      }
      is ConversionFlowViewModel.ViewState.LoadingData -> {
        // The loading and error branches apply DesignSystemTheme themselves, while the Ready
        // branch relies on the theme applied inside ConversionSplashScreen.
        DesignSystemTheme {
          FragmentConversionSplashLoading()
        }
      }
      is ConversionFlowViewModel.ViewState.Error -> {
        DesignSystemTheme {
          renderErrorContent()
        }
      }
    }
  }
  
  @Composable
  private fun renderErrorContent() {
    // Centers the error panel vertically and lets it scroll when it is taller than the screen.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Center,
    ) {
      ErrorLoadingSubscriptionsContent(
        modifier = Modifier
          .padding(
            horizontal = DesignSystemTheme.spacing.spacing320,
            vertical = DesignSystemTheme.spacing.spacing400
          )
          .fillMaxWidth(),
      ) { refreshAllDataAction() }
    }
  }
  
  private fun popBackStackAction(kz: NavController) {
    kz.popBackStack()
  }
  
  private fun navigateToConversionListAction(kz: NavController) {
    kz.navigateWithAnim(
      FragmentConversionSplashDirections.navigateToConversionList()
    )
  }
  private fun refreshAllDataAction() {
    viewModel.refreshAllData()
  }
  
  /**
   * Created lazily through the Koin-provided factory, first touched by the initializeFlow call in
   * onCreateView. It is scoped to the conversion nav graph, so it survives moves between
   * destinations in that graph.
   */
  private val viewModel: ConversionFlowViewModel by navGraphViewModels(R.id.nav_graph_subscription_conversion_flow) { createViewModelFactory() }
  private fun createViewModelFactory(): AppViewModelFactory = get()
  
  /**
   * Parsed lazily from this fragment's arguments into the graph's generated args type.
   */
  private val graphArgs: NavGraphSubscriptionConversionFlowArgs by navArgs()
  
  companion object {
    // Yields "SolnoriaAppFragmentConversionSplash", with no separator between the prefix and the
    // class name.
    private val TAG = "SolnoriaApp" + FragmentConversionSplash::class.simpleName
  }
}
