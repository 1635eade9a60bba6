/*
 * Sends one point-of-interest report to a remote HTTPS endpoint. reportPoi hands the ReportDto to
 * an AsyncTask, which maps its report type to a Type code, formats position, speed and heading
 * into the query string and opens a GET connection. A non-200 response schedules a new task for
 * the same report. Every retry of every report sent through one instance draws on the same
 * BackoffStrategy field.
 */
package com.solnoria.communication_legacy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solnoria.communication.utility.BackoffStrategy;
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto;
import com.solnoria.logging.Logger;
import com.solnoria.utility.Preferences;

import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import static org.koin.java.KoinJavaComponent.get;

public class LegacyReportPoi {

    private final String TAG = "VendorApp" + getClass().getSimpleName();

    private Context mContext;
    private BackoffStrategy mBackoffStrategy;
    private Logger mLogger;

    public LegacyReportPoi(Context context, BackoffStrategy backoffStrategy, Logger logger) {
        mContext = context;
        mBackoffStrategy = backoffStrategy;
        mLogger = logger;
    }

    public void reportPoi(ReportDto result) {
        new ReportPoiTask().execute(result);
    }

    private class ReportPoiTask extends AsyncTask<ReportDto, Void, Boolean> {
        @Override
        protected Boolean doInBackground(ReportDto... reportDtos) {
            ReportDto result = reportDtos[0];

            LegacyReportPoi.Type t;
            // Report types without a case here are sent as UNKNOWN_INCIDENT, whose wire value is
            // "alert".
            switch (result.getReportType()) {
                case HardShoulder:
                    t = Type.CAR_ON_SHOULDER;
                    break;
                case MobileSpeedCamera:
                    t = Type.MOBILE_SPEED_CAMERA;
                    break;
                case FixedSpeedCamera:
                    t = Type.FIXED_SPEED_CAMERA;
                    break;
                case Congestion:
                    t = Type.CONGESTION;
                    break;
                default:
                    t = Type.UNKNOWN_INCIDENT;
                    break;
            }

            HttpsURLConnection urlConnection = null;
            try {
                // Locale.ENGLISH forces a decimal point in the %f fields. A latitude of 52.1234567
                // becomes 52.123457. A speed value of 10 is multiplied by 3.6 and sent as 36.0.
                // The heading is rounded to one decimal.
                String parameters = String.format(Locale.ENGLISH,
                        "phoneID=%s&lat=%.6f&lng=%.6f&speed=%.1f&dir=%.1f&type=%s&ver=%s",
                        get(Preferences.class).getPhoneAndroidId(), result.getLocationInfo().getLocation().getLatitude(),
                        result.getLocationInfo().getLocation().getLongitude(), result.getLocationInfo().getSpeed().getValue() * 3.6d,
                        result.getLocationInfo().getHeading().getValue(), t.value(), "2.0");
                URL url = new URL("https://app.vendor.example/insert.php?" + parameters);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();

                mLogger.information(TAG, String.format(Locale.ENGLISH,
                        "Reporting POI: %s - %d", url.toString(), urlConnection.getResponseCode()));

                // Only non-200 responses are retried, after a backoff delay on the main looper, so no
                // executor thread waits. Exceptions are logged once and the report is dropped.
                if (urlConnection.getResponseCode() != 200) {
                    // The 1000L makes the multiplication long, so 5 seconds gives 5000 ms and
                    // large values cannot overflow an int. The delay is read before
                    // transmissionFailed() records this failure.
                    long delayMillis = mBackoffStrategy.secondsBeforeRetry() * 1000L;
                    mBackoffStrategy.transmissionFailed();
                    // The retry reuses the same ReportDto object. It is posted to the main looper,
                    // so its execute call runs on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> new ReportPoiTask().execute(result), delayMillis);
                }
            } catch (Exception ex) {
                mLogger.error(TAG, "Reporting POI failed! Stack trace: " + Log.getStackTraceString(ex));
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // The result is always true, and this class has no onPostExecute that reads it.
            return true;
        }
    }

    /**
     * Type maps report kinds to the string codes sent in the type query parameter.
     */
    public enum Type {
        UNKNOWN_INCIDENT("alert"),
        CAR_ON_SHOULDER("hardShoulder"),
        MOBILE_SPEED_CAMERA("speedControl"),
        CONGESTION("congestion"),
        FIXED_SPEED_CAMERA("fixedSpeedControl");

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

}
