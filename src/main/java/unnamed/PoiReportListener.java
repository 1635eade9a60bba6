/*
 * Handles a car screen result by passing it, with the captured alert manager, view model and POI,
 * to one of two ConfirmAlertManager static handlers. Which handler runs is fixed by the variant
 * given at construction.
 */
package unnamed;

import androidx.car.app.OnScreenResultListener;

import com.solnoria.auto.alarms.alerts.confirm.ConfirmAlertManager;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.report.PoiReportingViewModel;

public final class PoiReportListener implements OnScreenResultListener {
    public final int variant;
    public final ConfirmAlertManager manager;
    public final PoiReportingViewModel viewModel;
    public final Poi poi;

    public PoiReportListener(ConfirmAlertManager confirmAlertManager, PoiReportingViewModel poiReportingViewModel, Poi poi, int i) {
        this.variant = i;
        this.manager = confirmAlertManager;
        this.viewModel = poiReportingViewModel;
        this.poi = poi;
    }

    @Override // androidx.car.app.OnScreenResultListener
    public final void onScreenResult(Object obj) {
        int i = this.variant;
        Poi poi = this.poi;
        PoiReportingViewModel poiReportingViewModel = this.viewModel;
        ConfirmAlertManager confirmAlertManager = this.manager;
        // Variant 0 goes to onConfirmRoadSideChoiceResult; any other value goes to
        // onConfirmRoadSideChoice. Both receive the raw result object unchanged.
        switch (i) {
            case 0:
                ConfirmAlertManager.onConfirmRoadSideChoiceResult(confirmAlertManager, poiReportingViewModel, poi, obj);
                return;
            default:
                ConfirmAlertManager.onConfirmRoadSideChoice(confirmAlertManager, poiReportingViewModel, poi, obj);
                return;
        }
    }
}
