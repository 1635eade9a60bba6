/*
 * Reads and writes AuthConfig as an eleven-element structure under the kotlinx.serialization
 * generated-serializer contract. The descriptor fixes each element's name and index,
 * childSerializers supplies a serializer per index, and deserialize and serialize both depend on
 * those indices staying in step. Decoding gathers whatever elements arrive into locals plus a bit
 * mask and passes them to the AuthConfig constructor. Encoding always writes the three strings,
 * and writes each other element only when the format asks for defaults or the value differs from
 * its OidcDefaults counterpart.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object OidcConfigurationSerializer : GeneratedSerializer<AuthConfig> {

    /**
     * The second addElement argument marks optionality: clientId, defaultScope and discoveryUrl
     * are required, while the eight elements after them may be absent from the input.
     */
    private val serialDescriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.okta.authfoundation.client.OidcConfiguration", this, 11).apply {
            addElement("clientId", false)
            addElement("defaultScope", false)
            addElement("discoveryUrl", false)
            addElement("okHttpClientFactory", true)
            addElement("ioDispatcher", true)
            addElement("computeDispatcher", true)
            addElement("clock", true)
            addElement("idTokenValidator", true)
            addElement("accessTokenValidator", true)
            addElement("deviceSecretValidator", true)
            addElement("cacheFactory", true)
        }
    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * Index order here must match the descriptor: slots 0 to 2 are plain strings, and slots 3 to
     * 10 take the value of the matching entry in AuthConfig.childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AuthConfig.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            serializers[3].value,
            serializers[4].value,
            serializers[5].value,
            serializers[6].value,
            serializers[7].value,
            serializers[8].value,
            serializers[9].value,
            serializers[10].value,
        )
    }

    /**
     * Elements may arrive in any order; decodeElementIndex reports which one comes next, and the
     * loop stores it and sets its bit until the end marker arrives.
     */
    override fun deserialize(decoder: Decoder): AuthConfig {
        val composite = decoder.beginStructure(descriptor)
        // The same AuthConfig.childSerializers table is used here as in childSerializers and
        // serialize, so all three agree on each element's serializer.
        val serializers = AuthConfig.childSerializers
        // Bit set of the elements read so far.
        var seen = 0
        // Every local starts as null and keeps that value if its element never arrives in the
        // input.
        var clientId: String? = null
        var scopes: String? = null
        var discoveryUrl: String? = null
        var tokenProvider: Function0<*>? = null
        var ioContext: CoroutineContext? = null
        var mainContext: CoroutineContext? = null
        var tokenClock: Clock2? = null
        var idTokenValidator: IdTokenValidator? = null
        var accessTokenValidator: ErrorHandler? = null
        var deviceSecretValidator: TokenStore? = null
        var tokenStoreFactory: Function1<*, *>? = null

        // The loop ends only on the -1 marker; an index beyond 10 is handed to
        // ThrowHelpers.unknownField rather than skipped.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // -1: no more elements
                -1 -> break
                0 -> {
                    clientId = composite.decodeStringElement(descriptor, 0)
                    // Bit n stands for element index n, so reading only elements 0, 1 and 2 leaves
                    // seen at 0x7, while element 10 adds 0x400.
                    seen = seen or 0x1
                }
                1 -> {
                    scopes = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    discoveryUrl = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    // The current value is passed as the previous value, so if this element
                    // appears again the decoder receives what was read before.
                    tokenProvider = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        serializers[3].value as DeserializationStrategy<Function0<*>>,
                        tokenProvider
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    ioContext = composite.decodeSerializableElement(
                        descriptor,
                        4,
                        serializers[4].value as DeserializationStrategy<CoroutineContext>,
                        ioContext
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    mainContext = composite.decodeSerializableElement(
                        descriptor,
                        5,
                        serializers[5].value as DeserializationStrategy<CoroutineContext>,
                        mainContext
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    tokenClock = composite.decodeSerializableElement(
                        descriptor,
                        6,
                        serializers[6].value as DeserializationStrategy<Clock2>,
                        tokenClock
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    idTokenValidator = composite.decodeSerializableElement(
                        descriptor,
                        7,
                        serializers[7].value as DeserializationStrategy<IdTokenValidator>,
                        idTokenValidator
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    accessTokenValidator = composite.decodeSerializableElement(
                        descriptor,
                        8,
                        serializers[8].value as DeserializationStrategy<ErrorHandler>,
                        accessTokenValidator
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    deviceSecretValidator = composite.decodeSerializableElement(
                        descriptor,
                        9,
                        serializers[9].value as DeserializationStrategy<TokenStore>,
                        deviceSecretValidator
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    tokenStoreFactory = composite.decodeSerializableElement(
                        descriptor,
                        10,
                        serializers[10].value as DeserializationStrategy<Function1<*, *>>,
                        tokenStoreFactory
                    )
                    seen = seen or 0x400
                }
                else -> ThrowHelpers.unknownField(index)
            }
        }
        // endStructure has to follow the loop and come before the object is built, so the decoder
        // can finish the structure it opened.
        composite.endStructure(descriptor)

        // The mask is passed ahead of the values, which follow in descriptor order; any element
        // that was never read is still null when passed.
        return AuthConfig(
            seen,
            clientId,
            scopes,
            discoveryUrl,
            tokenProvider,
            ioContext,
            mainContext,
            tokenClock,
            idTokenValidator,
            accessTokenValidator,
            deviceSecretValidator,
            tokenStoreFactory
        )
    }

    /**
     * The three string elements are written unconditionally, which matches their required status
     * in the descriptor.
     */
    override fun serialize(encoder: Encoder, value: AuthConfig) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = AuthConfig.childSerializers
        composite.encodeStringElement(descriptor, 0, value.clientId)
        composite.encodeStringElement(descriptor, 1, value.defaultScope)
        composite.encodeStringElement(descriptor, 2, value.discoveryUrl)
        // Optional elements are skipped when the value equals its default and the format does not
        // ask for defaults; for example, a config whose clock is OidcDefaults.clock leaves out
        // element 6, and decoding it later leaves tokenClock null with bit 0x40 clear.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.okHttpClientFactory != OidcDefaults.defaultTokenProvider) {
            composite.encodeSerializableElement(
                descriptor,
                3,
                serializers[3].value as SerializationStrategy<Function0<*>>,
                value.okHttpClientFactory
            )
        }
        // The defaults for elements 4 and 5 come from calls to OidcDefaults.ioContext and
        // mainContext made on every serialize, and the comparison uses equals rather than
        // identity.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.ioDispatcher != OidcDefaults.ioContext()) {
            composite.encodeSerializableElement(
                descriptor,
                4,
                serializers[4].value as SerializationStrategy<CoroutineContext>,
                value.ioDispatcher
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.computeDispatcher != OidcDefaults.mainContext()) {
            composite.encodeSerializableElement(
                descriptor,
                5,
                serializers[5].value as SerializationStrategy<CoroutineContext>,
                value.computeDispatcher
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.clock != OidcDefaults.clock) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                serializers[6].value as SerializationStrategy<Clock2>,
                value.clock
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.idTokenValidator != OidcDefaults.idTokenValidator) {
            composite.encodeSerializableElement(
                descriptor,
                7,
                serializers[7].value as SerializationStrategy<IdTokenValidator>,
                value.idTokenValidator
            )
        }
        // Elements 8 to 10 follow the same rule, each compared with its own OidcDefaults value.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.accessTokenValidator != OidcDefaults.accessTokenValidator
        ) {
            composite.encodeSerializableElement(
                descriptor,
                8,
                serializers[8].value as SerializationStrategy<ErrorHandler>,
                value.accessTokenValidator
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.deviceSecretValidator != OidcDefaults.deviceSecretValidator
        ) {
            composite.encodeSerializableElement(
                descriptor,
                9,
                serializers[9].value as SerializationStrategy<TokenStore>,
                value.deviceSecretValidator
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.cacheFactory != OidcDefaults.tokenStoreFactory
        ) {
            composite.encodeSerializableElement(
                descriptor,
                10,
                serializers[10].value as SerializationStrategy<Function1<*, *>>,
                value.cacheFactory
            )
        }
        // The structure must be closed after the last element so the encoder can finish its
        // output.
        composite.endStructure(descriptor)
    }
}
