/*
 * Shows the PAGE_0 coachmark right away through the same call that showPage0 makes.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.showPage0Nested() = showCoachmark(Coachmark.PAGE_0)
