/*
 * Immutable key made of a string a, an optional byte array b and a priority c, compared by
 * content. The static a() starts a builder with DEFAULT priority, and b copies this key's a and b
 * into a new one with another priority.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class sd0 {
    public final String a;
    public final byte[] b;
    public final n78 c;

    public sd0(String a, byte[] b, n78 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static f10 a() {
        f10 builder = new f10(12, false);
        n78 priority = n78.DEFAULT;
        if (priority != null) {
            builder.d = priority;
            return builder;
        }
        znb.e("Null priority");
        return null;
    }

    public final sd0 b(n78 priority) {
        // Starts from a fresh builder and carries over a and b, so only the priority differs in
        // the result.
        f10 builder = a();
        builder.x(this.a);
        if (priority != null) {
            builder.d = priority;
            builder.c = this.b;
            return builder.g();
        }
        znb.e("Null priority");
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof sd0) {
            sd0 other = (sd0) object;
            // The bytes are compared by content with Arrays.equals, so two keys with equal arrays
            // match even when the arrays are different objects; a and c are dereferenced, so they
            // must be non-null.
            if (this.a.equals(other.a) && Arrays.equals(this.b, other.b) && this.c.equals(other.c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        n78 priority = this.c;
        // Combines the three parts in the same order equals compares them, using content hashing
        // for the array, so equal keys hash alike.
        return ((((this.a.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.b)) * 1000003) ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        String encodedExtras;
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.a);
        sb.append(", ");
        sb.append(this.c);
        sb.append(", ");
        byte[] extras = this.b;
        // A null byte array prints as an empty string; otherwise the bytes appear in Base64.
        if (extras == null) {
            encodedExtras = "";
        } else {
            encodedExtras = Base64.encodeToString(extras, 2);
        }
        return ja2.n(sb, encodedExtras, ")");
    }
}
