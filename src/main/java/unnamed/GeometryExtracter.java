/*
 * Collects LineString2 components into a collection. Each static helper builds a GeometryExtracter
 * over the caller's collection or a new list, passes it to the geometry's apply, and returns that
 * collection. filter keeps each LineString2 it receives; when convertLines is set, it instead
 * turns a LineStringGeometry into a new LineString2. The toMultiPoint helpers hand the gathered
 * list to the geometry's own factory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GeometryExtracter implements GeometryFilter {
	private boolean convertLines;
	private Collection points;
	
    public GeometryExtracter(Collection points, boolean extractLines) {
    	this.points = points;
    	this.convertLines = extractLines;
    }
    
    public GeometryExtracter(Collection points) {
    	this.convertLines = false;
    	this.points = points;
    }
	
	public static Geometry2 toMultiPoint(Geometry2 geom) {
        return geom.getFactory().createGeometry(listPointsWithLines(geom, false));
    }
	
	public static Geometry2 toMultiPointWithLines(Geometry2 geom, boolean convertLines) {
        return geom.getFactory().createGeometry(listPointsWithLines(geom, convertLines));
    }
    
    /**
     * A geometry that is itself a LineString2 is added directly, and apply is not called on it.
     */
    public static Collection collectPoints(Geometry2 geom, Collection points) {
        if (geom instanceof LineString2) {
            points.add(geom);
            return points;
        }
        geom.apply(new GeometryExtracter(points));
        return points;
    }
    
    public static Collection collectPointsWithLines(Geometry2 geom, Collection points, boolean extractLines) {
        geom.apply(new GeometryExtracter(points, extractLines));
        return points;
    }
    
    /**
     * Results from all the geometries collect in one collection in iteration order. An element
     * that is not a Geometry2 throws ClassCastException.
     */
    public static Collection collectAllPoints(Collection geoms, Collection points) {
        for (Object geom : geoms) {
        	collectPoints((Geometry2) geom, points);
        }
        return points;
    }
    
    public static Collection collectAllPointsWithLines(Collection geoms, Collection points, boolean extractLines) {
        for (Object geom : geoms) {
        	collectPointsWithLines((Geometry2) geom, points, extractLines);
        }
        return points;
    }
    
    public static List listPoints(Geometry2 geom) {
    	return listPointsWithLines(geom, false);
    }
    
    public static List listPointsWithLines(Geometry2 geom, boolean extractLines) {
        List list = new ArrayList();
        geom.apply(new GeometryExtracter(list, extractLines));
        return list;
    }
    
    @Override
    public final void filter(Geometry2 component) {
        // When conversion is enabled, line geometries are rebuilt as LineString2 from their coordinates
        if (convertLines && component instanceof LineStringGeometry) {
        	LineString2 l;
        	GeometryFactory fact = component.getFactory();
        	l = new LineString2(((LineStringGeometry)component).getCoordinateSequence(), fact);
        	this.points.add(l);
        } else if (component instanceof LineString2) {
            points.add(component);
        }
        return;
    }
    
    /**
     * A change here affects only components filtered after the call.
     */
    public final void setConvertLines(boolean extractLines) {
    	this.convertLines = extractLines;
    }
}
