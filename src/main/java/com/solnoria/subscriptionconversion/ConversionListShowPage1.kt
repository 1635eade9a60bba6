/*
 * Suspending extension that asks the receiver to show the PAGE_1 coachmark right away.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.showPage1() = showCoachmark(Coachmark.PAGE_1)
