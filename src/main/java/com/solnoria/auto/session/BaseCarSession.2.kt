package com.solnoria.auto.session

import androidx.car.app.CarContext
import androidx.car.app.SessionInfo
import androidx.car.app.model.Template
import com.solnoria.auto.screen.utils.CarBaseMapScreenManager
import java.util.WeakHashMap

/**
 * Keys are held weakly, so an entry is dropped once its CarContext is collected; nothing removes
 * entries explicitly.
 */
private val carSessionInfoMap = WeakHashMap<CarContext, SessionInfo>()
/**
 * Null until setCarSessionInfo has been called for this context.
 */
val CarContext.carSessionInfo: SessionInfo?
    get() = carSessionInfoMap[this]

val CarContext.isTest: Boolean
    get() = carSessionInfo?.sessionId?.contains("test") ?: false

val CarContext.isMainDisplay: Boolean
    get() = carSessionInfo?.displayType == SessionInfo.DISPLAY_TYPE_MAIN

val CarContext.sessionId: String?
    get() = carSessionInfo?.sessionId

val CarContext.sessionDisplayType: Int?
    get() = carSessionInfo?.displayType

fun CarContext.supportedTemplateTypes(): Set<Class<out Template?>>? =
    carSessionInfo?.getSupportedTemplates(carAppApiLevel)

fun CarContext.setCarSessionInfo(sessionInfo: SessionInfo) {
    carSessionInfoMap[this] = sessionInfo
}

private val carBaseMapScreenManagerMap = WeakHashMap<CarContext, CarBaseMapScreenManager>()

fun CarContext.setCarBaseMapScreenManager(carBaseMapScreenManager: CarBaseMapScreenManager) {
    carBaseMapScreenManagerMap[this] = carBaseMapScreenManager
}

/**
 * Does nothing when no screen manager has been registered for this context.
 */
internal fun CarContext.updateScreenDimensions() {
    carBaseMapScreenManagerMap[this]?.updateDisplayWidthAndHeight(this)
}
