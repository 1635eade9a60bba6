/*
 * Suspending extension that shows the PAGE_0 coachmark right away, with no delay before it.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.showPage0() = showCoachmark(Coachmark.PAGE_0)
