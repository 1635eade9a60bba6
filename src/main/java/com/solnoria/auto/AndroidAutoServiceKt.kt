/*
 * Builds this package's log tag from the AUTO subsystem prefix and the AndroidAutoService name.
 */
@file:JvmName("AndroidAutoServiceKt")

package com.solnoria.auto

import com.solnoria.logging.Logger

internal val TAG = "${Logger.LoggingSubsystem.AUTO.subSystemName}${AndroidAutoService::class.simpleName}"
