/*
 * Suspending extension that delegates straight to the receiver's revealAll and passes back its
 * result.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.revealThird() = revealAll()
