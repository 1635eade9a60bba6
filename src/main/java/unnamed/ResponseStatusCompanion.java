package unnamed;

/** The companion object of {@link ResponseStatus}; its callers use none of its members. */
public final class ResponseStatusCompanion {
}
