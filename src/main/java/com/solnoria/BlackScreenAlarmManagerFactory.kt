/*
 * Builds a new BlackScreenAlarmManager per request from caller-supplied parameters plus the
 * scope's Preferences.
 */
package com.solnoria

import android.app.Activity
import android.view.View
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass the View first and the Activity second; destructuring casts by position, so a
 * swapped or missing value fails at creation.
 */
internal val BlackScreenAlarmManagerFactory: (Scope, ParametersHolder) -> BlackScreenAlarmManager =
  { scope, parameters ->
    val (parentView: View, parentActivity: Activity) = parameters
    BlackScreenAlarmManager(
      parentView,
      parentActivity,
      scope.get<Preferences>(),
    )
  }
