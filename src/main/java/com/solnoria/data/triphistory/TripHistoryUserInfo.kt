/*
 * Holds the app, user and phone model identifiers as a kotlinx-serializable record.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
data class TripHistoryUserInfo(val appId: String, val userName: String, val userId: String, val phoneModel: String)
