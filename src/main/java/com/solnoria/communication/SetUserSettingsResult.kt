/*
 * Maps a settings-save response onto a two-value result, so callers only need to tell a confirmed
 * save from any other outcome.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveSettingsResult
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsResponseDto

enum class SetUserSettingsResult {
	UNDEFINED,
	SUCCESS;

	companion object {
		internal fun fromDto(dto: SaveUserSettingsResponseDto): SetUserSettingsResult {
			// Every result other than SaveSettingsResultOk becomes UNDEFINED, so failures and
			// unrecognised codes are not told apart.
			when(dto.result) {
				SaveSettingsResult.SaveSettingsResultOk -> return SUCCESS
				else -> return UNDEFINED
			}
		}
	}
}
