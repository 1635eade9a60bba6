/*
 * Suspending extension that delegates straight to the receiver's revealAll and returns its result.
 */
package com.solnoria.subscriptionconversion

import unnamed.CoachmarkRevealer

suspend fun CoachmarkRevealer.revealFirst() = revealAll()
