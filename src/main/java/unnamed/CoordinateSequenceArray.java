/*
 * Stores a coordinate sequence as an array of Coordinate objects plus a dimension and a measure
 * count, implementing CoordinateSequence. Constructors do one of three things: keep a given array
 * as it is, build a sized array of fresh coordinates, or copy another sequence one coordinate at a
 * time. copy and clone build new Coordinate objects filled from the stored ones. Getters index
 * straight into the array, so an out-of-range index throws ArrayIndexOutOfBoundsException.
 * toCoordinateArray returns the internal array itself, so changes made through it show up in the
 * sequence.
 */
package unnamed;

import java.io.Serializable;

public class CoordinateSequenceArray implements CoordinateSequence, Serializable {
   private static final long SERIAL_VERSION_UID = -915438501601840650L;
   private Coordinate[] coordinates;
   /**
    * Defaults to 3 ordinates and no measures. The size-only constructor and the null-source case
    * keep these defaults.
    */
   private int dimension = 3;
   private int measures = 0;

   public CoordinateSequenceArray(Coordinate[] coordinates, int dimension) {
      this(coordinates, dimension, CoordinateArrays.measures(coordinates));
   }

   public CoordinateSequenceArray(Coordinate[] coordinates, int dimension, int measures) {
      this.dimension = dimension;
      this.measures = measures;
      // A null array becomes an empty one, so size() returns 0 and toString gives "()".
      if (coordinates == null) {
         this.coordinates = new Coordinate[0];
      } else {
         // The caller's array is kept, not copied, so later changes to it are visible through this
         // sequence.
         this.coordinates = coordinates;
      }

   }

   public CoordinateSequenceArray(int size) {
      // Uses the default dimension 3 and zero measures, and fills each slot with a plain new
      // Coordinate().
      this.coordinates = new Coordinate[size];

      for(int index = 0; index < size; ++index) {
         this.coordinates[index] = new Coordinate();
      }

   }

   public CoordinateSequenceArray(int size, int dimension) {
      this.coordinates = new Coordinate[size];
      this.dimension = dimension;

      for(int index = 0; index < size; ++index) {
         // Each slot is created for the given dimension with zero measures, matching the measures
         // field, which stays 0.
         this.coordinates[index] = Coordinates.create(dimension, 0);
      }

   }

   public CoordinateSequenceArray(int size, int dimension, int measures) {
      this.coordinates = new Coordinate[size];
      this.dimension = dimension;
      this.measures = measures;

      for(int index = 0; index < size; ++index) {
         // createCoordinate runs after dimension and measures are assigned, so it sees the values
         // passed to this constructor.
         this.coordinates[index] = this.createCoordinate();
      }

   }

   public CoordinateSequenceArray(Coordinate[] coordinates) {
      this(coordinates, CoordinateArrays.dimension(coordinates), CoordinateArrays.measures(coordinates));
   }

   public CoordinateSequenceArray(CoordinateSequence source) {
      // A null source gives an empty sequence with the default dimension 3 and zero measures.
      if (source == null) {
         this.coordinates = new Coordinate[0];
      } else {
         this.dimension = source.getDimension();
         this.measures = source.getMeasures();
         this.coordinates = new Coordinate[source.size()];

         for(int index = 0; index < this.coordinates.length; ++index) {
            this.coordinates[index] = source.getCoordinateCopy(index);
         }

      }
   }

   @Override
   public final CoordinateSequenceArray copy() {
      Coordinate[] copies = new Coordinate[this.coordinates.length];

      for(int index = 0; index < this.coordinates.length; ++index) {
         // A fresh coordinate built for this sequence's dimension and measures takes the stored
         // values through setCoordinate. As a result, the copy is built from new Coordinate
         // objects rather than the stored ones.
         Coordinate copy = this.createCoordinate();
         copy.setCoordinate(this.coordinates[index]);
         copies[index] = copy;
      }

      return new CoordinateSequenceArray(copies, this.dimension, this.measures);
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   @Override
   public final Coordinate getCoordinate(int index) {
      // Returns the stored object itself, so changing it changes the sequence. getCoordinateCopy
      // is the variant that builds a new object.
      return this.coordinates[index];
   }

   @Override
   public final int getDimension() {
      return this.dimension;
   }

   @Override
   public final Coordinate getCoordinateCopy(int index) {
      Coordinate copy = this.createCoordinate();
      copy.setCoordinate(this.coordinates[index]);
      return copy;
   }

   @Override
   public final void getCoordinate(int index, Coordinate target) {
      target.setCoordinate(this.coordinates[index]);
   }

   @Override
   public final int getMeasures() {
      return this.measures;
   }

   @Override
   public final void setOrdinate(int index, int ordinateIndex, double value) {
      // Ordinates 0 and 1 are written straight to the x and y fields. Any other index is left to
      // Coordinate.setOrdinate.
      if (ordinateIndex == 0) {
         this.coordinates[index].x = value;
      } else if (ordinateIndex != 1) {
         this.coordinates[index].setOrdinate(ordinateIndex, value);
      } else {
         this.coordinates[index].y = value;
      }

   }

   @Override
   public final double getOrdinate(int index, int ordinateIndex) {
      // Same split as setOrdinate: index 0 reads x, index 1 reads y, and any other index goes
      // through Coordinate.getOrdinate.
      return ordinateIndex != 0 ? (ordinateIndex != 1 ? this.coordinates[index].getOrdinate(ordinateIndex) : this.coordinates[index].y) : this.coordinates[index].x;
   }

   @Override
   public final double getM(int index) {
      // When hasM() is false the coordinate isn't read at all and NaN is returned.
      return this.hasM() ? this.coordinates[index].getM() : Double.NaN;
   }

   @Override
   public final Coordinate[] toCoordinateArray() {
      return this.coordinates;
   }

   @Override
   public final int size() {
      return this.coordinates.length;
   }

   @Override
   public final double getX(int index) {
      return this.coordinates[index].x;
   }

   @Override
   public final double getY(int index) {
      return this.coordinates[index].y;
   }

   @Override
   public final double getZ(int index) {
      // When hasZ() is false the result is NaN without reading the coordinate.
      return this.hasZ() ? this.coordinates[index].getZ() : Double.NaN;
   }

   @Override
   public final Envelope expandEnvelope(Envelope envelope) {
      for(int index = 0; index < this.coordinates.length; ++index) {
         // Grows the passed envelope in place and returns that same object. An empty sequence
         // returns it unchanged.
         envelope.expandToInclude(this.coordinates[index]);
      }

      return envelope;
   }

   @Override
   public final String toString() {
      if (this.coordinates.length > 0) {
         // 17 characters per coordinate is only the starting capacity. The builder grows if the
         // text turns out longer.
         StringBuilder builder = new StringBuilder(this.coordinates.length * 17);
         builder.append('(');
         builder.append(this.coordinates[0]);

         // The first coordinate is written before the loop, so a separator goes only between
         // items. For example, two points print as "(a, b)".
         for(int index = 1; index < this.coordinates.length; ++index) {
            builder.append(", ");
            builder.append(this.coordinates[index]);
         }

         builder.append(')');
         return builder.toString();
      } else {
         return "()";
      }
   }
}
