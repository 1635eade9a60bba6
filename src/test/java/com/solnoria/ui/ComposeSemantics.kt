package com.solnoria.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [content] in a fresh activity and reads what it shows through Compose's semantics (no compose test rule is served). */
fun show(content: @Composable () -> Unit): RootForTest {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    idle()
    return rootOf(activity.window.decorView)!!
}

/** Lets the looper run the frames that compose, lay out and recompose. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

fun rootOf(view: View): RootForTest? =
    view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rootOf(group.getChildAt(it)) } }

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun RootForTest.texts(): List<String> = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { it.texts() }

/** Taps the clickable node that shows [text] (or has it as content description). */
fun RootForTest.tap(text: String) {
    semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
        .config[SemanticsActions.OnClick].action!!.invoke()
    // State written outside a composition reaches the recomposer once the global snapshot is applied.
    Snapshot.sendApplyNotifications()
    idle()
}

/** The text of each text field shown, in order. */
fun RootForTest.fields(): List<String> = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    .filter { it.config.contains(SemanticsActions.SetText) }.map { it.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() }

/** Types [text] into the [index]th text field shown. */
fun RootForTest.enter(index: Int, text: String) {
    semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { it.config.contains(SemanticsActions.SetText) }[index]
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    Snapshot.sendApplyNotifications()
    idle()
}
