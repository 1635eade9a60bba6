/*
 * Map bitmap widget base that owns a CompositeDisposable for its subscriptions; disposeObservers
 * disposes them while leaving the container usable for new ones.
 */
package com.solnoria.auto.map.ui

import android.graphics.Bitmap

import com.mapbox.maps.renderer.widget.BitmapWidget
import com.mapbox.maps.renderer.widget.WidgetPosition

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseMapWidget(bitmap: Bitmap, position: WidgetPosition) : BitmapWidget(bitmap, position) {
    val compositeDisposable = CompositeDisposable()

    open fun disposeObservers() {
        compositeDisposable.clear()
    }
}
