// Stand-in for the Mapbox style layer property values (not served): each carries its style name.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Mapbox also has the four corner anchors, such as TOP_LEFT, for icons and text; these stubs have
 * only five.
 */
enum class IconAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }

enum class TextAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }

enum class IconRotationAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }

enum class IconTextFit(val value: String) { NONE("none"), WIDTH("width"), HEIGHT("height"), BOTH("both") }

enum class SymbolPlacement(val value: String) { POINT("point"), LINE("line"), LINE_CENTER("line-center") }

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }

enum class ProjectionName(val value: String) { MERCATOR("mercator"), GLOBE("globe") }
