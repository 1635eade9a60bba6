/*
 * Lists three authentication token kinds, with an entries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthTokenType {
  SessionToken,
  Jwt,
  Unauthenticated;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
