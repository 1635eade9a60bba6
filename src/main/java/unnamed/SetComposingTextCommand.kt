/*
 * Edit command that writes composing text into an editing buffer and then places the cursor
 * relative to it. The text replaces the active composition if there is one, or else the selection,
 * and becomes the new composition. Equality and hashing use the text content and the cursor
 * position.
 */
package unnamed

class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int,
) : ResultCallback3 {

    val text = AnnotatedString(text)

    override fun onResult(buffer: EditingBuffer) {
        val compositionStart = buffer.compositionStart
        val text = text.text
        // A compositionStart of -1 means no composition is active, so the current selection is
        // replaced instead.
        if (compositionStart != -1) {
            val compositionEnd = buffer.compositionEnd
            buffer.replace(compositionStart, compositionEnd, text)
            // Empty text sets no composition range.
            if (text.isNotEmpty()) {
                buffer.setComposition(compositionStart, compositionStart + text.length)
            }
        } else {
            val selectionStart = buffer.selectionStart
            val selectionEnd = buffer.selectionEnd
            buffer.replace(selectionStart, selectionEnd, text)
            if (text.isNotEmpty()) {
                buffer.setComposition(selectionStart, selectionStart + text.length)
            }
        }

        // A positive newCursorPosition is counted from the end of the composed text,
        // otherwise from its start; the result is clamped to the buffer.
        val baseCursorIndex =
            if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1

        // Worked example: the cursor is collapsed at 10 right after inserting 3 characters. Then 1
        // gives 10, 2 gives 11, 0 gives 7 (the text's start) and -1 gives 6. If the selection is
        // not collapsed, the base is -1, so the result usually clamps to 0.
        var targetCursorIndex =
            baseCursorIndex + if (newCursorPosition > 0) {
                newCursorPosition - 1
            } else {
                newCursorPosition - this.text.text.length
            }

        if (targetCursorIndex < 0) targetCursorIndex = 0
        if (targetCursorIndex > buffer.length) targetCursorIndex = buffer.length

        buffer.setSelection(targetCursorIndex, targetCursorIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String =
        "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"

}
