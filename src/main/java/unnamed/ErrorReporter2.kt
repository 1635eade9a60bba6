package unnamed

import android.util.Log

/** Reports a state the code does not expect; the caller goes on after the report. */
object ErrorReporter2 {
    fun report(message: String) {
        Log.e("ErrorReporter2", message)
    }
}
