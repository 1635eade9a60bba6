/*
 * Packs many unrelated single-argument callbacks into one Function1 class, with lambdaId choosing
 * the body at invoke time. Some branches compute small values from their argument: offsets from a
 * packed range, an orientation pair, a split style list, or a recomputed animation duration. The
 * others pass the cast argument straight to a named helper in Room, the tile DAO, the token
 * refresh handler or the trip map's Mapbox style configuration. Each branch casts the argument to
 * the type it expects, so a mismatched lambdaId and argument throw ClassCastException.
 */
package unnamed;

import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.solnoria.poi_detector.tiles.TileDao_Impl;
import com.solnoria.ui.tripinfo.TripInfoMap;
import com.solnoria.ui.usermanagment.TokenRefreshHandler;
import com.solnoria.ui.usermanagment.TokenRefreshRequest;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class SingleArgLambdaAdapter implements Function1 {
    /**
     * Values 0 to 28 select explicit cases; any other value, including negatives, falls into the
     * last heatmap stop branch.
     */
    public final int lambdaId;

    public SingleArgLambdaAdapter(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.lambdaId) {
            case 0: {
                wca textState = (wca) value;
                // Example: if the low 32 bits of f are 10 and d() returns 15, the result is tr2(0,
                // 5); a null d() yields null instead of a tr2.
                Number numD = textState.d();
                // the low 32 bits of the packed range hold its end
                return numD != null ? new tr2(0, numD.intValue() - (int) (textState.f & 4294967295L)) : null;
            }
            case 1: {
                wca textState = (wca) value;
                Number numC = textState.c();
                // Mirror of case 0 with the difference reversed and placed first: low bits 10 and
                // c() of 4 give tr2(6, 0).
                return numC != null ? new tr2((int) (textState.f & 4294967295L) - numC.intValue(), 0) : null;
            }
            case 2: {
                wca textState = (wca) value;
                Number numB = textState.b();
                return numB != null ? new tr2(0, numB.intValue() - (int) (textState.f & 4294967295L)) : null;
            }
            case 3: {
                List list = (List) value;
                // Expects a list with a Float at index 0 and a Boolean at index 1; true selects
                // Vertical.
                en7 orientation = ((Boolean) list.get(1)).booleanValue() ? en7.Vertical : en7.Horizontal;
                return new cda(orientation, ((Float) list.get(0)).floatValue());
            }
            // Cases 4 to 7 ignore their argument and only return Unit.
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8: {
                sv range = (sv) value;
                Object item = range.a;
                if (item instanceof vq5) {
                    uea styles = ((vq5) item).b();
                    // The range is split only when the item is a vq5 whose styles have at least
                    // one of their four fields set; otherwise the list holds the range alone.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        uea currentStyles = ((vq5) range.a).b();
                        gv9 style;
                        // When the style's a field is null, a gv9 built from zeros and nulls
                        // stands in, so the second entry always has a style.
                        if (currentStyles == null || (style = currentStyles.a) == null) {
                            style = new gv9(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        // The added entry reuses the range's b and c, so both entries cover the
                        // same span.
                        return CollectionsKt.arrayListOf(new sv[]{range, new sv(style, range.b, range.c)});
                    }
                }
                return CollectionsKt.arrayListOf(new sv[]{range});
            }
            case 9: {
                va9 registry = (va9) value;
                // Records Unit under the fixed key ra9.A in the given registry and returns the
                // same Unit.
                ua9 key = ra9.A;
                Unit unit = Unit.INSTANCE;
                registry.a(key, unit);
                return unit;
            }
            case 10:
                return TileDao_Impl.runDeleteAll((hv8) value);
            case 11:
                return TileDao_Impl.runGetOutdatedTiles((hv8) value);
            case 12:
                return TokenRefreshHandler.requestIdText((TokenRefreshRequest) value);
            case 13:
                return TokenRefreshHandler.cancelledRequestIdText((TokenRefreshRequest) value);
            case 14: {
                List list = (List) value;
                return new oka(((Number) list.get(0)).floatValue(), ((Number) list.get(1)).floatValue(), ((Number) list.get(2)).floatValue());
            }
            case 15:
                return TransactorKt.a((nv8) value);
            case 16: {
                u79 holder = (u79) value;
                // f is read before and after the tt9 call so the rest runs only when that call
                // changed the duration.
                long previousDuration = holder.f;
                ((tt9) vma.b.getValue()).d(holder, vma.a, holder.g);
                long duration = holder.f;
                if (previousDuration != duration) {
                    n79 animation = holder.n;
                    if (animation != null) {
                        // If the running animation's a is already beyond the new duration,
                        // holder.o() is called instead of updating the animation.
                        if (animation.a > duration) {
                            holder.o();
                        } else {
                            animation.g = duration;
                            if (animation.b == null) {
                                // Example: with e.a(0) returning 0.25 and holder.f equal to 400, h
                                // becomes round(0.75 × 400) = 300.
                                animation.h = MathKt.roundToLong((1.0 - animation.e.a(0)) * holder.f);
                            }
                        }
                    } else if (duration != 0L) {
                        // With no animation, holder.r() runs only for a nonzero new duration.
                        holder.r();
                    }
                }
                return Unit.INSTANCE;
            }
            case 17:
                ((Function0) value).invoke();
                return Unit.INSTANCE;
            case 18:
                return TriggerBasedInvalidationTracker.c((nv8) value);
            case 19:
                return TripInfoMap.configureSource((GeoJsonSource.Builder) value);
            case 20:
                return TripInfoMap.configureClusterSource((GeoJsonSource.Builder) value);
            case 21:
                return TripInfoMap.configureRouteDestinationLayer((SymbolLayerDsl) value);
            case 22:
                return TripInfoMap.configureHeatmapInterpolator((Expression.InterpolatorBuilder) value);
            case 23:
                return TripInfoMap.configureZoomInterpolator((Expression.InterpolatorBuilder) value);
            case 24:
                return TripInfoMap.addHeatmapStop0((Expression.ExpressionBuilder) value);
            case 25:
                return TripInfoMap.addHeatmapStop020((Expression.ExpressionBuilder) value);
            case 26:
                return TripInfoMap.addHeatmapStop040((Expression.ExpressionBuilder) value);
            case 27:
                return TripInfoMap.addHeatmapStop060((Expression.ExpressionBuilder) value);
            case 28:
                return TripInfoMap.addHeatmapStop080((Expression.ExpressionBuilder) value);
            // Reached for lambdaId 29 and for every value outside 0 to 28.
            default:
                return TripInfoMap.addHeatmapStop1((Expression.ExpressionBuilder) value);
        }
    }
}
