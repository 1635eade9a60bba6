/*
 * Leaves paths unchanged: every String overload returns its input and ignores the kind and extras.
 * The File overloads join a parent directory and a child name.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzci;

import java.io.File;

final class IdentityPathResolver implements zzci {
    @Override
    public final String zza(String str) {
        FileKind kind = FileKind.DEFAULT;
        return str;
    }

    @Override
    public final String zza(String str, FileKind kind) {
        return str;
    }

    @Override
    public final String zza(String str, FileKind kind, FileExtras extras) {
        return str;
    }

    public IdentityPathResolver() {
    }

    @Override
    public final String zza(File file, String str) {
        return zza(file, str, FileKind.DEFAULT);
    }

    @Override
    public final String zza(File file, String str, FileKind kind) {
        // The join uses java.io.File resolution, so parent dir and child x give dir/x with the
        // platform separator.
        return new File(file, str).getPath();
    }

    @Override
    public final String zzb(String str, FileKind kind, FileExtras extras) {
        return str;
    }

    public IdentityPathResolver(int i) {
    }
}
