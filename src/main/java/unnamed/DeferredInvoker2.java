/*
 * Runs one of two actions when invoked, chosen by which constructor built it: the (String,
 * AttachmentPicker) form sets mode 0 and the (AttachmentPicker, String) form sets mode 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that, depending on its mode, restarts the session job for a value
 * or hands the value to the owner's result callback.
 */
public final class DeferredInvoker2 implements Function0 {
  public final String value;
  public final AttachmentPicker owner;
  public final int mode;

  public DeferredInvoker2(String str, AttachmentPicker attachmentPicker) {
    this.mode = 0;
    this.value = str;
    this.owner = attachmentPicker;
  }

  public DeferredInvoker2(AttachmentPicker attachmentPicker, String str) {
    this.mode = 1;
    this.owner = attachmentPicker;
    this.value = str;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0: {
        String str = this.value;
        AttachmentPicker attachmentSelectionDialogFragment = this.owner;
        // A null value makes mode 0 a no-op that still returns Unit.
        if (str != null) {
          ConversationViewModel conversationViewModel = attachmentSelectionDialogFragment.session;
          conversationViewModel.getClass();
          JobHolder jobHolder = conversationViewModel.notifications;
          jobHolder.getClass();
          Job job2 = (ChannelJob) jobHolder.job;
          // A running job is only cancelled; with no job or a finished one, the holder itself is
          // cancelled with a CancelException carrying the value. Either way a new job is then
          // launched and replaces the old one.
          if (job2 != null && !job2.isCompleted()) {
            Job job3 = (ChannelJob) jobHolder.job;
            if (job3 != null) {
              job3.cancel(null);
            }
          } else {
            jobHolder.cancel(new CancelException(str));
          }
          jobHolder.job = BuildersKt.launch((ScopeContext) jobHolder.scope, null, null, new LoadCallback(jobHolder, str, null, 19), 3);
        }

        return Unit.INSTANCE;
      }
      default: {
        this.owner.onResult.invoke(this.value);
        return Unit.INSTANCE;
      }
    }
  }
}
