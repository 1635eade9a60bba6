/*
 * Kinds of message field, each paired with the default value of that kind; ENUM and MESSAGE have
 * no default and store null.
 */
package unnamed;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(com.google.android.gms.internal.auth.g0.b),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultValue;

    FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
