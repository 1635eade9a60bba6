/*
 * Tagged value object in which kind selects the role of an instance and id holds its text. The
 * static constants are named ids grouped by kinds 0 to 11, and their toString is the bare id.
 * Other constructors and the Dolby Vision factory build kind 16 key prefixers, kind 17 instances
 * with no id, and kind 13 codec strings. The same object can also serve as a MatchCallback that
 * flags text spans equal to its id, and it returns itself as the result.
 */
package unnamed;

import android.text.TextUtils;

public final class OutputPrefixType implements MatchCallback {
    /**
     * Names repeat across kinds, for example TINK in kinds 0, 1, 2, 3, 4, 9 and 11, and each
     * constant is a separate object, so comparing by reference tells them apart.
     */
    public static final OutputPrefixType TINK_0 = new OutputPrefixType("TINK", 0);
    public static final OutputPrefixType CRUNCHY_0 = new OutputPrefixType("CRUNCHY", 0);
    public static final OutputPrefixType LEGACY_0 = new OutputPrefixType("LEGACY", 0);
    public static final OutputPrefixType NO_PREFIX_0 = new OutputPrefixType("NO_PREFIX", 0);
    public static final OutputPrefixType TINK_1 = new OutputPrefixType("TINK", 1);
    public static final OutputPrefixType CRUNCHY_1 = new OutputPrefixType("CRUNCHY", 1);
    public static final OutputPrefixType NO_PREFIX_1 = new OutputPrefixType("NO_PREFIX", 1);
    public static final OutputPrefixType TINK_2 = new OutputPrefixType("TINK", 2);
    public static final OutputPrefixType CRUNCHY_2 = new OutputPrefixType("CRUNCHY", 2);
    public static final OutputPrefixType NO_PREFIX_2 = new OutputPrefixType("NO_PREFIX", 2);
    public static final OutputPrefixType TINK_3 = new OutputPrefixType("TINK", 3);
    public static final OutputPrefixType CRUNCHY_3 = new OutputPrefixType("CRUNCHY", 3);
    public static final OutputPrefixType NO_PREFIX_3 = new OutputPrefixType("NO_PREFIX", 3);
    public static final OutputPrefixType TINK_4 = new OutputPrefixType("TINK", 4);
    public static final OutputPrefixType CRUNCHY_4 = new OutputPrefixType("CRUNCHY", 4);
    public static final OutputPrefixType NO_PREFIX_4 = new OutputPrefixType("NO_PREFIX", 4);
    public static final OutputPrefixType VERTICAL_5 = new OutputPrefixType("VERTICAL", 5);
    public static final OutputPrefixType HORIZONTAL_5 = new OutputPrefixType("HORIZONTAL", 5);
    public static final OutputPrefixType FLAT_6 = new OutputPrefixType("FLAT", 6);
    public static final OutputPrefixType HALF_OPENED_6 = new OutputPrefixType("HALF_OPENED", 6);
    public static final OutputPrefixType FOLD_7 = new OutputPrefixType("FOLD", 7);
    public static final OutputPrefixType HINGE_7 = new OutputPrefixType("HINGE", 7);
    public static final OutputPrefixType SHA1_8 = new OutputPrefixType("SHA1", 8);
    public static final OutputPrefixType SHA224_8 = new OutputPrefixType("SHA224", 8);
    public static final OutputPrefixType SHA256_8 = new OutputPrefixType("SHA256", 8);
    public static final OutputPrefixType SHA384_8 = new OutputPrefixType("SHA384", 8);
    public static final OutputPrefixType SHA512_8 = new OutputPrefixType("SHA512", 8);
    public static final OutputPrefixType TINK_9 = new OutputPrefixType("TINK", 9);
    public static final OutputPrefixType CRUNCHY_9 = new OutputPrefixType("CRUNCHY", 9);
    public static final OutputPrefixType LEGACY_9 = new OutputPrefixType("LEGACY", 9);
    public static final OutputPrefixType NO_PREFIX_9 = new OutputPrefixType("NO_PREFIX", 9);
    public static final OutputPrefixType ENABLED_10 = new OutputPrefixType("ENABLED", 10);
    public static final OutputPrefixType DISABLED_10 = new OutputPrefixType("DISABLED", 10);
    public static final OutputPrefixType DESTROYED_10 = new OutputPrefixType("DESTROYED", 10);
    public static final OutputPrefixType TINK_11 = new OutputPrefixType("TINK", 11);
    public static final OutputPrefixType CRUNCHY_11 = new OutputPrefixType("CRUNCHY", 11);
    public static final OutputPrefixType NO_PREFIX_11 = new OutputPrefixType("NO_PREFIX", 11);
    /**
     * Role tag that toString switches on; it is fixed at construction.
     */
    public final int kind;
    /**
     * Text of the instance; it is not final and stays null after the no-argument constructor.
     */
    public String id;

    public OutputPrefixType(String id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    /**
     * Kind 17 has no id, and its toString falls through to the default Object form.
     */
    public OutputPrefixType() {
        this.kind = 17;
    }

    /**
     * Builds a key prefixer: given "user", id becomes "user_", and prefixKey("42") then returns
     * "user_42".
     */
    public OutputPrefixType(String string2) {
        this.kind = 16;
        this.id = string2.concat("_");
    }

    public static OutputPrefixType fromDolbyVisionConfig(ByteParser parsableByteArray) {
        // Skips two bytes. The profile is the top seven bits of the next byte. The level joins
        // that byte's lowest bit with the top five bits of the byte after it.
        parsableByteArray.skipBytes(2);
        int n3 = parsableByteArray.readUnsignedByte();
        int n4 = n3 >> 1;
        // Example: bytes 0x10 and 0x30 give profile 16 >> 1 = 8 and level (0 << 5) | (48 >> 3 &
        // 31) = 6.
        int n7 = parsableByteArray.readUnsignedByte() >> 3 & 0x1F | (n3 & 1) << 5;
        String codecPrefix;
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 maps to dvav, 10 maps to dav1, and any other
        // profile returns null.
        if (n4 != 4 && n4 != 5 && n4 != 7 && n4 != 8) {
            if (n4 == 9) {
                codecPrefix = "dvav";
            } else {
                if (n4 != 10) {
                    return null;
                }
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }
        // Each number below 10 gets a leading zero after its dot, so profile 8 with level 6 gives
        // "dvhe.08.06" and profile 10 with level 12 gives "dav1.10.12".
        String codecs = CommandStrings.appendNumber(n7, n7 < 10 ? ".0" : ".",
                StringBuilderFactory.create(codecPrefix).append(n4 < 10 ? ".0" : ".").append(n4));
        return new OutputPrefixType(codecs, 13);
    }

    /**
     * Accepts a key only when its string form is non-empty and made wholly of Unicode letters or
     * digits. It steps by code point, so a surrogate pair counts as one character. Any other key
     * is reported and null is returned: "a1" gives id + "a1", while "a-1" gives null.
     */
    public String prefixKey(Object key) {
        String text = key.toString();
        if (text != null && text.length() != 0) {
            int length = text.length();
            int codePoint;
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = text.codePointAt(i);
                if (!Character.isLetterOrDigit(codePoint)) {
                    ErrorReporter2.report(TextJoin.concat("Invalid key: ", text));
                    return null;
                }
            }
            return id + key;
        }
        ErrorReporter2.report(TextJoin.concat("Invalid key: ", text));
        return null;
    }

    @Override
    public boolean handleMatch(CharSequence charSequence, int n, int n2, GlyphInfo glyphInfo) {
        // Compares the span from n to n2 with id. On a match it keeps the low two flag bits,
        // clears the rest and sets 4, so flags 11 become 7, and returns false; otherwise it
        // returns true and leaves flags unchanged.
        if (TextUtils.equals(charSequence.subSequence(n, n2), this.id)) {
            glyphInfo.flags = glyphInfo.flags & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        // The callback's result is the matcher itself.
        return this;
    }

    @Override
    public String toString() {
        // Kinds 0 through 11 print only the id, so TINK_0 and TINK_9 both print "TINK". Kind 18
        // wraps the id in angle brackets. Kinds 13, 16, 17 and all others fall back to
        // Object.toString.
        switch (this.kind) {
            case 0:
                return this.id;
            case 1:
                return this.id;
            case 2:
                return this.id;
            case 3:
                return this.id;
            case 4:
                return this.id;
            case 5:
                return this.id;
            case 6:
                return this.id;
            case 7:
                return this.id;
            case 8:
                return this.id;
            case 9:
                return this.id;
            case 10:
                return this.id;
            case 11:
                return this.id;
            case 18:
                return TextBuilders.appendWithSuffix(new StringBuilder("<"), this.id, '>');
            default:
                return super.toString();
        }
    }
}
