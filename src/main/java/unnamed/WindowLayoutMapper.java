/*
 * Converts a window layout report into a list of folding features, each with bounds, kind and
 * posture, checked against the current window's metrics. getWindowLayoutInfo picks a metrics
 * calculator by SDK level, computes the window metrics, and passes them with the report to
 * mapWindowLayoutInfo. That method keeps only the folding features mapFoldingFeature accepts;
 * features of other kinds, unknown type or state codes, and bounds that fail the spanning test are
 * dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class WindowLayoutMapper {
    public static FoldingFeatureInfo mapFoldingFeature(WindowMetricsInfo currentWindowMetrics, FoldingFeature foldingFeature) {
        FeatureAttribute type;
        FeatureAttribute state;
        int typeValue = foldingFeature.getType();
        // Type code 1 maps to FOLD and 2 to HINGE; any other code drops the feature.
        if (typeValue != 1) {
            if (typeValue != 2) {
                return null;
            }
            type = FeatureAttribute.HINGE;
        } else {
            type = FeatureAttribute.FOLD;
        }
        int stateValue = foldingFeature.getState();
        // State code 1 maps to FLAT and 2 to HALF_OPENED; any other code drops the feature.
        if (stateValue != 1) {
            if (stateValue != 2) {
                return null;
            }
            state = FeatureAttribute.HALF_OPENED;
        } else {
            state = FeatureAttribute.FLAT;
        }
        FeatureBounds bounds = new FeatureBounds(Objects.requireNonNull(foldingFeature.getBounds()));
        // Example with a 1080 by 2340 window: a 1080 by 0 fold passes, since it is non-empty, full
        // width and not the full window. A 500 by 0 segment fails the full-span test, and 1080 by
        // 2340 fails because it covers the whole window.
        Rect windowBounds = currentWindowMetrics.bounds.toRect();
        // accept non-empty bounds that span the full width or height of the window without covering all of it
        if ((bounds.getHeight() != 0 || bounds.getWidth() != 0)
                && (bounds.getWidth() == windowBounds.width() || bounds.getHeight() == windowBounds.height())
                && (bounds.getWidth() >= windowBounds.width() || bounds.getHeight() >= windowBounds.height())
                && (bounds.getWidth() != windowBounds.width() || bounds.getHeight() != windowBounds.height())) {
            return new FoldingFeatureInfo(new FeatureBounds(Objects.requireNonNull(foldingFeature.getBounds())), type, state);
        }
        return null;
    }

    public static WindowLayoutData mapWindowLayoutInfo(WindowMetricsInfo currentWindowMetrics, WindowLayoutInfo windowLayoutInfo) {
        FoldingFeatureInfo mappedFeature;
        List<DisplayFeature> displayFeatures = windowLayoutInfo.getDisplayFeatures();
        // Only non-null mappings are added, so the result has at most one entry per display
        // feature and may be empty.
        ArrayList arrayList = new ArrayList();
        for (DisplayFeature displayFeature : displayFeatures) {
            if (displayFeature instanceof FoldingFeature) {
                mappedFeature = mapFoldingFeature(currentWindowMetrics, (FoldingFeature) displayFeature);
            } else {
                mappedFeature = null;
            }
            if (mappedFeature != null) {
                arrayList.add(mappedFeature);
            }
        }
        return new WindowLayoutData(arrayList);
    }

    public static WindowLayoutData getWindowLayoutInfo(Context context, WindowLayoutInfo extensionsWindowLayoutInfo) {
        MetricsCompat windowType;
        boolean isApi30;
        MetricsCalculator windowLayoutComponent = ComposerEmptyMarker.METRICS_CALCULATOR;
        MetricsCalculator sidecarWindowLayoutComponent = Api30Metrics.CALCULATOR;
        MetricsCalculator precomputedWindowLayoutComponent = Api34Metrics.CALCULATOR;
        if (Build.VERSION.SDK_INT >= 34) {
            windowType = Api34Metrics.COMPAT;
        } else {
            windowType = ComposerEmptyMarker.METRICS_COMPAT;
        }
        CollectionsKt.arrayListOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
        WindowLayoutData windowLayoutInfo = null;
        if (Build.VERSION.SDK_INT < 30) {
            isApi30 = false;
        } else {
            isApi30 = true;
        }
        // From API 30 the metrics come from the context itself: the Api34Metrics calculator is
        // used at 34 and up, and the Api30Metrics one from 30 to 33.
        if (isApi30) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 34) {
                windowLayoutComponent = precomputedWindowLayoutComponent;
            } else if (i >= 30) {
                windowLayoutComponent = sidecarWindowLayoutComponent;
            }
            return mapWindowLayoutInfo(
                    windowLayoutComponent.computeMetrics(context, windowType), extensionsWindowLayoutInfo);
        } else if (Build.VERSION.SDK_INT >= 29 && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            int i2 = Build.VERSION.SDK_INT;
            if (i2 >= 34) {
                windowLayoutComponent = precomputedWindowLayoutComponent;
            } else if (i2 >= 30) {
                windowLayoutComponent = sidecarWindowLayoutComponent;
            }
            return mapWindowLayoutInfo(
                    windowLayoutComponent.computeActivityMetrics(activity, windowType), extensionsWindowLayoutInfo);
        } else {
            // Below API 29, or on 29 with a non-Activity context, the problem is reported and null
            // is returned, so callers must handle a null result.
            ErrorReporter.report("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
            return windowLayoutInfo;
        }
    }
}
