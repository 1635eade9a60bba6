/*
 * Implements four text-field semantics actions selected by kind, all against one
 * TextFieldSemanticsNode: applying an autofill value, collecting the current layout result,
 * replacing the text, and inserting text at the selection. Each returns a Boolean saying whether
 * it acted.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextFieldListener implements Function1 {
    public final int kind;
    public final TextFieldSemanticsNode owner;

    public TextFieldListener(TextFieldSemanticsNode node, int kind) {
        this.kind = kind;
        this.owner = node;
    }

    /**
     * The settings registry is ignored; this constructor always builds the insert-text action,
     * kind 3.
     */
    public TextFieldListener(TextFieldSemanticsNode node, SettingsRegistry settingsRegistry) {
        this.kind = 3;
        this.owner = node;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                ContentValue contentValue = (ContentValue) argument;
                this.owner.state.highlighted.setValue(Boolean.TRUE);
                this.owner.state.autofilled.setValue(Boolean.TRUE);
                TextLayoutHolder textLayoutHolder = this.owner.state;
                AutofillValue autofillValue = contentValue.value;
                CharSequence text = autofillValue.isText() ? autofillValue.getTextValue() : null;
                // A non-text autofill value gives null here and getClass then throws
                // NullPointerException, so only text autofill values reach applyText.
                text.getClass();
                TextFieldSemanticsNode.applyText(textLayoutHolder, (String) text, this.owner.editable);
                return Boolean.TRUE;
            }
            case 1: {
                List list = (List) argument;
                boolean added = false;
                // Returns false without touching the list when no layout result exists yet.
                if (this.owner.state.layoutResult() != null) {
                    PageLayoutResult layoutResult = this.owner.state.layoutResult();
                    layoutResult.getClass();
                    list.add(layoutResult.value);
                    added = true;
                }
                return Boolean.valueOf(added);
            }
            case 2:
                // Passes the new text to applyText and reports TRUE unconditionally.
                TextFieldSemanticsNode.applyText(this.owner.state, ((StyledText) argument).text, this.owner.editable);
                return Boolean.TRUE;
            default: {
                StyledText styledText = (StyledText) argument;
                boolean handled = false;
                // Fields that are not editable report false and change nothing.
                if (this.owner.editable) {
                    ConditionalNotifier conditionalNotifier = this.owner.state.inputSession;
                    // With an active input session the insert goes through the edit processor as
                    // finish-composing then commit with cursor offset 1, and the resulting value
                    // is sent to both the session and onValueChange.
                    if (conditionalNotifier != null) {
                        List commands = CollectionsKt.listOf(new TextEditCommand[]{new FinishComposingCommand(), new CommitTextEdit(styledText, 1)});
                        TextLayoutHolder state = this.owner.state;
                        EditCommandHolder editCommandHolder = state.editProcessor;
                        ViewModelCallback callback = state.onValueChange;
                        TextValue newValue = editCommandHolder.apply(commands);
                        conditionalNotifier.update(null, newValue);
                        callback.invoke(newValue);
                    } else {
                        TextValue textValue = this.owner.value;
                        String str = textValue.styledText.text;
                        long selection = textValue.selection;
                        int emptyRange = TextRanges.EMPTY;
                        // Without a session the selection is replaced directly; selection packs
                        // start in the high 32 bits and end in the low 32 bits. For text "abcd"
                        // with selection 1 to 3, inserting "XY" gives "aXYd" and a collapsed
                        // cursor at 1 + 2 = 3.
                        String replaced = StringsKt.replaceRange(str, (int) (selection >> 32), (int) (selection & 4294967295L), styledText).toString();
                        int start = (int) (this.owner.value.selection >> 32);
                        int cursor = styledText.text.length() + start;
                        long range = BitUtil.packInts(cursor, cursor);
                        this.owner.state.onValueChange.invoke(new TextValue(replaced, range, 4));
                    }
                    handled = true;
                }
                return Boolean.valueOf(handled);
            }
        }
    }
}
