/*
 * Client for the FIDO U2F service in Google Play services, built on GoogleApi with no options.
 * sign and register each wrap their request parameters in a call object, tag the call with its own
 * feature number and submit the built TaskApiCall, returning a task for a U2fPendingIntent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fido.u2f.U2fPendingIntent;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

@Deprecated
public class U2fApiClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    private static final Api u2fApi;
    private static final Api.d clientKey = new Api.d<>(0);

    public U2fApiClient(Context context) {
        super(context, u2fApi, Api.ApiOptions.NO_OPTIONS, new ApiSettings(0));
    }

    public U2fApiClient(Activity activity) {
        super(activity, u2fApi, Api.ApiOptions.NO_OPTIONS, new ApiSettings(0));
    }

    public final ApiTask<U2fPendingIntent> sign(SignRequestParams requestParams) {
        var builder = TaskApiCall.builder();

        builder.setFeature(5425);

        builder.setExecute(new SignCall(this, requestParams));

        return f(builder.build());
    }

    public final ApiTask<U2fPendingIntent> register(RegisterRequestParams params) {
        var builder = TaskApiCall.builder();

        builder.setFeature(5424);

        builder.setExecute(new RegisterCall(this, params));

        return f(builder.build());
    }

    static {
        // clientKey is already set when this block runs, because its initializer appears earlier
        // in the class and static initialization follows source order.
        u2fApi = new Api<>("Fido.U2F_API", new U2fClientBuilder(0), clientKey);
    }
}
