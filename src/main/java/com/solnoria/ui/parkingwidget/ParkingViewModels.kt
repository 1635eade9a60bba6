package com.solnoria.ui.parkingwidget

import java.time.format.DateTimeFormatter

/**
 * Pattern symbols used below:
 *
 * Field -> Symbol (pattern)
 * - Hour in day (0-23) -> H (HH)
 * - Hour in day (1-12) -> h (hh)
 * - Minute in hour -> m (mm)
 */
internal val FORMAT_24_HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
/**
 * There is no AM/PM marker, so 13:30 and 01:30 both print as 01:30.
 */
internal val FORMAT_12_HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm")
