/*
 * Holds upper-case Well-Known Text keywords: seven geometry type names, LINEARRING, the EMPTY
 * marker and the coordinate dimension tags.
 */
package unnamed;

public class WktKeywords {
    public static final String POINT = "POINT";
    public static final String LINE_STRING = "LINESTRING";
    public static final String POLYGON = "POLYGON";
    public static final String MULTI_POINT = "MULTIPOINT";
    public static final String MULTI_LINE_STRING = "MULTILINESTRING";
    public static final String MULTI_POLYGON = "MULTIPOLYGON";
    public static final String GEOMETRY_COLLECTION = "GEOMETRYCOLLECTION";
    public static final String LINEAR_RING = "LINEARRING";
    public static final String EMPTY = "EMPTY";
    /**
     * In Well-Known Text, Z marks elevation, M marks a measure value, and ZM marks both.
     */
    public static final String Z = "Z";
    public static final String M = "M";
    public static final String ZM = "ZM";
}
