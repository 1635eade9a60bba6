/*
 * Holds one boolean setting, whether multiple conversations are enabled, as an immutable
 * serializable value that compares, hashes and prints by that flag alone.
 */
package unnamed;

/**
 * Data transfer object representing general settings.
 *
 * @param isMultiConvoEnabled Flag indicating whether multiconvo is enabled or not.
 */
@Serializable
public final class AppSettingsDto {
    public static final AppSettingsDtoCompanion Companion = new AppSettingsDtoCompanion();
    public final boolean isMultiConvoEnabled;

    /**
     * Deserialization constructor: bit 0 of seen1 records that the flag was read. For example,
     * seen1 = 1 stores multiConvo, while seen1 = 0 reports the field as missing against the
     * serializer's descriptor.
     */
    public AppSettingsDto(int seen1, boolean multiConvo) {
        if (1 == (seen1 & 1)) {
            this.isMultiConvoEnabled = multiConvo;
        } else {
            Repository.throwMissingFields(AppSettingsDtoSerializer.INSTANCE.getDescriptor(), seen1, 1);
            // Ends this path with an exception, so the final field never has to be assigned here.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSettingsDto)) {
            return false;
        }
        AppSettingsDto that = (AppSettingsDto) other;
        return this.isMultiConvoEnabled == that.isMultiConvoEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isMultiConvoEnabled);
    }

    @Override
    public final String toString() {
        return BuilderAppenderWithSeparator.concat("AppSettingsDto(isMultiConvoEnabled=", ")", this.isMultiConvoEnabled);
    }
}
