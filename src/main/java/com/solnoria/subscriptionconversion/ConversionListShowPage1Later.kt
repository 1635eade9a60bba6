/*
 * Shows the PAGE_1 coachmark at once, with no delay, through the same call as showPage1.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.showPage1Later() = showCoachmark(Coachmark.PAGE_1)
