/*
 * Caches two facts about the current process in static fields: whether it is isolated, and its
 * name. isIsolated calls android.os.Process directly when DebugFlags.isEnabled() is true and
 * otherwise goes through reflection, treating a reflection failure as not isolated. getProcessName
 * uses Application.getProcessName on API 28 and above, and on older releases reads the first line
 * of /proc/<pid>/cmdline. The fields are not synchronized, so concurrent first calls may each
 * compute the value.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {
    /**
     * Null until first computed; a Boolean is used so that "not yet known" is distinct from false.
     */
    private static Boolean isolated;
    private static String processName;
    /**
     * Zero means the pid has not been read yet.
     */
    private static int pid;

    public static boolean isIsolated() {
        Boolean isolated = ProcessUtils.isolated;
        if (isolated == null) {
            if (DebugFlags.isEnabled()) {
                isolated = android.os.Process.isIsolated();
            } else {
                try {
                    Object result = ReflectionUtils.invokeStatic(android.os.Process.class, "isIsolated");
                    Object[] args = new Object[0];
                    if (result == null) {
                        // A null result from the reflective call is an error rather than a default
                        // and throws VerifyFailure; only a ReflectiveOperationException maps to
                        // false.
                        throw new VerifyFailure(MessageFormats.format("expected a non-null reference", args), 0);
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    isolated = Boolean.FALSE;
                }
            }
            ProcessUtils.isolated = isolated;
        }
        return isolated;
    }

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                if (pid == 0) {
                    pid = android.os.Process.myPid();
                }
                String procName = null;
                if (pid > 0) {
                    BufferedReader reader = null;
                    try {
                        // Sized for "/proc/" (6 characters) plus "/cmdline" (8) plus the pid's
                        // digits; for example, pid 1234 gives a capacity of 18.
                        StringBuilder sb = new StringBuilder(String.valueOf(pid).length() + 14);
                        sb.append("/proc/");
                        sb.append(pid);
                        sb.append("/cmdline");
                        String path = sb.toString();

                        // Allow disk reads only while opening the file
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

                        try {
                            reader = new BufferedReader(new FileReader(path));
                        } finally {
                            // Reset StrictMode policy to previous state
                            StrictMode.setThreadPolicy(oldPolicy);
                        }
                        // cmdline has no newline, so readLine returns the whole file; trim strips
                        // the trailing NUL padding because NUL sorts below space.
                        String line = reader.readLine();
                        NullChecks.checkNotNull(line);

                        // Trim and assign to procName
                        procName = line.trim();
                    } catch (IOException e) {
                        // The process name stays null on read errors
                    } finally {
                        IoUtils.closeQuietly(reader);
                    }
                }
                // A null result is stored on failure, so the next call tries the read again.
                processName = procName;
            }
        }
        return processName;
    }

    private ProcessUtils() {
    }
}
