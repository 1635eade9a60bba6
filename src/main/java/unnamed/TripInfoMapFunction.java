/*
 * Packs thirty single-argument callbacks into one Function1 chosen by switchIndex. The first
 * twenty forward a map expression builder or layer DSL to TripInfoMap helpers, one passes its
 * argument through, and one formats a map entry through the user repository. The rest convert
 * between ScalarValue, FloatValue2, Offset and two packed-long types.
 */
package unnamed;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl;
import com.mapbox.maps.extension.style.layers.generated.HeatmapLayerDsl;
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl;
import com.solnoria.ui.tripinfo.TripInfoMap;
import com.solnoria.user.repository.UserRepositoryImpl;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TripInfoMapFunction implements Function1 {
    public final int switchIndex;

    public TripInfoMapFunction(int i) {
        this.switchIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 15 expect an Expression.ExpressionBuilder and cases 16 to 19 a specific layer
        // DSL; any other argument type throws ClassCastException.
        switch (this.switchIndex) {
            case 0:
                return TripInfoMap.addPeakLiteral((Expression.ExpressionBuilder) obj);
            case 1:
                return TripInfoMap.addStop6000((Expression.ExpressionBuilder) obj);
            case 2:
                return TripInfoMap.addZeroStop((Expression.ExpressionBuilder) obj);
            case 3:
                return TripInfoMap.addStop250((Expression.ExpressionBuilder) obj);
            case 4:
                return TripInfoMap.addStop500((Expression.ExpressionBuilder) obj);
            case 5:
                return TripInfoMap.addStop750((Expression.ExpressionBuilder) obj);
            case 6:
                return TripInfoMap.addStop1000((Expression.ExpressionBuilder) obj);
            case 7:
                return TripInfoMap.addStop2000((Expression.ExpressionBuilder) obj);
            case 8:
                return TripInfoMap.addStop3000((Expression.ExpressionBuilder) obj);
            case 9:
                return TripInfoMap.addStop4000((Expression.ExpressionBuilder) obj);
            case 10:
                return TripInfoMap.addStop5000((Expression.ExpressionBuilder) obj);
            case 11:
                return TripInfoMap.addSpeedLimitGroupFilter((Expression.ExpressionBuilder) obj);
            case 12:
                return TripInfoMap.addGreaterThanFilter((Expression.ExpressionBuilder) obj);
            case 13:
                return TripInfoMap.addSpeedLimitChangeCheck((Expression.ExpressionBuilder) obj);
            case 14:
                return TripInfoMap.addZoomCheck((Expression.ExpressionBuilder) obj);
            case 15:
                return TripInfoMap.addSchoolRoadCheck((Expression.ExpressionBuilder) obj);
            case 16:
                return TripInfoMap.configureLineLayer((LineLayerDsl) obj);
            case 17:
                return TripInfoMap.configureHeatmapLayer((HeatmapLayerDsl) obj);
            case 18:
                return TripInfoMap.configureAccelerometerLayer((CircleLayerDsl) obj);
            case 19:
                return TripInfoMap.configureSpeedLimitLayer((SymbolLayerDsl) obj);
            case 20:
                // Returns its argument unchanged after getClass rejects null with
                // NullPointerException.
                ExpressionBuilderHolder expressionbuilderholder = (ExpressionBuilderHolder) obj;
                expressionbuilderholder.getClass();
                return expressionbuilderholder;
            case 21:
                return UserRepositoryImpl.formatClaimEntry((Map.Entry) obj);
            case 22:
                // Cases 22 and 23 wrap a boxed Float or Integer, and case 24 casts ScalarValue's
                // value to int and autoboxes the result.
                return new ScalarValue(((Float) obj).floatValue());
            case 23:
                return new ScalarValue(((Integer) obj).intValue());
            case 24:
                return (int) ((ScalarValue) obj).value;
            case 25:
                return new ScalarValue(((FloatValue2) obj).value);
            case 26:
                return new FloatValue2(((ScalarValue) obj).value);
            case 27:
                // The high 32 bits hold x and the low 32 bits hold y, each as raw float bits, so
                // 0x3F800000_40000000 decodes to (1.0, 2.0).
                long j2 = ((PackedOffset2) obj).packed;
                // The int cast keeps only the low 32 bits, so the sign fill from the arithmetic
                // shift never reaches the float.
                return new Offset(Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)));
            case 28:
                Offset offset = (Offset) obj;
                float f2 = offset.x;
                float f3 = offset.y;
                // Masking y's bits stops sign extension from overwriting x when y is negative, and
                // raw bits keep each NaN's bit pattern.
                return new PackedOffset2((Float.floatToRawIntBits(f3) & 4294967295L) | ((long) Float.floatToRawIntBits(f2) << 32));
            default:
                long j3 = ((PackedVector) obj).packed;
                // Reads PackedVector with the same layout as case 27, for index 29, any larger
                // index and all negatives.
                return new Offset(Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (j3 & 4294967295L)));
        }
    }

}
