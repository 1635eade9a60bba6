/*
 * One stateless object serves as both an Expected transformer and an Expected error action. As a
 * transformer it maps a Value through transformValue; as an action it hands a String error to
 * handleError.
 */
package com.mapbox.maps.extension.compose.style.sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;

public final class SourcePropertyCallback implements Expected.Transformer, Expected.Action {
    public SourcePropertyCallback() {
    }

    @Override
    public Object invoke(Object obj) {
        return SourceState$collectBuilderProperty$2.transformValue((Value) obj);
    }

    @Override
    public void run(Object obj) {
        // obj must be a String, so this object fits only the error side of an Expected.
        SourceState$launchCollectGeoJsonData$1.handleError((String) obj);
    }
}
