/*
 * Builds an entry from seven field values plus a bit mask of which ones were supplied. The low
 * four bits mark the required fields, and any optional field whose bit is clear becomes null
 * whatever argument was passed.
 */
package unnamed;

@Serializable
public final class ConfigEntry {
    public static final ConfigEntryCompanion Companion = new ConfigEntryCompanion();
    public final String issuer;
    public final String subject;
    public final int issuedAt;
    public final int expiresAt;
    public final String nonce;
    public final Integer authTime;
    public final String authorizedParty;

    public ConfigEntry(int seen, String issuer, String subject, int issuedAt, int expiresAt, String nonce, Integer authTime, String authorizedParty) {
        // the first four fields are required
        if ((seen & 15) != 15) {
            Repository.throwMissingFieldException(IdTokenValidationPayloadSerializer.INSTANCE.getDescriptor(), seen, 15);
            throw null;
        }
        this.issuer = issuer;
        this.subject = subject;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        if ((seen & 16) == 0) {
            this.nonce = null;
        } else {
            this.nonce = nonce;
        }
        if ((seen & 32) == 0) {
            this.authTime = null;
        } else {
            this.authTime = authTime;
        }
        if ((seen & 64) == 0) {
            this.authorizedParty = null;
        } else {
            this.authorizedParty = authorizedParty;
        }
    }

}
