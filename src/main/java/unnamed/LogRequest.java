/*
 * Value object with final fields for one log request: two timestamps, client info, an optional
 * numeric log source and its optional name, the events and an optional QoS tier. equals, hashCode
 * and toString cover all seven fields, treating the source, its name and the tier as nullable.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final ClientInfo clientInfo;
    public final ArrayList logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequestBase) {
            LogRequest logRequest = (LogRequest) ((LogRequestBase) obj);
            // clientInfo and logEvents are compared with direct equals calls and must be non-null;
            // logSource, logSourceName and qosTier use a null-safe comparison in which two nulls
            // match.
            if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
                Integer otherLogSource = logRequest.logSource;
                Integer ownLogSource = this.logSource;
                if (ownLogSource == null ? otherLogSource == null : ownLogSource.equals(otherLogSource)) {
                    String otherLogSourceName = logRequest.logSourceName;
                    String ownLogSourceName = this.logSourceName;
                    if ((ownLogSourceName == null ? otherLogSourceName == null : ownLogSourceName.equals(otherLogSourceName)) && this.logEvents.equals(logRequest.logEvents)) {
                        QosTier otherQosTier = logRequest.qosTier;
                        QosTier ownQosTier = this.qosTier;
                        return ownQosTier == null ? otherQosTier == null : ownQosTier.equals(otherQosTier);
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        // Each long is folded to an int by XOR of its halves, and each field is XORed in and
        // multiplied by 1000003 in the same order equals checks them. A null field adds 0. For
        // requestTimeMs 0, a1 is 1000003 * 1000003, which wraps as int arithmetic does.
        int a1 = (((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003;
        int a2 = (a1 ^ ((int) ((uptimeMs >>> 32) ^ uptimeMs))) * 1000003;
        int a3 = (((a2 ^ this.clientInfo.hashCode()) * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003;
        int a4 = (((a3 ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003) ^ this.logEvents.hashCode()) * 1000003;
        QosTier tier = this.qosTier;
        return a4 ^ (tier == null ? 0 : tier.hashCode());
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    /**
     * Stores the arguments as given; logEvents is kept by reference, so later changes to the
     * passed list show in this request's equals, hashCode and toString.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }
}
