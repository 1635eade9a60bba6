/*
 * Click listener for a conversation extension header view that reports a header action through the
 * view's f.a callback. The action code fixed at construction decides which action: 0 sends BACK.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class HeaderClickListener implements View.OnClickListener {
    public final int action;
    public final ConversationExtensionHeaderView headerView;

    public HeaderClickListener(ConversationExtensionHeaderView conversationExtensionHeaderView, int i) {
        this.action = i;

        this.headerView = conversationExtensionHeaderView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ConversationExtensionHeaderView header = this.headerView;
        // Any action other than 0, including negative values, falls through to CLOSE.
        switch (action) {
            case 0:
                HeaderAction headerAction = HeaderAction.BACK;
                header.f.a.invoke(headerAction);
                break;
            default:
                HeaderAction headerAction2 = HeaderAction.CLOSE;
                header.f.a.invoke(headerAction2);
                break;
        }
    }
}
