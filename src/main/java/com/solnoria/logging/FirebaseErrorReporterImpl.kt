/*
 * Reports a throwable to Firebase Crashlytics, logging any given text before recording the
 * exception.
 */
package com.solnoria.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseErrorReporterImpl: ErrorReporter {
    override fun reportError(t: Throwable, log: String) {
        // Empty text is skipped.
        if (log.isNotEmpty()) FirebaseCrashlytics.getInstance().log(log)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
