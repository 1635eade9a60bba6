/*
 * Unrelated static shortcuts: Bouncy Castle provider registration, design-system theme lookups,
 * Kotlin range and UInt arithmetic, Parcel and Gson writing, map and string building, and null
 * checks through getClass. Each method works alone, and the class has no fields, so none keeps
 * state.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.mapbox.auto.value.gson.SerializableJsonElement;
import com.mapbox.bindgen.RecordUtils;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import com.mapbox.maps.extension.style.types.StyleTransition;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService;
import com.solnoria.design_system.theme.DesignSystemTheme;
import com.solnoria.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.UInt;
import kotlin.ranges.IntRange;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.jcajce.provider.snova.SnovaKeyFactorySpi;
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.SPHINCSPlusKeyFactorySpi;

public abstract class MiscHelpers {
    /**
     * Registers a new SPHINCS+ key factory as the provider's key info converter for the given OID.
     */
    public static void registerSphincsPlusKeyInfo(BouncyCastleProvider bca, ASN1ObjectIdentifier asn1ObjectIdentifier) {
        bca.addKeyInfoConverter(asn1ObjectIdentifier, new SPHINCSPlusKeyFactorySpi());
    }

    /**
     * composer and changed pass unchanged to getColors. The result is the raw long that the
     * theme's colour getter returns.
     */
    public static long getPrimaryLabelColor(DesignSystemTheme designSystemTheme, ho1 composer, int changed) {
        return designSystemTheme.getColors(composer, changed).getLabels().getPrimary_0d7_KjU();
    }

    public static long getSecondaryLabelColor(DesignSystemTheme designSystemTheme, ho1 composer, int changed) {
        return designSystemTheme.getColors(composer, changed).getLabels().getSecondary_0d7_KjU();
    }

    public static long getPrimaryBackgroundColor(DesignSystemTheme designSystemTheme, ho1 composer, int changed) {
        return designSystemTheme.getColors(composer, changed).getBackground().getPrimary_0d7_KjU();
    }

    /**
     * Returns the inclusive end plus i. For example, the range 0..9 with i = 3 gives 12. The
     * addition wraps on int overflow.
     */
    public static int addToRangeEnd(int i, IntRange intRange) {
        return intRange.getEndInclusive().intValue() + i;
    }

    /**
     * Adds i to the raw int and boxes it again, so the sum wraps as int arithmetic does:
     * 4294967295u plus 1 gives 0u.
     */
    public static int addToUInt(UInt uInt, int i) {
        return UInt.constructor_impl(uInt.unbox_impl() + i);
    }

    public static long getDangerForegroundColor(DesignSystemTheme designSystemTheme, ho1 composer, int changed) {
        return designSystemTheme.getColors(composer, changed).getStatus().getDanger().getForeground().getPrimary_0d7_KjU();
    }

    public static hr6 applySpacing160(DesignSystemTheme designSystemTheme, ho1 composer, int changed, hr6 preceding) {
        return LayoutRequester.g0(preceding, designSystemTheme.getSpacing(composer, changed).getSpacing160_D9Ej5fM());
    }

    /**
     * Attaches a protobuf tag property, for example tag 1, then builds the descriptor.
     */
    public static FieldDescriptor buildFieldDescriptor(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * getClass only null-checks styleTransition. The PropertyValue is built from name and value
     * alone.
     */
    public static PropertyValue createTransitionProperty(StyleTransition styleTransition, String name, StyleTransition value) {
        styleTransition.getClass();
        return new PropertyValue<StyleTransition>(name, value);
    }

    /**
     * As above: expression is only null-checked, and value is what gets stored.
     */
    public static PropertyValue createExpressionProperty(String name, Expression expression, Expression value) {
        expression.getClass();
        return new PropertyValue<Expression>(name, value);
    }

    /**
     * Throws NullPointerException when target is null. Otherwise it returns, but does not throw, a
     * new ClassCastException for the caller to throw.
     */
    public static ClassCastException classCastOf(Object target) {
        target.getClass();
        return new ClassCastException();
    }

    /**
     * Consumes one element from the iterator and null-checks it before returning the exception.
     */
    public static ClassCastException iteratorClassCast(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * For example, prefix "on=" and true give "on=true".
     */
    public static String appendBoolean(String prefix, boolean suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    /**
     * Returns the builder's whole content, including any text it already held before the field
     * name and value.
     */
    public static String appendRecordField(StringBuilder builder, String name, String value) {
        builder.append(RecordUtils.fieldToString(name));
        builder.append(value);
        return builder.toString();
    }

    /**
     * Appends identifier to the builder, registers the result as a key mapped to algorithmName,
     * then returns a new builder seeded with secondName for the next key.
     */
    public static StringBuilder registerAlgorithmWithId(String algorithmName, String secondName, StringBuilder stringBuilder, ASN1ObjectIdentifier identifier, ConfigurableProvider provider) {
        stringBuilder.append(identifier);
        provider.addAlgorithm(stringBuilder.toString(), algorithmName);
        return new StringBuilder().append(secondName);
    }

    /**
     * map.put replaces any list already stored under key.
     */
    public static ArrayList putNewList(Object key, Map map) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    public static ArrayList putNewLinkedList(LinkedHashMap map, Object key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * Writes marker then size and hands back the iterator so the caller writes the elements; a
     * reader must read them in the same order.
     */
    public static Iterator writeListHeader(Parcel parcel, int marker, List list) {
        parcel.writeInt(marker);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * Builds the message by concatenation, for example "count=" and 5 give "count=5", and passes
     * it with tag to FlowStateKt.s0.
     */
    public static void logFormatted(int value, String prefix, String tag) {
        FlowStateKt.s0(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void applyDuration(Allocator allocator, long duration) {
        allocator.m().g();
        allocator.C(duration);
    }

    public static void setThreeFlags(ho1 composer, boolean flag0, boolean flag1, boolean flag2) {
        composer.q(flag0);
        composer.q(flag1);
        composer.q(flag2);
    }

    /**
     * Fails with NullPointerException on the first null argument and has no other effect.
     */
    public static void requireNonNullArgs(Context context, Logger logger, SolnoriaService solnoriaService) {
        context.getClass();
        logger.getClass();
        solnoriaService.getClass();
    }

    public static void logEventName(com.google.android.gms.measurement.internal.s5 measurement, String event) {
        measurement.zzj().G().a(event);
    }

    /**
     * Selects the adapter by jsonElement's runtime class but writes value. Any IOException is
     * rethrown as the unchecked JsonIOException.
     */
    public static void writeJsonAdapter(JsonElement jsonElement, Gson gson, JsonWriter jsonWriter, JsonElement value) {
        try {
            ((TypeAdapter<JsonElement>) gson.getAdapter(jsonElement.getClass())).write(jsonWriter, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Stores the element wrapped in SerializableJsonElement, replacing any entry already under
     * key.
     */
    public static void putSerializableJson(JsonElement jsonElement, LinkedHashMap dest, String key) {
        dest.put(key, new SerializableJsonElement(jsonElement));
    }

    /**
     * For example, "at ", 42 and " ms" append "at 42 ms".
     */
    public static void appendTriple(StringBuilder builder, String part1, long part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
    }

    /**
     * Same registration as the SPHINCS+ one, with a SNOVA key factory.
     */
    public static void registerSnovaKeyInfo(BouncyCastleProvider bca, ASN1ObjectIdentifier asn1ObjectIdentifier) {
        bca.addKeyInfoConverter(asn1ObjectIdentifier, new SnovaKeyFactorySpi());
    }

    public static long getBackgroundGroupedSecondary(DesignSystemTheme designSystemTheme, ho1 composer, int changed) {
        return designSystemTheme.getColors(composer, changed).getBackgroundGrouped().getSecondary_0d7_KjU();
    }

    public static hr6 applyRadiusXl(DesignSystemTheme designSystemTheme, ho1 composer, int changed, hr6 preceding) {
        return BundleFactory.k(preceding, et8.a(designSystemTheme.getRadius(composer, changed).getXl_D9Ej5fM()));
    }
}
