/*
 * Marker base for list types that joins AbstractMessageLite2 with RandomAccess and
 * ProtoListMarker, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractProtoList extends AbstractMessageLite2 implements RandomAccess, ProtoListMarker {
}
