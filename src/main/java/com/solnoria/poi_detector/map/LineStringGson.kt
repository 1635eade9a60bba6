/*
 * Builds a shared GsonBuilder whose adapters write a JTS LineString as its WKB string and read
 * that string back through wkbToLineString. It also writes a Duration as an object with "seconds"
 * and "nanos" fields and rebuilds it from those two fields. Callers get a Gson from it by calling
 * create().
 */
package com.solnoria.poi_detector.map

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solnoria.communication.wkbString
import com.solnoria.communication.wkbToLineString
import org.locationtech.jts.geom.LineString
import java.lang.reflect.Type
import java.time.Duration

class LineStringGson {
        companion object {
            /**
             * Kept as a builder, not a built Gson, so callers can register further adapters before
             * create(). Each create() yields a Gson carrying these four registrations.
             */
            val gsonBuilder = GsonBuilder()
                .registerTypeAdapter(
                    LineString::class.java,
                    JsonDeserializer<LineString> { json: JsonElement, type: Type?, jsonDeserializationContext: JsonDeserializationContext? ->
                        json.asString.wkbToLineString
                    }).registerTypeAdapter(
                    LineString::class.java,
                    JsonSerializer<LineString> { src: LineString, typeOfSrc: Type?, context: JsonSerializationContext? ->
                        JsonPrimitive(
                            src.wkbString
                        )
                    }).registerTypeAdapter(
                    Duration::class.java,
                    JsonSerializer<Duration> { src: Duration?, typeOfSrc, context ->
                        src?.let {
                            // Whole seconds and nano-of-second are stored apart, so 1.5 s is
                            // written as seconds 1, nanos 500000000.
                            JsonObject().apply {
                                add("seconds", JsonPrimitive(src.seconds))
                                add("nanos", JsonPrimitive(src.nano))
                            }
                        }
                    }
                )
                .registerTypeAdapter(
                    Duration::class.java,
                    JsonDeserializer<Duration> { json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext? ->
                        if(json != null && !json.isJsonNull && json.asJsonObject.has("seconds") && json.asJsonObject.has("nanos")){
                            // ofSeconds adds the nanos as an adjustment, so an out-of-range value
                            // is carried into seconds: seconds 1 with nanos 1500000000 reads as
                            // 2.5 s.
                            Duration.ofSeconds(
                                json.asJsonObject.get("seconds").asLong,
                                json.asJsonObject.get("nanos").asLong
                            )
                        }else {
                            // JSON null, or an object lacking either field, gives a null Duration
                            // rather than an exception.
                            null
                        }
                    }
                )
    }
}
