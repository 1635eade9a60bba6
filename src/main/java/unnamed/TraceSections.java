/*
 * Thin wrappers over android.os.Trace. Async sections must be ended with the same name and id they
 * were begun with.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSections {
  public static boolean isTraceEnabled() {
    return Trace.isEnabled();
  }

  // Used to trace with async APIs.
  public static void beginAsyncTrace(int traceId, String sectionName) {
    Trace.beginAsyncSection(sectionName, traceId);
  }

  public static void endAsyncTrace(int traceId, String sectionName) {
    Trace.endAsyncSection(sectionName, traceId);
  }
}
