/*
 * Packs many small callbacks into one function type: caseId picks the branch, first and second are
 * values captured at construction, and input is the argument of each call. Each branch casts these
 * three values to the types it expects, so a value of the wrong type throws ClassCastException
 * when the lambda is called, not when it is built. Side-effect branches return Unit, while the
 * others build a new object or pass on the result of a static helper. Any caseId outside 0 to 28
 * falls through to the dev tools test mode branch. The instance holds no mutable state of its own;
 * all state lives in the captured objects.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CancellationSignal
import android.view.accessibility.AccessibilityManager

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.braze.jetpackcompose.banners.BannerKt
import com.braze.models.inappmessage.IInAppMessage
import com.braze.storage.DataStoreProvider
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.solnoria.AppHost
import com.solnoria.AuthTokenManagerImpl
import com.solnoria.Features
import com.solnoria.app_phone.App
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.braze.BrazeComposablesKt
import com.solnoria.devtools.DevToolsScreensKt
import com.solnoria.devtools.TestDevToolsViewModel
import com.solnoria.map.camera.CameraPositionManager
import com.solnoria.poi.PoiManager
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshResult
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.Preferences

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

/**
 * All three fields are fixed at construction, so one instance runs the same branch on every call.
 */
class MultiActionLambda(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Only case 23 assigns or returns this variable.
        var result: FactoryProviderPair? = null
        val secondArg = second
        val firstArg = first
        when (caseId) {
            0 -> {
                // Removes the captured value from the registry, which must be a WatchRegistryImpl
                // and not just a WatchRegistry, or the cast throws.
                val registry = firstArg as WatchRegistry
                val value = secondArg as FlowValue
                val cause = input as Throwable?
                (registry as WatchRegistryImpl).remove(value)
                return Unit
            }
            1 -> {
                val helper = firstArg as AccessibilityHelper
                val manager = secondArg as AccessibilityManager
                // Refreshes only on the ON_RESUME event; any other value, including null, does
                // nothing.
                if (input as SettingsValue? == SettingsValue.ON_RESUME) {
                    helper.refresh(manager)
                }
                return Unit
            }
            2 -> {
                val url = firstArg as String
                val key = secondArg as ConversationKey
                val current = input as MarkerResult
                // Builds a fresh MarkerResult rather than changing current: the loader is rebuilt
                // with the image parsed from url, the key's placeholder and a circular marker
                // shape.
                val builder = Builder(19)
                val loader = current.loader
                builder.value = loader
                builder.value = MapLoader.withImage(loader, Uri.parse(url), key.placeholder, MarkerShape.CIRCLE)
                return MarkerResult(builder)
            }
            // Cases 3 to 8 only cast the captured values and input, then return whatever the named
            // static helper returns.
            3 -> return AlarmsViewModel.onUserResult(firstArg as Preferences, secondArg as AlarmsViewModel, input as UserResult)
            4 -> return App.applyModule(firstArg as App, secondArg as ModuleDefinition, input as ModuleConfigBuilder)
            5 -> return AppHost.onFeaturesUpdated(firstArg as PoiManager, secondArg as AppHost, input as Features)
            6 -> return AppHost.onUserFeatureInfoRefreshed(
                firstArg as SolnoriaPeripheral, secondArg as AppHost, input as RefreshUserFeatureInfoUseCase.Result
            )
            7 -> return AuthTokenManagerImpl.onTokenRefreshed(
                firstArg as Ref.ObjectRef<*>, secondArg as CountDownLatch, input as TokenRefreshResult
            )
            8 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(
                firstArg as String, secondArg as Array<Any?>, input as SupportSQLiteDatabase
            )
            9 -> {
                val launcherHolder = firstArg as CoroutineLauncherHolder
                val connectionHolder = secondArg as ConnectionHolder
                // Cancels and clears the pending job, then completes and clears the pending
                // result; because both are set to null, a repeat call finds nothing left to cancel
                // or complete.
                val pendingJob = launcherHolder.pendingJob
                pendingJob?.cancel()
                launcherHolder.pendingJob = null
                val pendingResult = connectionHolder.pendingResult
                pendingResult?.complete(Unit)
                connectionHolder.pendingResult = null
                return Unit
            }
            10 -> {
                // Registers listener at once and returns a DispatchFunction over the same registry
                // and listener, which the caller receives as the result.
                val registry = firstArg as ConnectionRegistry
                val listener = secondArg as ConnectionListener
                val scope = input as EffectScope?
                registry.register(listener)
                return DispatchFunction(2, registry, listener)
            }
            // Like cases 3 to 8, cases 11, 18, 19, 21 and 26 and the final branch only forward
            // their casts to a helper.
            11 -> return BannerKt.c(firstArg as String, secondArg as (Any?) -> Any?, input as Context)
            12 -> {
                val key = secondArg as String
                val editor = input as SharedPreferences.Editor
                // A null value removes key; otherwise the runtime type picks the put call. For
                // example, 5 goes to putInt and 5L to putLong, while a Double matches no branch
                // and leaves the editor unchanged.
                if (firstArg == null) {
                    editor.remove(key)
                } else {
                    when (firstArg) {
                        is String -> editor.putString(key, firstArg)
                        is Int -> editor.putInt(key, firstArg)
                        is Boolean -> editor.putBoolean(key, firstArg)
                        is Float -> editor.putFloat(key, firstArg)
                        is Long -> editor.putLong(key, firstArg)
                        else -> {
                            val level = AndroidEnvironment.NONE
                            Unit
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val previous = firstArg as TextInputState?
                val onChange = secondArg as (Any?) -> Any?
                val updated = input as TextInputState?
                if (previous != updated) {
                    onChange.invoke(updated)
                }
                return Unit
            }
            14 -> {
                val scope = firstArg as TaskScope
                val source = secondArg as FlowSource
                val payload = input as EventPayload
                // Starts the suspend lambda on scope and returns without waiting for it to finish.
                TaskLaunchers.launch(scope, null, null, MultiStepSuspendLambda(payload, source, null, 9), 3)
                return Unit
            }
            15 -> {
                val path = firstArg as ImageRef
                val brush = secondArg as NullableResult
                val scope = input as ActionEvent
                // Content is drawn first so the path is painted over it; swapping the two calls
                // would put the content over the path.
                scope.drawContent()
                DrawHelpers.drawPath(scope, path, brush, 0.0f, null, 60)
                return Unit
            }
            16 -> {
                val outline = firstArg as OutlineHolder
                val brush = secondArg as NullableResult
                val scope = input as ActionEvent
                // Uses the same order as case 15, but the path is read from the outline holder on
                // each draw.
                scope.drawContent()
                DrawHelpers.drawPath(scope, outline.path, brush, 0.0f, null, 60)
                return Unit
            }
            17 -> {
                val scope = firstArg as TaskScope
                val controller = secondArg as BottomSheetController
                val floatValue = input as Float
                // As in case 14, the animation is launched on scope and this call returns at once.
                TaskLaunchers.launch(scope, null, null, SheetAnimationLambda(controller, floatValue, null, 0), 3)
                return Unit
            }
            18 -> return BrazeComposablesKt.createMessageEffect(
                firstArg as Context, secondArg as MessageCallbackState, input as EffectScope
            )
            19 -> return BrazeInAppMessageManager.l(firstArg as BrazeInAppMessageManager, secondArg as String, input as IInAppMessage)
            20 -> {
                // Removes item from the closer held in builder.value; builder.value must be an
                // ArrayCloser, or the cast throws.
                val builder = firstArg as Builder
                val item = secondArg as QueuedItem
                val cause = input as Throwable?
                (builder.value as ArrayCloser).remove(item)
                return Unit
            }
            21 -> return CameraPositionManager.animateCamera(
                firstArg as CameraOptions.Builder, secondArg as CameraPositionManager, input as CameraAnimationsPlugin
            )
            22 -> {
                val defaults = firstArg as ImageRequestDefaults
                val host = secondArg as ConversationsListHost
                val current = input as ListConfig
                // Every callback in the result is bound to host, whatever current held, and
                // imageDefaults becomes a copy of defaults. The second argument of each lambda
                // picks its branch, as caseId does here.
                val builder = ListConfigBuilder(3)
                builder.onClick = current.onClick
                builder.onLongClick = current.onLongClick
                builder.onSelect = current.onSelect
                builder.onDismiss = current.onDismiss
                builder.onValueChange = current.onValueChange
                builder.onOpen = current.onOpen
                builder.onClose = current.onClose
                builder.imageDefaults = current.imageDefaults
                builder.imageDefaults = ImageRequestDefaults.copy(defaults, null, null, null, null, null, false, 0, null, null, 0, 65535)
                builder.onClick = ConversationsActionLambda(host, 0)
                builder.onLongClick = ConversationsActionLambda(host, 1)
                builder.onSelect = ConversationsListLambda(host, 0)
                builder.onDismiss = ConversationsActionLambda(host, 2)
                builder.onValueChange = ConversationsListLambda(host, 1)
                builder.onOpen = ConversationsActionLambda(host, 3)
                builder.onClose = ConversationsActionLambda(host, 4)
                builder.onRetry = ConversationsActionLambda(host, 5)
                return ListConfig(builder)
            }
            23 -> {
                val holder = firstArg as LoadMoreViewHolder
                val arg = secondArg as CallbackArg
                val previous = input as FactoryProviderPair
                val builder = StateBuilder(19)
                // The previous status is kept only until the new LoadingStatus replaces it below;
                // the action is bound to the same holder and arg.
                val previousStatus = previous.status
                builder.status = previousStatus
                builder.action = ActionDispatcher(28, holder, arg)
                val message = arg.message
                val current = arg.current
                val total = arg.total
                val state = arg.state
                // Maps each SourceLoadState one to one onto DisplayLoadState; any other value goes
                // to throwNoWhenBranch.
                val displayState: DisplayLoadState = when (state) {
                    SourceLoadState.LOADING -> DisplayLoadState.LOADING
                    SourceLoadState.FAILED -> DisplayLoadState.FAILED
                    SourceLoadState.NONE -> DisplayLoadState.NONE
                    else -> {
                        KindedFactory.throwNoWhenBranch()
                        return result
                    }
                }
                // Note the argument order: total is passed before current.
                builder.status = LoadingStatus(message, total, current, displayState)
                result = FactoryProviderPair(builder)
                return result
            }
            24 -> {
                val holder = firstArg as TextLayoutHolder
                val brush = secondArg as NullableResult
                val scope = input as ActionEvent
                scope.drawContent()
                // Draws the highlight rectangle over the content only while the holder is pressed
                // or focused; both state values must hold Booleans, or the casts throw.
                if (holder.isPressed.value as Boolean || holder.isFocused.value as Boolean) {
                    DrawHelpers.drawRect(scope, brush, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            25 -> {
                val signal = firstArg as CancellationSignal
                val controller = secondArg as ChooserHost
                val context = controller.context
                val signInResult = input as BeginSignInResult
                CredentialProviderPlayServicesImpl.Companion
                // A request that is already cancelled launches nothing.
                if (CancellationCheck.isCancelled(signal)) {
                    return Unit
                } else {
                    // HiddenActivity is started with the result receiver prepared under
                    // BEGIN_SIGN_IN and with the pending intent from the sign-in result.
                    val intent = Intent(context, HiddenActivity::class.java)
                    HiddenIntentHelper.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        CredentialProviderPlayServicesImpl.Companion
                        // If the launch throws and the request is still live, MultiActionRunnable
                        // case 25 runs on the controller's executor; a request cancelled by then
                        // is dropped.
                        if (!CancellationCheck.isCancelled(signal)) {
                            controller.executor().execute(MultiActionRunnable(controller, 25))
                        }
                    }
                    return Unit
                }
            }
            26 -> return DataStoreProvider.f(firstArg as String, secondArg as DataStoreProvider, input as MutablePreferenceStore)
            27 -> {
                val action = firstArg as (Any?) -> Any?
                val lastInvoked = secondArg as LongStateHolder
                val currentTimeMillis = System.currentTimeMillis()
                // Ignores calls that arrive within 500 ms of the last accepted one.
                if (currentTimeMillis - lastInvoked.longValue >= 500L) {
                    // Only accepted calls move the timestamp. For example, with the last accepted
                    // call at 1000, a call at 1400 is dropped, while a call at 1500 runs and
                    // becomes the new baseline.
                    lastInvoked.longValue = currentTimeMillis
                    action.invoke(input)
                }
                return Unit
            }
            28 -> {
                val inserter = firstArg as TileInserter
                val record = secondArg as TileRecord
                val query = input as TileQuery
                // Inserts record into the inserter's store under query.
                inserter.store.insert(query, record)
                return Unit
            }
            else -> return DevToolsScreensKt.onTestModeToggled(
                firstArg as TestDevToolsViewModel, secondArg as (Any?) -> Any?, input as Boolean
            )
        }
    }
}
