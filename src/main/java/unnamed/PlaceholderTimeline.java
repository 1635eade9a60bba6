/*
 * Wraps a timeline so one window uid and one period uid reach callers as placeholder objects,
 * translating the placeholder back when a period is looked up by uid.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderTimeline extends ForwardingTimeline {

  public static final Object PLACEHOLDER = new Object();

  public final Object windowId;
  public final Object maskedId;

  public PlaceholderTimeline(Timeline timeline, Object windowId, Object maskedId) {
    super(timeline);
    this.windowId = windowId;
    this.maskedId = maskedId;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Only this class's PLACEHOLDER maps back, and only when a masked id is set; any other uid
    // passes through unchanged.
    Object newUid = (PLACEHOLDER == uid && maskedId != null) ? maskedId : uid;
    return this.wrapped.getIndexOfPeriod(newUid);
  }

  @Override
  public PeriodRef getPeriod(int periodIndex, PeriodRef period, boolean setIds) {
    this.wrapped.getPeriod(periodIndex, period, setIds);
    // The uid is replaced only when setIds is true, so a period fetched without ids keeps what the
    // wrapped call left in it.
    if (Objects.equals(period.uid, maskedId) && setIds) {
      period.uid = PLACEHOLDER;
    }
    return period;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Object uid2 = this.wrapped.getUidOfPeriod(periodIndex);
    return Objects.equals(uid2, maskedId) ? PLACEHOLDER : uid2;
  }

  @Override
  public WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs) {
    this.wrapped.getWindow(windowIndex, window, defaultPositionProjectionUs);
    if (Objects.equals(window.uid, windowId)) {
      window.uid = WindowHolder.PLACEHOLDER;
    }
    return window;
  }
}
