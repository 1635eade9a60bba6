/*
 * Room type converters that store a Geometry as JSON text and a PoiType as its enum name. Both
 * directions of the geometry conversion go through one Gson instance held by the converter object.
 * That instance sends Geometry to GeometryAdapter, which writes or reads the type, headings,
 * radius, center, optional centroid and path. Each Point is then handed to PointAdapter, which
 * reduces it to an {x, y} object. On reading, the path is rebuilt through a fallback chain, so a
 * geometry always comes back with at least one point.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solnoria.geospatial.SpatialConstants.GEOMETRY_FACTORY
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.PoiType
import java.lang.reflect.Type
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point

class TileTypeConverters {
    /**
     * Special floating-point values are enabled so that NaN or infinite headings, radius or
     * coordinates are written as JSON rather than making Gson throw.
     */
    private val gson: Gson = GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .registerTypeAdapter(Geometry::class.java, GeometryAdapter())
        .registerTypeAdapter(Point::class.java, PointAdapter())
        .create()

    @TypeConverter
    fun fromGeometry(geometry: Geometry): String {
        return gson.toJson(geometry)
    }

    @TypeConverter
    fun toGeometry(value: String): Geometry {
        return gson.fromJson(value, Geometry::class.java)
    }

    @TypeConverter
    fun fromPoiType(poiType: PoiType): String {
        return poiType.name
    }

    @TypeConverter
    fun toPoiType(value: String): PoiType {
        // Any stored name that matches no current PoiType constant makes valueOf throw
        // IllegalArgumentException, and it is read as UNKNOWN instead of failing the row.
        return try {
            PoiType.valueOf(value)
        } catch (e: IllegalArgumentException) {
            PoiType.UNKNOWN
        }
    }

    class GeometryAdapter : JsonSerializer<Geometry>, JsonDeserializer<Geometry> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry {
            val jsonObject = json.asJsonObject
            val geometry = Geometry()
            
            // Deserializar type
            if (jsonObject.has("type")) {
                val typeStr = jsonObject.get("type").asString
                geometry.type = GeometryType.valueOf(typeStr)
            }
            
            // Deserializar headings
            if (jsonObject.has("firstHeading")) {
                geometry.setFirstHeading(jsonObject.get("firstHeading").asFloat)
            }
            if (jsonObject.has("lastHeading")) {
                geometry.setLastHeading(jsonObject.get("lastHeading").asFloat)
            }
            
            // Deserializar radius
            if (jsonObject.has("radius")) {
                geometry.radius = jsonObject.get("radius").asDouble
            }
            
            // Deserializar path
            val pathArray = when {
                jsonObject.has("path") -> jsonObject.getAsJsonArray("path")
                else -> null
            }
            var pathFilled = false
            // The path is rebuilt from the first source that yields data: a non-empty path, then
            // centerX/centerY, then centroid, then the origin. For example, an empty path with
            // centerX 2.0 and centerY 3.0 gives a single point at (2.0, 3.0). Because serialize
            // always writes the center, a stored geometry with an empty path comes back with one
            // point at its center.
            if (pathArray != null && pathArray.size() > 0) {
                pathArray.forEach { pointJson ->
                    val point = context.deserialize<Point>(pointJson, Point::class.java)
                    geometry.add(point)
                }
                pathFilled = true
            }

            // Sin path: usar centerX/centerY
            if (!pathFilled && jsonObject.has("centerX") && jsonObject.has("centerY")) {
                val x = jsonObject.get("centerX").asDouble
                val y = jsonObject.get("centerY").asDouble
                geometry.add(GEOMETRY_FACTORY.createPoint(Coordinate(x, y)))
                pathFilled = true
            }

            // Sin centro: usar centroid como único punto
            if (!pathFilled && jsonObject.has("centroid")) {
                val center = context.deserialize<Point>(jsonObject.get("centroid"), Point::class.java)
                geometry.add(center)
                pathFilled = true
            }

            // Punto por defecto en el origen
            if (!pathFilled) {
                // This is reached only when none of the sources exist, so at least one point is
                // always added.
                geometry.add(GEOMETRY_FACTORY.createPoint(Coordinate(0.0, 0.0)))
            }

            // Deserializar centroid
            if (jsonObject.has("centroid")) {
                // The centroid is read independently of the path. When it was also the fallback
                // point, it is deserialized twice, giving two separate Point objects.
                geometry.centroid = context.deserialize<Point>(jsonObject.get("centroid"), Point::class.java)
            }
            
            return geometry
        }

        override fun serialize(src: Geometry, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()
            
            // Serializar type
            src.type?.let { jsonObject.addProperty("type", it.name) }
            
            // Serializar headings
            jsonObject.addProperty("firstHeading", src.firstHeading.toDouble())
            // The headings are floats widened to doubles for JSON, and deserialize reads them back
            // with asFloat.
            jsonObject.addProperty("lastHeading", src.lastHeading.toDouble())
            
            // Serializar radius
            jsonObject.addProperty("radius", src.radius)

            // Serializar centro
            val center = src.getCenter()
            // The center is always written, even though a reader uses it only when the path is
            // empty.
            jsonObject.addProperty("centerX", center.x)
            jsonObject.addProperty("centerY", center.y)

            // Serializar centroid opcional
            src.centroid?.let {
                // The centroid is omitted when it is null, and deserialize then leaves whatever
                // value a new Geometry has.
                jsonObject.add("centroid", context.serialize(it, Point::class.java))
            }
            
            // Serializar path
            val pathArray = JsonArray()
            src.path.forEach { point ->
                pathArray.add(context.serialize(point, Point::class.java))
            }
            jsonObject.add("path", pathArray)
            
            return jsonObject
        }
    }

    /**
     * Only x and y survive a round trip; any other coordinate values are dropped, because points
     * are rebuilt from a two-value Coordinate.
     */
    class PointAdapter : JsonSerializer<Point>, JsonDeserializer<Point> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Point {
            val jsonObject = json.asJsonObject
            val x = jsonObject.get("x").asDouble
            val y = jsonObject.get("y").asDouble
            return GEOMETRY_FACTORY.createPoint(Coordinate(x, y))
        }

        override fun serialize(src: Point, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("x", src.getX())
            jsonObject.addProperty("y", src.getY())
            return jsonObject
        }
    }
}
