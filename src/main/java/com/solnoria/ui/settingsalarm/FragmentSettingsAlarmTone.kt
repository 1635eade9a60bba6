package com.solnoria.ui.settingsalarm

/**
 * Internal, so any file in this package resolves an unqualified TAG to this value.
 */
internal const val TAG = "SolnoriaApp" + "FragmentSettingsAlarmTone"
