/*
 * Parses a JSON object from a reader into a LogResponse that holds nextRequestWaitMillis, with
 * value equality, hashing and toString. parse walks the fields in order, skips every other name
 * and returns at the first nextRequestWaitMillis it finds.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may arrive as a string or a number; a string such as "5000" goes
                    // through Long.parseLong, which throws NumberFormatException on text that is
                    // not numeric.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached when the object ends without the field, which includes an empty object.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof LogResponse) && this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low 32 bits, then XORs with 1000003; for a value of 1
        // the result is 1 ^ 1000003 = 1000002.
        return ((int) (value ^ (value >>> 32))) ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return StringAndStyleUtils.appendLongAndString(this.nextRequestWaitMillis, "}", sb);
    }
}
