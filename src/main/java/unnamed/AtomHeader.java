package unnamed;

import java.nio.charset.StandardCharsets;

public final class AtomHeader implements Atom {

  public int type;
  public long size;
  public int minHeaderSize;
  // selects the toString form: 0 describes an atom size that is too small
  public final int kind;

  public AtomHeader() {
    // The no-argument form leaves all fields at zero and uses the default toString.
    this.kind = 1;
  }

  /**
   * @param type See {@link #type}.
   * @param size See {@link #size}.
   * @param minHeaderSize See {@link #minHeaderSize}.
   */
  public AtomHeader(int type, long size, int minHeaderSize) {
    // Kind 0 selects the AtomSizeTooSmall description in toString.
    this.kind = 0;
    this.type = type;
    this.size = size;
    this.minHeaderSize = minHeaderSize;
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 0:
        {
          StringBuilder builder = new StringBuilder("AtomSizeTooSmall{type=");
          // the type is four ASCII characters packed into an int
          StringBuilder builder1 = builder.append(new String(IntBytes.toByteArray(type), StandardCharsets.US_ASCII))
              .append(", size=").append(size).append(", minHeaderSize=");
          return StringBuilders.appendAndToString(minHeaderSize, "}", builder1);
        }
      default:
        return super.toString();
    }
  }
}
