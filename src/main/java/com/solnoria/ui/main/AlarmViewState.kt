/*
 * Models the alarm shown in the main UI: Clear for none, or one of four alarm kinds, each carrying
 * a single string.
 */
package com.solnoria.ui.main

sealed class AlarmViewState {

    object Clear : AlarmViewState()

    data class SchoolRoadAlarmViewState(val test: String) : AlarmViewState()

    data class AverageSpeedAlarmViewState(val test2: String) : AlarmViewState()

    data class AnimalAlarmViewState(val test3: String) : AlarmViewState()

    data class OtherAlarmViewState(val test4: String) : AlarmViewState()
}
