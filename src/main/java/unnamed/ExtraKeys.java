/*
 * String constants used as extra keys and an action name: four carry the Google Play services
 * prefix and two are bare keys.
 */
package unnamed;

public final class ExtraKeys {
    public static final String URI = "com.google.android.gms.extras.uri";
    public static final String LOAD_IMAGE_ACTION = "com.google.android.gms.common.images.LOAD_IMAGE";
    public static final String PRIORITY = "com.google.android.gms.extras.priority";
    public static final String RESULT_RECEIVER = "com.google.android.gms.extras.resultReceiver";
    public static final String ERROR_CODE = "gms_error_code";
    public static final String NETWORK_TO_USE = "networkToUse";
}
