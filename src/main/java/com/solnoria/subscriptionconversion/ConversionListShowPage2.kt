/*
 * Suspending extension that has the receiver show the PAGE_2 coachmark with no delay.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.showPage2() = showCoachmark(Coachmark.PAGE_2)
