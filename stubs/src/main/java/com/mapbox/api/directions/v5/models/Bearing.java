// Stand-in for mapbox-java 6.x's Bearing (directions models; the served 5.8.0 has none): the heading a route
// waypoint must be approached at, plus or minus a tolerance, both in degrees.
package com.mapbox.api.directions.v5.models;

public final class Bearing {
    private final double angle;
    private final double degrees;

    private Bearing(double angle, double degrees) {
        this.angle = angle;
        this.degrees = degrees;
    }

    public static Builder builder() {
        return new Builder();
    }

    public double angle() {
        return angle;
    }

    public double degrees() {
        return degrees;
    }

    public static final class Builder {
        private Double angle;
        private Double degrees;

        public Builder angle(double angle) {
            this.angle = angle;
            return this;
        }

        public Builder degrees(double degrees) {
            this.degrees = degrees;
            return this;
        }

        public Bearing build() {
            if (angle == null || degrees == null) throw new IllegalStateException("angle and degrees are required");
            return new Bearing(angle, degrees);
        }
    }
}
