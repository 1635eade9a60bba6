/*
 * Wraps a ByteString2 key as a typed value whose type code comes from byte 64. Ordering sorts
 * first by type code, then shorter keys before longer ones, then by bytes. Equality and hashing
 * use the key, and toString prints the key as lowercase hex in h'...' form.
 */
package unnamed;

import java.util.Arrays;

public final class CoseKeyItem extends TypedValue2 {
    public CoseKeyItem(ByteString2 key) {
        super(0);
        this.key = key;
    }

    @Override
    public final int getTypeCode() {
        return TypedValue2.typeCodeOf((byte) 64);
    }

    @Override
    public final int compareTo(Object obj) {
        // Any TypedValue2 may be passed in; when the type codes differ the order is decided right
        // away, so the cast to CoseKeyItem is reached only when the codes match.
        TypedValue2 other = (TypedValue2) obj;
        int otherTypeCode = other.getTypeCode();
        int typeCode = TypedValue2.typeCodeOf((byte) 64);
        if (typeCode != otherTypeCode) {
            return typeCode - other.getTypeCode();
        }
        CoseKeyItem coseKeyItem = (CoseKeyItem) other;
        ByteString2 key = this.key;
        // For example, a 2-byte key sorts before a 3-byte key whatever the contents, so only keys
        // of equal length reach the byte comparator.
        if (key.size() != coseKeyItem.key.size()) {
            return key.size() - coseKeyItem.key.size();
        }
        byte[] bytes = key.toByteArray();
        byte[] otherBytes = coseKeyItem.key.toByteArray();
        return ByteArrayOrdering.COMPARATOR.compare(bytes, otherBytes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (CoseKeyItem.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((CoseKeyItem) obj).key);
    }

    public final ByteString2 getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(TypedValue2.typeCodeOf((byte) 64)), this.key});
    }

    @Override
    public final String toString() {
        HexEncoding encoding = HexEncoding.base16().lowerCase();
        byte[] bytes = this.key.toByteArray();
        return StringConcat.concat("h'", encoding.encode(bytes, 0, bytes.length), "'");
    }

    private final ByteString2 key;
}
