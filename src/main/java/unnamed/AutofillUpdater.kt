/*
 * Pushes the semantics changes of a node to platform autofill. For each queued entry, syncAutofill
 * compares the node's previous configuration with its current one on editable text, toggle state
 * and autofill value. A property that appears or disappears is reported as a visibility change. A
 * property that changes in place is reported as a new value through AutofillManager; for text and
 * toggle this happens only when the content data type matches. A change in whether the
 * autofill-relevance key is present adds the node id to, or removes it from, the entry's tracked
 * ids. createSession builds an AutofillSession from the host and root node with a fresh
 * SemanticsConfig.
 */
package unnamed

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue

class AutofillUpdater(
    val rootNode: SemanticsElement,
    val host: AutofillHost,
    semanticsOwner: SemanticsOwnerRef,
) {
    val semanticsOwner: SemanticsOwnerSource = semanticsOwner
    /**
     * Entries visited by syncAutofill: each item is cast to PendingChange, and only the first
     * count items are read.
     */
    val pendingChanges = ListenerQueue(2)

    fun createSession(): AutofillSession {
        val config = SemanticsConfig()
        return AutofillSession(host, false, rootNode, config)
    }

    // Reports text, toggle and value changes of a node to every registered autofill manager.
    fun syncAutofill(node: SemanticsElement, previousConfig: SemanticsConfig?) {
        val queue = pendingChanges
        val items = queue.items
        val count = queue.count
        for (i in 0..<count) {
            val change = items[i] as PendingChange
            val platformAutofill = change.platformAutofill
            val manager = platformAutofill.manager as AutofillManager
            val view: AutofillHostView = change.view
            // The current config is read again for every entry; if it is null, every new value
            // becomes null, so each property present before is reported with visibility false.
            val newConfig: SemanticsConfig? = node.config()
            val id = node.id
            val previousText = previousConfig?.let { (SemanticsLookup.getOrNull(it, SemanticsKeys.editableText) as StyledText?)?.text }
            val newText = newConfig?.let { (SemanticsLookup.getOrNull(it, SemanticsKeys.editableText) as StyledText?)?.text }
            // Compared by reference, so two equal but distinct strings still count as a change
            // and, when both are non-null, the text value is sent again.
            if (previousText !== newText) {
                // The third argument is true when the text appears (null before, non-null now) and
                // false when it disappears.
                if (previousText == null) {
                    platformAutofill.notifyVisibility(view, id, true)
                } else if (newText == null) {
                    platformAutofill.notifyVisibility(view, id, false)
                } else {
                    // Only a text content data type forwards the new string; with any other type
                    // an in-place edit goes unreported.
                    if (SemanticsLookup.getOrNull(newConfig, SemanticsKeys.contentDataType) == CaptureSettings.text) {
                        manager.notifyValueChanged(view, id, AutofillValue.forText(newText))
                    }
                }
            }
            // Unlike text, toggle states are compared with equals rather than by reference.
            val previousToggle = if (previousConfig != null) SemanticsLookup.getOrNull(previousConfig, SemanticsKeys.toggleState) as ToggleState? else null
            val newToggle = if (newConfig != null) SemanticsLookup.getOrNull(newConfig, SemanticsKeys.toggleState) as ToggleState? else null
            if (previousToggle != newToggle) {
                if (previousToggle == null) {
                    platformAutofill.notifyVisibility(view, id, true)
                } else if (newToggle == null) {
                    platformAutofill.notifyVisibility(view, id, false)
                } else {
                    if (SemanticsLookup.getOrNull(newConfig, SemanticsKeys.contentDataType) == CaptureSettings.toggle) {
                        // Only On and Off map to a boolean; any other state gives null, and
                        // nothing is sent.
                        val checked = when (newToggle) {
                            ToggleState.On -> true
                            ToggleState.Off -> false
                            else -> null
                        }
                        if (checked != null) {
                            manager.notifyValueChanged(view, id, AutofillValue.forToggle(checked))
                        }
                    }
                }
            }
            val previousValue = if (previousConfig != null) SemanticsLookup.getOrNull(previousConfig, SemanticsKeys.autofillValue) as ContentValue? else null
            val newValue = if (newConfig != null) SemanticsLookup.getOrNull(newConfig, SemanticsKeys.autofillValue) as ContentValue? else null
            if (previousValue != newValue) {
                if (previousValue == null) {
                    platformAutofill.notifyVisibility(view, id, true)
                } else if (newValue == null) {
                    platformAutofill.notifyVisibility(view, id, false)
                } else {
                    // The stored platform value is forwarded as is, with no content data type
                    // check.
                    manager.notifyValueChanged(view, id, newValue.value)
                }
            }
            // Only the presence of the key matters, not its value; it is encoded as 1 or 0.
            val wasTracked = if (previousConfig != null && previousConfig.entries.containsKey(SemanticsKeys.autofillRelevant)) 1 else 0
            val isTracked = if (newConfig != null && newConfig.entries.containsKey(SemanticsKeys.autofillRelevant)) 1 else 0
            // For example, key absent before and present now gives 0 versus 1, so the id is added;
            // when both match, the set is left as it is.
            if (wasTracked != isTracked) {
                val trackedIds = change.trackedIds
                if (isTracked == 1) {
                    trackedIds.add(id)
                } else {
                    trackedIds.remove(id)
                }
            }
        }
    }
}
