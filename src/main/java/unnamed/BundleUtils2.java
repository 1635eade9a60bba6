package unnamed;

import android.os.Bundle;

/*
    A utility class for reading/writing Android bundle payloads.
 */
public final class BundleUtils2 {

    /**
     * Returns value of a field in a bundle if the field can be interpreted as the provided class.
     * Returns the {@code defaultReturn} if the field is empty, or logs the mismatch and returns null
     * if the field cannot be interpreted as the provided class.
     *
     * @param bundle        The bundle to extract the field from.
     * @param field         The field in the bundle to extract.
     * @param clazz         The type to cast the field to.
     * @param defaultReturn Value to return if the field is empty.
     */
    static public <T> T getValue(
            Bundle bundle, String field, Class<T> clazz, T defaultReturn) {
        Object value = bundle.get(field);
        if (value == null) return defaultReturn;
        // Subtypes of clazz are accepted too. A key mapped to null is treated like a missing key.
        if (clazz.isAssignableFrom(value.getClass())) return (T) value;
        AppLog.log(
                "Invalid conditional user property field type. '"
                        + field
                        + "' expected ["
                        + clazz.getCanonicalName()
                        + "] but was ["
                        + value.getClass().getCanonicalName()
                        + "]");
        return null;
    }

    /**
     * Stores the given value into the given bundle under the "value" key.
     *
     * @param b     the bundle into which the value will be stored.
     * @param value the value to be stored.
     */
    public static void putValue(Bundle b, Object value) {
        // Only Double and Long keep their type; Integer, Float, Boolean and every other type are
        // stored as toString text. A null value throws NullPointerException.
        if (value instanceof Double) {
            b.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            b.putLong("value", (Long) value);
        } else {
            b.putString("value", value.toString());
        }
    }

}
