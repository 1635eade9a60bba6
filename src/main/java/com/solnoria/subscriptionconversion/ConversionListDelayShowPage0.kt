/*
 * Waits 200 milliseconds by suspending the coroutine rather than blocking its thread, then shows
 * the PAGE_0 coachmark.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer
import kotlinx.coroutines.delay as delayMillis

suspend fun CoachmarkRevealer.delayShowPage0() {
    delayMillis(200)
    showCoachmark(Coachmark.PAGE_0)
}
