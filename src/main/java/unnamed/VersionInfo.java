/*
 * Message class with a single int field, version_, under field number 1. The static initializer
 * creates and registers the default instance, which parseFrom uses as its prototype and from which
 * builders start. dynamicMethod answers the message runtime's requests for new instances,
 * builders, schema info, the default instance and a parser that is created lazily.
 */
package unnamed;

public final class VersionInfo extends Message2 {

    private static final VersionInfo DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    // Read and written by the message runtime through the "version_" name
    private int version_;

    static {
        VersionInfo versionInfo = new VersionInfo();
        DEFAULT_INSTANCE = versionInfo;
        // Runs in the static initializer, so registration completes before any static method of
        // this class, such as parseFrom, can run.
        Message2.registerDefaultInstance(VersionInfo.class, versionInfo);
    }

    public static VersionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionInfo parseFrom(ByteString4 byteString4, ExtensionRegistry2 extensionRegistry2) throws InvalidProtocolBufferException2 {
        return (VersionInfo) Message2.parseMessage(DEFAULT_INSTANCE, byteString4, extensionRegistry2);
    }

    @Override // unnamed.Message2
    public final Object dynamicMethod(MessageMethod method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionInfo();
            case NEW_BUILDER:
                return new MessageBuilder(DEFAULT_INSTANCE, 5);
            case BUILD_MESSAGE_INFO:
                // The name array has to list the fields under their declared names, since the
                // runtime finds version_ by that name.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // sees a fully built parser, and the lock ensures only one gets created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 unconditionally, and the SET case below stores nothing, so this value
                // never changes.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                ErrorUtil.unreachable();
                break;
        }
        // Reached by SET_MEMOIZED_IS_INITIALIZED, and by any other method if ErrorUtil.unreachable
        // returns.
        return null;
    }
}
