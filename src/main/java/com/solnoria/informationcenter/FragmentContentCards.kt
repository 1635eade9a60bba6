/*
 * Hosts a Compose screen in a Fragment that shows a content-cards list and, on top of it, a dialog
 * asking whether to pair devices. onCreateView tracks screen views and orientation, installs a
 * back handler that finishes the activity, and returns a ComposeView whose content is built by the
 * companion's composables. The dialog's visibility starts from the showFragmentDevices preference
 * and is held in a remembered MutableState. Either dialog button writes false to that preference
 * and hides the dialog. The list receives the current user's name from UserViewModel and callbacks
 * that open the support URL or the Zendesk chatbot, and onDestroy resets the shared viewedMap.
 */
package com.solnoria.informationcenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solnoria.braze.ContentCardsListComposable
import com.solnoria.braze.viewedMap
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.ext.launchBrowserWith
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.openZendeskChatbot
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.ViewModelProvider

/**
 * Body text of the devices dialog, centred both as a block and line by line.
 */
@Composable
fun renderNoPairedDevices() {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.no_paired_devices),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS)
    }
}

/**
 * Title of the devices dialog; it sets no textAlign, so only the column centres it.
 */
@Composable
fun renderDevices() {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.devices),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            style = DesignSystemTheme.typography.captionL)
    }
}

/**
 * Screen-view and orientation observers are delegated to Tracker rather than defined here.
 */
class FragmentContentCards : Fragment(), ScreenViewTracker by Tracker {

  /**
   * Composables and handlers live in the companion and take the fragment as a parameter, reaching
   * its private viewModel and its context only through that argument.
   */
  companion object {

    @Composable
    private fun composeThemedScreen(context: ComposeView, fragment: FragmentContentCards) {
      DesignSystemTheme {
        composeContentScreen(context, fragment)
      }
    }

    @Composable
    private fun composeContentScreen(context: ComposeView, fragment: FragmentContentCards) {

      // region Collect the SHOW FRAGMENT DEVICES state
      val isShowingDevicesDialog: MutableState<Boolean> = remember {
        // remember reads the preference only on first composition; afterwards the dialog changes
        // only when a button handler sets this state, which also triggers recomposition.
        mutableStateOf(run {
          val app = fragment.requireContext().applicationContext as Application
          app.get<Preferences>().showFragmentDevices
        })
      }
      // endregion Collect the SHOW FRAGMENT DEVICES state

      // region Show the pop up asking the user if they'd like to pair with devices
      if (isShowingDevicesDialog.value) {
        // onDismissRequest does nothing, so only the two buttons change whether the dialog is
        // shown.
        BasicCustomDialog(
          backgroundColor = DesignSystemTheme.colors.background.elevated.primary,
          onDismissRequest = {},
          buttonLeftComposable = {
            val size = SolnoriaButtonSize.MEDIUM
            val text = stringResource(R.string.yes)
            val type = SolnoriaButtonType.PRIMARY
            val behavior = SolnoriaButtonBehavior.FULL_WIDTH
            SolnoriaButton(
              type = type,
              behavior = behavior,
              size = size,
              text = text,
              onClick = { onDevicesConfirmed(fragment, isShowingDevicesDialog) },
            )
          },
          buttonRightComposable = {
            val size = SolnoriaButtonSize.MEDIUM
            val text = stringResource(R.string.no)
            val type = SolnoriaButtonType.SECONDARY
            val behavior = SolnoriaButtonBehavior.FULL_WIDTH
            SolnoriaButton(
              type = type,
              behavior = behavior,
              size = size,
              text = text,
              onClick = { onDevicesDeclined(fragment, isShowingDevicesDialog) },
            )
          },
          customSlotText = { renderNoPairedDevices() },
          title = { renderDevices() },
        )
      }
      // endregion Show the pop up asking the user if they'd like to pair with devices

      ContentCardsListComposable(
        context.context,
        fragment.viewModel.currentUser.value?.name ?: "",
        onHelpCenterClick = { openSupportUrl(fragment) },
        onChatClick = { openZendeskChat(fragment) },
      )
    }

    // endregion COMPOSABLES

    // region DELEGATE LOGIC

    private fun onDevicesConfirmed(
      fragment: FragmentContentCards,
      isShowingDevices: MutableState<Boolean>,
    ) {
      // The cast throws ClassCastException unless the fragment is hosted by ActivityMain.
      val activity = fragment.requireActivity() as ActivityMain
      activity.deepLinkIntoDevices()

      // Save the preference so the user is not asked again
      val app = fragment.requireContext().applicationContext as Application
      // Writes the same preference that seeds the dialog state on first composition.
      app.get<Preferences>().setShowFragmentDevices(false)

      // Hides the dialog on the next recomposition.
      isShowingDevices.value = false
    }

    /**
     * Same as onDevicesConfirmed without the navigation, so the prompt is dismissed the same way
     * whichever answer is given.
     */
    private fun onDevicesDeclined(
      fragment: FragmentContentCards,
      isShowingDevices: MutableState<Boolean>,
    ) {
      val app = fragment.requireContext().applicationContext as Application
      app.get<Preferences>().setShowFragmentDevices(false)
      isShowingDevices.value = false
    }

    // endregion DELEGATE LOGIC

    // region (EXTERNAL ACTIONS) OPEN EXTERNAL PLATFORMS
    private fun openSupportUrl(fragment: FragmentContentCards) {
      // Builds an ACTION_VIEW intent for the URL held in the support_url resource and hands it to
      // launchBrowserWith.
      val supportUrl = fragment.getString(R.string.support_url)
      val uri = Uri.parse(supportUrl)
      val intent = Intent(Intent.ACTION_VIEW, uri)
      fragment.launchBrowserWith(intent)
    }

    private fun openZendeskChat(fragment: FragmentContentCards) {
      // With no current user, userId is passed as null.
      val user = fragment.viewModel.currentUser.value
      fragment.openZendeskChatbot(userId = user?.id)
    }
    // endregion (EXTERNAL ACTIONS) OPEN EXTERNAL PLATFORMS

    // region DI

    private fun provideViewModelFactory(fragment: FragmentContentCards): ViewModelProvider.Factory {
      // Resolves AppViewModelFactory from Koin; viewModels calls this lazily, only when viewModel
      // is first accessed.
      return fragment.getKoin().get<AppViewModelFactory>()
    }

    // endregion DI
  }

  // region VIEW MODEL (DI)

  private val viewModel: UserViewModel by viewModels {
    // Private, yet the companion's composables read it through the fragment parameter, since a
    // companion shares its class's private scope.
    Companion.provideViewModelFactory(fragment = this)
  }

  // endregion VIEW MODEL (DI)

  // region FRAGMENT LIFECYCLE

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    updateThemeAndColor()

    // The screen name is a fixed literal, so renaming the class does not change what is tracked.
    startScreenViewObserver(screenViewName = "FragmentContentCards", fragment = this)
    // Receives the orientation as it is when the view is created.
    startPhoneOrientationObserver(
      resources.configuration.orientation,
      fragment = this
    )

    // Enabled from the start, so a back press finishes the whole activity instead of popping the
    // fragment back stack.
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        activity?.finish()
      }
    }
    // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
    // destroyed; if activity is null nothing is registered.
    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      callback
    )

    // Named context but holds the ComposeView that becomes the fragment's root view.
    val context = ComposeView(requireContext())
    // The ComposeView is passed down so the content-cards list can take its Context through
    // context.context.
    context.setContent { composeThemedScreen(context = context, fragment = this) }

    return context
  }

  override fun onDestroy() {
    // Reset when the fragment itself is destroyed, not when only its view is, so the map survives
    // view recreation such as a return from the back stack.
    viewedMap = emptyMap()
    super.onDestroy()
  }

  // endregion FRAGMENT LIFECYCLE
}
