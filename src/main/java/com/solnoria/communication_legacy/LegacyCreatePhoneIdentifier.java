/*
 * Registers this phone once with a remote HTTPS endpoint, sending device details as query
 * parameters, and records success in Preferences so later calls do nothing. createPhoneIdentifier
 * starts an AsyncTask whose background step builds the URL and checks the response code. On any
 * code other than 200 it waits the backoff delay and starts a fresh task with the same
 * BackoffStrategy, so every retry shares one backoff state.
 */
package com.solnoria.communication_legacy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.solnoria.communication.utility.BackoffStrategy;
import com.solnoria.logging.Logger;
import com.solnoria.utility.Preferences;

import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import static org.koin.java.KoinJavaComponent.get;

public class LegacyCreatePhoneIdentifier {

    private final String TAG = "VendorApp" + getClass().getSimpleName();

    private Context mContext;
    private BackoffStrategy mBackoffStrategy;
    private Logger mLogger;

    public LegacyCreatePhoneIdentifier(Context context, BackoffStrategy backoffStrategy, Logger logger) {
        mContext = context;
        mBackoffStrategy = backoffStrategy;
        mLogger = logger;
    }

    public void createPhoneIdentifier() {
        // The flag is set only after a 200 response, so each call made before an earlier request
        // finishes starts its own task.
        if (!get(Preferences.class).isLegacyPhoneIdentifierCreated()) {
            new CreatePhoneIdentifierTask().execute(mBackoffStrategy);
        }
    }

    private class CreatePhoneIdentifierTask extends AsyncTask<BackoffStrategy, Void, Boolean> {

        @Override
        protected Boolean doInBackground(BackoffStrategy... backoffStrategy) {
            BackoffStrategy strategy = backoffStrategy[0];

            HttpsURLConnection urlConnection = null;
            try {
                // Locale.ENGLISH keeps the formatting independent of the device locale. Whitespace
                // is stripped from the model, so a model of "Model X 2" is sent as ModelX2.
                String name = String.format(Locale.ENGLISH,
                        "phoneID=%s&os=%d&manufacturer=%s&model=%s&version=%s&ver=%s", get(Preferences.class).getPhoneAndroidId(),
                        Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL.replaceAll("\\s+",""),
                        "3.0.0".replaceAll("\\s+","") , "1.5");
                URL url = new URL("https://app.vendor.example/connect.php?" + name);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();

                mLogger.debug(TAG, String.format(Locale.ENGLISH, "%s - %d",
                        url.toString(), urlConnection.getResponseCode()));

                if (urlConnection.getResponseCode() == 200) {
                    get(Preferences.class).setLegacyPhoneIdentifierCreated(true);
                } else {
                    // The delay is read before transmissionFailed() is called, so this wait uses
                    // the backoff value from before this failure is recorded.
                    Thread.sleep(strategy.secondsBeforeRetry() * 1000);
                    strategy.transmissionFailed();
                    new CreatePhoneIdentifierTask().execute(strategy);
                }
            } catch (Exception ex) {
                // Exceptions such as a network error are only logged. No retry is scheduled and
                // the flag stays unset, so the next createPhoneIdentifier call tries again.
                mLogger.error(TAG, Log.getStackTraceString(ex));
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return true;
        }

    }

}
