/*
 * Static table of descriptor objects, each built once in the class initializer from an indexed
 * reader and an indexed combiner. PropertyPair holds just the two parts, while HandlerSetSource
 * takes an extra leading int, which is 21 in every construction here. resolveOrFalse is a helper
 * that resolves a key against a scope and falls back to Boolean false.
 */
package unnamed;

public abstract class FieldDescriptors {
    public static final PropertyPair descriptorP;
    public static final PropertyPair descriptorQ;
    public static final PropertyPair descriptorR;
    public static final PropertyPair descriptorS;
    public static final HandlerSetSource descriptorT;
    public static final HandlerSetSource descriptorU;
    public static final PropertyPair descriptorV;
    public static final PropertyPair descriptorW;
    public static final PropertyPair descriptorX;
    public static final HandlerSetSource descriptorY;
    public static final HandlerSetSource descriptorZ;
    public static final HandlerSetSource descriptorA;
    public static final HandlerSetSource descriptorAA;
    public static final PropertyPair descriptorAB;
    public static final PropertyPair descriptorAC;
    public static final PropertyPair descriptorAD;
    public static final HandlerSetSource descriptorB;
    public static final HandlerSetSource descriptorC;
    public static final HandlerSetSource descriptorD;
    public static final HandlerSetSource descriptorE;
    public static final HandlerSetSource descriptorF;
    public static final HandlerSetSource descriptorG;
    public static final HandlerSetSource descriptorH;
    public static final HandlerSetSource descriptorI;
    public static final HandlerSetSource descriptorJ;
    public static final HandlerSetSource descriptorK;
    public static final HandlerSetSource descriptorL;
    public static final HandlerSetSource descriptorM;
    public static final HandlerSetSource descriptorN;
    public static final HandlerSetSource descriptorO;

    static {
        // Within this block each KeyReader selector from 0 to 16, each KeyGetter selector from 16
        // to 29 and each KeyMerger selector from 0 to 24 occurs exactly once, so a new descriptor
        // that reuses a selector shares that behaviour with an existing one.
        new HandlerSetSource(
                21,
                new KeyGetter(16),
                new KeyMapper(25));

        // The HandlerSetSource descriptors use either a KeyGetter or a KeyReader as the first part
        // and a KeyMerger or KeyMapper as the second.
        descriptorA = new HandlerSetSource(
                21,
                new KeyGetter(23),
                new KeyMerger(7));

        descriptorB = new HandlerSetSource(
                21,
                new KeyReader(5),
                new KeyMerger(19));

        descriptorC = new HandlerSetSource(
                21,
                new KeyReader(12),
                new KeyMerger(21));

        descriptorD = new HandlerSetSource(
                21,
                new KeyReader(14),
                new KeyMerger(22));

        descriptorE = new HandlerSetSource(
                21,
                new KeyGetter(21),
                new KeyMerger(4));

        descriptorF = new HandlerSetSource(
                21,
                new KeyReader(2),
                new KeyMerger(15));

        descriptorG = new HandlerSetSource(
                21,
                new KeyReader(13),
                new KeyMerger(23));

        descriptorH = new HandlerSetSource(
                21,
                new KeyReader(15),
                new KeyMerger(24));

        // KeyMapper is used as the second part only in the constructions with selectors 24 to 29;
        // every other descriptor pairs with a KeyMerger.
        descriptorI = new HandlerSetSource(
                21,
                new KeyReader(16),
                new KeyMapper(24));

        descriptorJ = new HandlerSetSource(
                21,
                new KeyGetter(17),
                new KeyMapper(26));

        descriptorK = new HandlerSetSource(
                21,
                new KeyGetter(18),
                new KeyMapper(27));

        descriptorL = new HandlerSetSource(
                21,
                new KeyGetter(19),
                new KeyMapper(28));

        descriptorM = new HandlerSetSource(
                21,
                new KeyGetter(20),
                new KeyMapper(29));

        descriptorN = new HandlerSetSource(
                21,
                new KeyGetter(22),
                new KeyMerger(0));

        new HandlerSetSource(
                21,
                new KeyGetter(24),
                new KeyMerger(1));

        descriptorO = new HandlerSetSource(
                21,
                new KeyGetter(25),
                new KeyMerger(2));

        // descriptorP is the only descriptor built from the shared DefaultGetters and
        // DefaultMergers singletons rather than indexed parts.
        descriptorP = new PropertyPair(
                DefaultGetters.INSTANCE,
                DefaultMergers.INSTANCE);

        // PropertyPair descriptors take no leading int, unlike HandlerSetSource.
        descriptorQ = new PropertyPair(
                new KeyGetter(26),
                new KeyMerger(3));

        descriptorR = new PropertyPair(
                new KeyGetter(27),
                new KeyMerger(5));

        descriptorS = new PropertyPair(
                new KeyGetter(28),
                new KeyMerger(6));

        descriptorT = new HandlerSetSource(
                21,
                new KeyGetter(29),
                new KeyMerger(8));

        descriptorU = new HandlerSetSource(
                21,
                new KeyReader(0),
                new KeyMerger(9));

        descriptorV = new PropertyPair(
                new KeyReader(1),
                new KeyMerger(10));

        descriptorW = new PropertyPair(
                new KeyReader(3),
                new KeyMerger(11));

        descriptorX = new PropertyPair(
                new KeyReader(4),
                new KeyMerger(12));

        descriptorY = new HandlerSetSource(
                21,
                new KeyReader(6),
                new KeyMerger(13));

        descriptorZ = new HandlerSetSource(
                21,
                new KeyReader(7),
                new KeyMerger(14));

        descriptorAA = new HandlerSetSource(
                21,
                new KeyReader(8),
                new KeyMerger(16));

        descriptorAB = new PropertyPair(
                new KeyReader(9),
                new KeyMerger(17));

        descriptorAC = new PropertyPair(
                new KeyReader(10),
                new KeyMerger(18));

        descriptorAD = new PropertyPair(
                new KeyReader(11),
                new KeyMerger(20));
    }

    /**
     * Returns the resolved value only when scope is non-null and key.resolve gives a non-null
     * result; otherwise returns false boxed as Boolean. For example, a null scope returns false
     * without calling resolve, so callers must accept a Boolean in place of a missing value.
     */
    public static final Object resolveOrFalse(Object scope, PropertyResolver key, PropertyTarget target) {
        if (scope != null) {
            Object value = key.resolve(target, scope);
            if (value != null) {
                return value;
            }
        }
        // The shared fallback for both a null scope and a null resolution, so callers can't tell
        // those two cases apart.
        return false;
    }
}
