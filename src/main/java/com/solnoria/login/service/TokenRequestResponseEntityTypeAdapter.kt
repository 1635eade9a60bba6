/*
 * Gson adapter that reads and writes TokenRequestResponseEntity by hand, mapping its six
 * properties to the snake_case keys of a token response.
 */
package com.solnoria.login.service

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Type adapter for the [TokenRequestResponseEntity] type.
 **/
class TokenRequestResponseEntityTypeAdapter : TypeAdapter<TokenRequestResponseEntity>() {
    /**
     * Keys may arrive in any order, and a key seen twice keeps its last value. A key that never
     * appears keeps its default, an empty string or 0 for expiresIn, so a response without
     * refresh_token still yields an entity.
     */
    override fun read(reader: JsonReader): TokenRequestResponseEntity {
        var idToken = ""
        var accessToken = ""
        var refreshToken = ""
        var expiresIn = 0L
        var tokenType = ""
        var scope = ""

        reader.beginObject() // Begin reading the object
        while (reader.hasNext()) {
            val name = reader.nextName()

            when (name) {
                "id_token" -> {
                    // A JSON null here makes nextString throw instead of keeping the default.
                    idToken = reader.nextString()
                }

                "access_token" -> {
                    accessToken = reader.nextString()
                }

                "refresh_token" -> {
                    refreshToken = reader.nextString()
                }

                "expires_in" -> {
                    // nextLong also accepts a quoted number such as "3600".
                    expiresIn = reader.nextLong()
                }

                "token_type" -> {
                    tokenType = reader.nextString()
                }

                "scope" -> {
                    scope = reader.nextString()
                }

                else -> {
                    // Skip values we don't care about parsing
                    reader.skipValue()
                }
            }
        }
        reader.endObject() // End reading the object

        // Create the deserialized object
        return TokenRequestResponseEntity(
            idToken = idToken,
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresIn,
            tokenType = tokenType,
            scope = scope,
        )
    }

    /**
     * Writes all six keys in a fixed order, with expires_in as a JSON number, so read can parse
     * the output back into an equal entity.
     */
    override fun write(
        out: JsonWriter,
        value: TokenRequestResponseEntity,
    ) {
        out.beginObject()
        out.name("id_token").value(value.idToken)
        out.name("access_token").value(value.accessToken)
        out.name("refresh_token").value(value.refreshToken)
        out.name("expires_in").value(value.expiresIn)
        out.name("token_type").value(value.tokenType)
        out.name("scope").value(value.scope)
        out.endObject()
    }
}
