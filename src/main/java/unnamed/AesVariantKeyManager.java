/*
 * Turns serialized AES key records into key objects, with the key kind chosen by the integer given
 * at construction: 0 for AES-CMAC, 1 for AES-EAX, 2 for AES-GCM and any other value for
 * AES-GCM-SIV. parseKey checks the record's type URL and parses its value as the matching proto.
 * It accepts only version 0 and checks the key, tag or IV sizes. It then builds parameters and a
 * key through an Allocator builder, carrying over the record's output prefix variant and ID
 * requirement. The same class also acts as a logging sink and as two callback adapters that pass
 * their argument to static helpers; those paths never read typeIndex.
 */
package unnamed;

import android.graphics.BlendMode;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.maps.extension.compose.style.lights.generated.AmbientLightState;
import com.mapbox.search.analytics.AnalyticsServiceImpl;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AesVariantKeyManager implements ProtoKeyParser, Expected.Action, ObjectAction, HttpLoggingInterceptor.Logger, EventsServiceResponseCallback {
    /**
     * Selects the parseKey branch: 0 handles AES-CMAC, 1 AES-EAX, 2 AES-GCM, and every other
     * value, negative ones included, falls to the AES-GCM-SIV default.
     */
    public final int typeIndex;

    public AesVariantKeyManager(int i) {
        this.typeIndex = i;
    }

    /**
     * Static accessors for fixed platform blend modes; they ignore typeIndex and need no instance.
     */
    public static BlendMode srcOverBlendMode() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode srcAtopBlendMode() {
        return BlendMode.SRC_ATOP;
    }

    @Override
    public KeyTypeEntry[] getKeyTypeEntries() {
        // A new one-element array is built on every call, so a caller that changes it does not
        // affect later calls.
        return new KeyTypeEntry[]{new DefaultKeyTypeEntry()};
    }

    @Override
    public Key2 parseKey(JobHolder jobHolder) throws GeneralSecurityException {
        Key2 key = null;
        switch (this.typeIndex) {
            case 0:
                // The record's typeUrl must name exactly the key kind this instance handles; a
                // record of another kind is never parsed.
                if (((String) jobHolder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        AesCmacProto keyProto = AesCmacProto.parseFrom((ByteString2) jobHolder.value, ExtensionRegistry2.getEmptyRegistry());
                        // Any version other than 0 is rejected before the key bytes or params are
                        // read.
                        if (keyProto.getVersion() == 0) {
                            // The variant starts as NO_PREFIX_0 and the tag slot as null; after
                            // the tag check, third is replaced from the record's prefix type and
                            // second with the tag size.
                            Allocator aesCmacParametersBuilder = new Allocator(3, false);
                            aesCmacParametersBuilder.first = null;
                            aesCmacParametersBuilder.second = null;
                            aesCmacParametersBuilder.third = KeyVariant.NO_PREFIX_0;
                            aesCmacParametersBuilder.setKeySize(keyProto.getKeyValue().size());
                            int tagSize = keyProto.getParams().getTagSize();
                            // Tag sizes from 10 to 16 bytes inclusive pass. A tag of 8 fails here,
                            // 16 passes the next test, and 17 reaches the else branch; both
                            // failures carry the same message with the size appended.
                            if (tagSize < 10) {
                                throw new GeneralSecurityException(ColorResolversKt.formatWithPrefix(tagSize, "Invalid tag size for AesCmacParameters: "));
                            } else if (16 >= tagSize) {
                                aesCmacParametersBuilder.second = tagSize;
                                aesCmacParametersBuilder.third = PrefixTypeConverter.fromProto((OutputPrefixType2) jobHolder.outputPrefixType);
                                AesCmacParameters cmacParameters = aesCmacParametersBuilder.buildCmacParameters();
                                // The key builder takes the checked parameters, the raw key bytes
                                // wrapped in BackendCallback, and the record's idRequirement cast
                                // to Integer; a null idRequirement passes the cast unchanged.
                                Allocator aesCmacKeyBuilder = new Allocator(2, false);
                                aesCmacKeyBuilder.second = null;
                                aesCmacKeyBuilder.third = null;
                                aesCmacKeyBuilder.first = cmacParameters;
                                aesCmacKeyBuilder.second = new BackendCallback(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                                aesCmacKeyBuilder.third = (Integer) jobHolder.idRequirement;
                                key = aesCmacKeyBuilder.buildCmacKey();
                            } else {
                                throw new GeneralSecurityException(ColorResolversKt.formatWithPrefix(tagSize, "Invalid tag size for AesCmacParameters: "));
                            }
                        } else {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                    } catch (InvalidProtocolBufferException2 | IllegalArgumentException e) {
                        Log2.warn("Parsing AesCmacKey failed");
                    }
                } else {
                    // A mismatched URL is reported rather than thrown here; if
                    // ErrorReporter2.error returns, key is still null and null is returned.
                    ErrorReporter2.error("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                return key;
            case 1:
                if (((String) jobHolder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        AesEaxKeyProto keyProto = AesEaxKeyProto.parseFrom((ByteString2) jobHolder.value, ExtensionRegistry2.getEmptyRegistry());
                        if (keyProto.getVersion() == 0) {
                            int size = keyProto.getKeyValue().size();
                            // Key length is checked first and must be 16, 24 or 32 bytes, so a
                            // 20-byte key throws before the IV size is read.
                            if (!(size == 16 || size == 24 || size == 32)) {
                                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                            }
                            int ivSize = keyProto.getParams().getIvSize();
                            // IV sizes of 12 or 16 bytes pass, and the tag size is fixed at 16.
                            // For example, a 24-byte key with a 12-byte IV yields
                            // AesEaxParameters(24, 12, 16, variant).
                            if (ivSize == 12 || ivSize == 16) {
                                KeyVariant variant = AesEaxVariants.fromProto((OutputPrefixType2) jobHolder.outputPrefixType);
                                AesEaxParameters eaxParameters = new AesEaxParameters(size, ivSize, 16, variant);
                                Allocator aesEaxKeyBuilder = new Allocator(4, false);
                                aesEaxKeyBuilder.second = null;
                                aesEaxKeyBuilder.third = null;
                                aesEaxKeyBuilder.first = eaxParameters;
                                aesEaxKeyBuilder.second = new BackendCallback(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                                aesEaxKeyBuilder.third = (Integer) jobHolder.idRequirement;
                                key = aesEaxKeyBuilder.buildEaxKey();
                            } else {
                                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                            }
                        } else {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                    } catch (InvalidProtocolBufferException2 e) {
                        Log2.warn("Parsing AesEaxcKey failed");
                    }
                } else {
                    ErrorReporter2.error("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                return key;
            case 2:
                if (((String) jobHolder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom((ByteString2) jobHolder.value, ExtensionRegistry2.getEmptyRegistry());
                        if (keyProto.getVersion() == 0) {
                            int size = keyProto.getKeyValue().size();
                            if (size == 16 || size == 24 || size == 32) {
                                KeyVariant variant = AesGcmVariants.fromProto((OutputPrefixType2) jobHolder.outputPrefixType);
                                // Unlike EAX, the IV size is not read from the record but fixed at
                                // 12 bytes with a 16-byte tag, so a 32-byte key gives
                                // AesGcmParameters(32, 12, 16, variant).
                                AesGcmParameters gcmParameters = new AesGcmParameters(size, 12, 16, variant);
                                Allocator aesGcmKeyBuilder = new Allocator(5, false);
                                aesGcmKeyBuilder.second = null;
                                aesGcmKeyBuilder.third = null;
                                aesGcmKeyBuilder.first = gcmParameters;
                                aesGcmKeyBuilder.second = new BackendCallback(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                                aesGcmKeyBuilder.third = (Integer) jobHolder.idRequirement;
                                key = aesGcmKeyBuilder.buildGcmKey();
                            } else {
                                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                            }
                        } else {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                    } catch (InvalidProtocolBufferException2 e) {
                        Log2.warn("Parsing AesGcmKey failed");
                    }
                } else {
                    ErrorReporter2.error("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                return key;
            // Reached for any typeIndex other than 0, 1 or 2.
            default:
                if (((String) jobHolder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom((ByteString2) jobHolder.value, ExtensionRegistry2.getEmptyRegistry());
                        if (keyProto.getVersion() == 0) {
                            int size = keyProto.getKeyValue().size();
                            // Only 16- or 32-byte keys pass, so a 24-byte key that GCM accepts
                            // throws InvalidAlgorithmParameterException here. No IV or tag size is
                            // read from the record.
                            if (size == 16 || size == 32) {
                                KeyVariant variant = AesGcmSivVariants.fromProto((OutputPrefixType2) jobHolder.outputPrefixType);
                                AesGcmSivParameters gcmSivParameters = new AesGcmSivParameters(size, variant);
                                Allocator aesGcmSivKeyBuilder = new Allocator(6, false);
                                aesGcmSivKeyBuilder.second = null;
                                aesGcmSivKeyBuilder.third = null;
                                aesGcmSivKeyBuilder.first = gcmSivParameters;
                                aesGcmSivKeyBuilder.second = new BackendCallback(Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                                aesGcmSivKeyBuilder.third = (Integer) jobHolder.idRequirement;
                                key = aesGcmSivKeyBuilder.buildGcmSivKey();
                            } else {
                                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                            }
                        } else {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                    } catch (InvalidProtocolBufferException2 e) {
                        Log2.warn("Parsing AesGcmSivKey failed");
                    }
                } else {
                    ErrorReporter2.error("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                return key;
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor$Logger
    public void log(String str) {
        // getClass() serves only to throw NullPointerException when the message is null.
        str.getClass();
        int i = AndroidEnvironment.NONE;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public void run(Object obj) {
        // The cast throws ClassCastException for a value that is not a String.
        AmbientLightState.a((String) obj);
    }

    @Override
    public void run(Expected expected) {
        // Passes the result unchanged to the static handler.
        AnalyticsServiceImpl.e(expected);
    }
}
