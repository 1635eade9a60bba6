/*
 * Suspending extension that delegates straight to the receiver's revealAll, returning whatever it
 * returns.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.revealSecond() = revealAll()
