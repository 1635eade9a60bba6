/*
 * One-shot layout listener for a MessageLogView. For each of the three kinds, the first layout
 * change unregisters the listener and, when the message list has items, posts a MessageLogScroller
 * of the same kind on logView.a after 1500 ms. Kind 1 also requires autoScroll to be set on the
 * list state. Any other kind throws.
 */
package unnamed;

import android.view.View;

import java.util.Collection;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Removing itself first makes each registration fire at most once, even when
                    // the view lays out again.
                    view.removeOnLayoutChangeListener(this);
                    MessageLogView logView = (MessageLogView) target;
                    if (!((Collection) logView.e.o.items).isEmpty()) {
                        logView.a.postDelayed(new MessageLogScroller(logView, 0), 1500L);
                    }
                    return;
                }
            case 1:
                {
                    view.removeOnLayoutChangeListener(this);
                    MessageLogView logView = (MessageLogView) target;
                    MessageListState state = logView.e.o;
                    // Unlike kinds 0 and 2, this kind does not scroll when autoScroll is off, even
                    // if the list has items.
                    if (state.autoScroll && !((Collection) state.items).isEmpty()) {
                        logView.a.postDelayed(new MessageLogScroller(logView, 1), 1500L);
                    }
                    return;
                }
            case 2:
                {
                    view.removeOnLayoutChangeListener(this);
                    MessageLogView logView = (MessageLogView) target;
                    if (!((Collection) logView.e.o.items).isEmpty()) {
                        logView.a.postDelayed(new MessageLogScroller(logView, 2), 1500L);
                    }
                    return;
                }
            default:
                throw null;
        }
    }
}
