package unnamed;

/**
 * Maps the x and y ordinates of each coordinate of a {@link CoordinateSequence}
 * with the given {@link ValueMapper}.
 * The transformation is done in-place.
 */
public class TwoValueMapper implements CoordinateSequenceFilter
{
  private ValueMapper mapper;

  
  public TwoValueMapper(ValueMapper mapper) {
    this.mapper = mapper;
  }

  @Override
  public final void filter(CoordinateSequence seq, int i) {
    // Only ordinates 0 and 1 go through the mapper. Any further ordinates are left as they are.
    double x = seq.getOrdinate(i, 0);
    seq.setOrdinate(i, 0, mapper.map(x));

    double y = seq.getOrdinate(i, 1);
    seq.setOrdinate(i, 1, mapper.map(y));
  }

  @Override
  public final boolean isGeometryChanged() { return true; }

  @Override
  public final boolean isDone() { return false; }

}
