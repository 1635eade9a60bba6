/*
 * Asks a TextClassifier to suggest a selection around a packed range and publishes the outcome
 * through SelectionHost. The range is unpacked into start and end, and the request carries the
 * host's locales; on API 31 and later it also asks for a classification in the same call. The
 * suggested bounds are packed again. If a classification came back, it is stored as a
 * SelectionState under the host's mutex; otherwise the host classifies the range itself. The
 * suggested range is returned wrapped.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

class TextSelectionSuggestLambda(
    private val packedRange: Long,
    private val source: SelectionHost,
    private val text: CharSequence
) {
    /**
     * Read through source on each access, so it always uses the host's current lock.
     */
    private val mutex: CipherLockHolder
        get() = source.mutex

    suspend fun invoke(classifier: TextClassifier): TextRangeUtil {
        val start = TextRangeUtil.start(packedRange)
        val end = TextRangeUtil.end(packedRange)
        val builder = TextSelection.Request.Builder(text, start, end)
        val requestBuilder = builder.setDefaultLocales(source.defaultLocales())
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            requestBuilder.setIncludeTextClassification(true)
        }
        val selection: TextSelection = classifier.suggestSelection(requestBuilder.build())
        val range = BitUtil.packRange(selection.selectionStartIndex, selection.selectionEndIndex)
        // Before API 31 the selection carries no classification, so it is requested separately.
        if (sdk < 31 || selection.textClassification == null) {
            SelectionHost.classifySelection(source, text, range, classifier)
        } else {
            // The lock guards the state write, and finally releases it even if setValue throws.
            mutex.lock(null)
            try {
                val textClassification: TextClassification = selection.textClassification!!
                val state = SelectionState(text, range, textClassification)
                source.selectionState.setValue(state)
            } finally {
                mutex.unlock(null)
            }
        }
        return TextRangeUtil(range)
    }
}
