/*
 * Builds an ApiMetadata for the given context from the compliance options that a ComplianceOptions
 * builder created for that same context produces.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ApiMetadataFactory {
    public static ApiMetadata buildApiMetadata(Context context) {
        return ApiMetadata.fromComplianceOptions(
                ComplianceOptions.newBuilder(context).a());
    }
}
