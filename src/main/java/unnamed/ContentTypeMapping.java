/*
 * Builds a lookup from each ContentType ordinal to a case number from 1 to 6 for TEXT, FILE, FORM,
 * FORM_RESPONSE, CAROUSEL and IMAGE. If a constant is absent from the ContentType loaded at
 * runtime, its NoSuchFieldError is swallowed, that entry stays 0, and the remaining entries are
 * still filled.
 */
package unnamed;

public abstract class ContentTypeMapping
{
    // switch table for when-expressions over ContentType
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the runtime enum, so each ordinal of the loaded ContentType has a slot.
        int[] mapping = new int[ContentType.values().length];
        try {
            mapping[ContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.FORM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.FORM_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.CAROUSEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
