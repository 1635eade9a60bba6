/*
 * Point annotation click listener that casts the clicked annotation to a PointAnnotation and
 * leaves the decision to the trip info screen, whose boolean is returned as the click result.
 * Another annotation type would fail the cast with ClassCastException.
 */
package unnamed;

import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.solnoria.ui.tripinfo.FragmentSingleTripInfo;

public final class PointAnnotationClickHandler implements OnPointAnnotationClickListener {
    @Override // com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
    public final boolean onAnnotationClick(Annotation annotation) {
        return FragmentSingleTripInfo.acceptAnnotationClick((PointAnnotation) annotation);
    }
}
