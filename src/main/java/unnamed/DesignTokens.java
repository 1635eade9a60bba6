/*
 * Defines thirty numbered text-style token sets as static constants, each with a shape, a size, a
 * text size, a spacing and a Color field typed FontWeight, and the static initializer fills all of
 * them once. Every level shares FontSpec.defaultShape, sizes come from dp, text sizes from sp and
 * spacing mostly from dp, while colors come from three ColorPalette entries. Levels 4 to 9 share
 * size and text size with 19 to 24 but differ in color and spacing, and levels 10 to 12 differ
 * from 25 to 27 only in color.
 */
package unnamed;

public abstract class DesignTokens {
    /**
     * Fields are declared in lexicographic name order, so Level1 comes after Level19; the static
     * block assigns them by level number, and the order here has no effect on values.
     */
    public static final FontWeight Level10Color;

    /**
     * Each level has five blank finals that the static block must assign exactly once; leaving one
     * out or assigning one twice fails compilation.
     */
    public static final long Level10Size;

    public static final SizeToken Level10Shape;

    public static final long Level10Spacing;

    public static final long Level10TextSize;

    public static final FontWeight Level11Color;

    public static final long Level11Size;

    public static final SizeToken Level11Shape;

    public static final long Level11Spacing;

    public static final long Level11TextSize;

    public static final FontWeight Level12Color;

    public static final long Level12Size;

    public static final SizeToken Level12Shape;

    public static final long Level12Spacing;

    public static final long Level12TextSize;

    public static final FontWeight Level13Color;

    public static final long Level13Size;

    public static final SizeToken Level13Shape;

    public static final long Level13Spacing;

    public static final long Level13TextSize;

    public static final FontWeight Level14Color;

    public static final long Level14Size;

    public static final SizeToken Level14Shape;

    public static final long Level14Spacing;

    public static final long Level14TextSize;

    public static final FontWeight Level15Color;

    public static final long Level15Size;

    public static final SizeToken Level15Shape;

    public static final long Level15Spacing;

    public static final long Level15TextSize;

    public static final FontWeight Level16Color;

    public static final long Level16Size;

    public static final SizeToken Level16Shape;

    public static final long Level16Spacing;

    public static final long Level16TextSize;

    public static final FontWeight Level17Color;

    public static final long Level17Size;

    public static final SizeToken Level17Shape;

    public static final long Level17Spacing;

    public static final long Level17TextSize;

    public static final FontWeight Level18Color;

    public static final long Level18Size;

    public static final SizeToken Level18Shape;

    public static final long Level18Spacing;

    public static final long Level18TextSize;

    public static final FontWeight Level19Color;

    public static final long Level19Size;

    public static final SizeToken Level19Shape;

    public static final long Level19Spacing;

    public static final long Level19TextSize;

    public static final FontWeight Level1Color;

    public static final long Level1Size;

    public static final SizeToken Level1Shape;

    public static final long Level1Spacing;

    public static final long Level1TextSize;

    public static final FontWeight Level20Color;

    public static final long Level20Size;

    public static final SizeToken Level20Shape;

    public static final long Level20Spacing;

    public static final long Level20TextSize;

    public static final FontWeight Level21Color;

    public static final long Level21Size;

    public static final SizeToken Level21Shape;

    public static final long Level21Spacing;

    public static final long Level21TextSize;

    public static final FontWeight Level22Color;

    public static final long Level22Size;

    public static final SizeToken Level22Shape;

    public static final long Level22Spacing;

    public static final long Level22TextSize;

    public static final FontWeight Level23Color;

    public static final long Level23Size;

    public static final SizeToken Level23Shape;

    public static final long Level23Spacing;

    public static final long Level23TextSize;

    public static final FontWeight Level24Color;

    public static final long Level24Size;

    public static final SizeToken Level24Shape;

    public static final long Level24Spacing;

    public static final long Level24TextSize;

    public static final FontWeight Level25Color;

    public static final long Level25Size;

    public static final SizeToken Level25Shape;

    public static final long Level25Spacing;

    public static final long Level25TextSize;

    public static final FontWeight Level26Color;

    public static final long Level26Size;

    public static final SizeToken Level26Shape;

    public static final long Level26Spacing;

    public static final long Level26TextSize;

    public static final FontWeight Level27Color;

    public static final long Level27Size;

    public static final SizeToken Level27Shape;

    public static final long Level27Spacing;

    public static final long Level27TextSize;

    public static final FontWeight Level28Color;

    public static final long Level28Size;

    public static final SizeToken Level28Shape;

    public static final long Level28Spacing;

    public static final long Level28TextSize;

    public static final FontWeight Level29Color;

    public static final long Level29Size;

    public static final SizeToken Level29Shape;

    public static final long Level29Spacing;

    public static final long Level29TextSize;

    public static final FontWeight Level2Color;

    public static final long Level2Size;

    public static final SizeToken Level2Shape;

    public static final long Level2Spacing;

    public static final long Level2TextSize;

    public static final FontWeight Level30Color;

    public static final long Level30Size;

    public static final SizeToken Level30Shape;

    public static final long Level30Spacing;

    public static final long Level30TextSize;

    public static final FontWeight Level3Color;

    public static final long Level3Size;

    public static final SizeToken Level3Shape;

    public static final long Level3Spacing;

    public static final long Level3TextSize;

    public static final FontWeight Level4Color;

    public static final long Level4Size;

    public static final SizeToken Level4Shape;

    public static final long Level4Spacing;

    public static final long Level4TextSize;

    public static final FontWeight Level5Color;

    public static final long Level5Size;

    public static final SizeToken Level5Shape;

    public static final long Level5Spacing;

    public static final long Level5TextSize;

    public static final FontWeight Level6Color;

    public static final long Level6Size;

    public static final SizeToken Level6Shape;

    public static final long Level6Spacing;

    public static final long Level6TextSize;

    public static final FontWeight Level7Color;

    public static final long Level7Size;

    public static final SizeToken Level7Shape;

    public static final long Level7Spacing;

    public static final long Level7TextSize;

    public static final FontWeight Level8Color;

    public static final long Level8Size;

    public static final SizeToken Level8Shape;

    public static final long Level8Spacing;

    public static final long Level8TextSize;

    public static final FontWeight Level9Color;

    public static final long Level9Size;

    public static final SizeToken Level9Shape;

    public static final long Level9Spacing;

    public static final long Level9TextSize;

    static {
        // Three palette entries cover all thirty Color fields: primary for levels 25 to 27, 29 and
        // 30, tertiary (below) for 1 to 9 and 13, and secondary for the rest.
        FontWeight fontweight = ColorPalette.primary;
        // One shape object is assigned to every level, so all the Shape fields refer to the same
        // instance.
        SizeToken fontspec = FontSpec.defaultShape;
        // Level 1: 24 dp size, 16 sp text, 0.5 dp spacing, tertiary color.
        Level1Shape = fontspec;
        Level1Size = DimensionUtils.dp(24.0d);
        Level1TextSize = DimensionUtils.sp(16);
        Level1Spacing = DimensionUtils.dp(0.5d);
        FontWeight fontweight2 = ColorPalette.tertiary;
        Level1Color = fontweight2;
        // Level 2: 20 and 14 with 0.2 dp spacing; level 15 has the same sizes but 0.1 dp.
        Level2Shape = fontspec;
        Level2Size = DimensionUtils.dp(20.0d);
        Level2TextSize = DimensionUtils.sp(14);
        Level2Spacing = DimensionUtils.dp(0.2d);
        Level2Color = fontweight2;
        // Level 3: 16 and 12 with 0.4 dp spacing, the same numbers as level 18, but tertiary
        // rather than secondary.
        Level3Shape = fontspec;
        Level3Size = DimensionUtils.dp(16.0d);
        Level3TextSize = DimensionUtils.sp(12);
        Level3Spacing = DimensionUtils.dp(0.4d);
        Level3Color = fontweight2;
        // Level 4 has the largest pair, 64 dp and 57 sp, and the only negative spacing, -0.2,
        // which is produced by negating dp(0.2) below.
        Level4Shape = fontspec;
        Level4Size = DimensionUtils.dp(64.0d);
        Level4TextSize = DimensionUtils.sp(57);
        // Negated 0.2 spacing, keeping the unit bits of the packed value.
        long spacing = DimensionUtils.dp(0.2d);
        DimensionUtils.checkUnit(spacing);
        // The mask keeps bits 32 to 39 of the dp value and drops every other bit, so only those
        // bits and the negated value reach pack.
        Level4Spacing = DimensionUtils.pack(-PackedUnits.getValue(spacing), spacing & 0xff00000000L);
        Level4Color = fontweight2;
        // Levels 5 to 9 step sizes down from 52/45 to 32/24 with zero dp spacing, and the same
        // pairs recur at levels 20 to 24.
        Level5Shape = fontspec;
        Level5Size = DimensionUtils.dp(52.0d);
        Level5TextSize = DimensionUtils.sp(45);
        Level5Spacing = DimensionUtils.dp(0.0d);
        Level5Color = fontweight2;
        // Level 6: 44 dp and 36 sp.
        Level6Shape = fontspec;
        Level6Size = DimensionUtils.dp(44.0d);
        Level6TextSize = DimensionUtils.sp(36);
        Level6Spacing = DimensionUtils.dp(0.0d);
        Level6Color = fontweight2;
        // Level 7: 40 dp and 32 sp.
        Level7Shape = fontspec;
        Level7Size = DimensionUtils.dp(40.0d);
        Level7TextSize = DimensionUtils.sp(32);
        Level7Spacing = DimensionUtils.dp(0.0d);
        Level7Color = fontweight2;
        // Level 8: 36 dp and 28 sp.
        Level8Shape = fontspec;
        Level8Size = DimensionUtils.dp(36.0d);
        Level8TextSize = DimensionUtils.sp(28);
        Level8Spacing = DimensionUtils.dp(0.0d);
        Level8Color = fontweight2;
        // Level 9: 32 dp and 24 sp, the last tertiary level before 13.
        Level9Shape = fontspec;
        Level9Size = DimensionUtils.dp(32.0d);
        Level9TextSize = DimensionUtils.sp(24);
        Level9Spacing = DimensionUtils.dp(0.0d);
        Level9Color = fontweight2;
        // Level 10 starts the secondary-colored run with 20 and 14 and 0.1 dp spacing; level 25
        // matches it exactly except for its primary color.
        Level10Shape = fontspec;
        Level10Size = DimensionUtils.dp(20.0d);
        Level10TextSize = DimensionUtils.sp(14);
        Level10Spacing = DimensionUtils.dp(0.1d);
        FontWeight fontweight3 = ColorPalette.secondary;
        Level10Color = fontweight3;
        // Level 11: 16 and 12 with 0.5 dp spacing, mirrored by level 26.
        Level11Shape = fontspec;
        Level11Size = DimensionUtils.dp(16.0d);
        Level11TextSize = DimensionUtils.sp(12);
        Level11Spacing = DimensionUtils.dp(0.5d);
        Level11Color = fontweight3;
        // Level 12 differs from level 11 only in its 11 sp text size, and level 27 repeats it.
        Level12Shape = fontspec;
        Level12Size = DimensionUtils.dp(16.0d);
        Level12TextSize = DimensionUtils.sp(11);
        Level12Spacing = DimensionUtils.dp(0.5d);
        Level12Color = fontweight3;
        // Level 13 breaks the secondary run with tertiary color: 28 and 22 with zero dp spacing,
        // whereas level 28 uses sp(0).
        Level13Shape = fontspec;
        Level13Size = DimensionUtils.dp(28.0d);
        Level13TextSize = DimensionUtils.sp(22);
        Level13Spacing = DimensionUtils.dp(0.0d);
        Level13Color = fontweight2;
        // Level 14: 24 and 16 with 0.2 dp; level 29 keeps these sizes but uses 0.15 dp.
        Level14Shape = fontspec;
        Level14Size = DimensionUtils.dp(24.0d);
        Level14TextSize = DimensionUtils.sp(16);
        Level14Spacing = DimensionUtils.dp(0.2d);
        Level14Color = fontweight3;
        // Level 15: 20 and 14 with 0.1 dp, repeated by level 30 in primary color.
        Level15Shape = fontspec;
        Level15Size = DimensionUtils.dp(20.0d);
        Level15TextSize = DimensionUtils.sp(14);
        Level15Spacing = DimensionUtils.dp(0.1d);
        Level15Color = fontweight3;
        // Levels 16 to 18 step through 24/16, 20/14 and 16/12 with spacings of 0.15, 0.25 and 0.4
        // dp.
        Level16Shape = fontspec;
        Level16Size = DimensionUtils.dp(24.0d);
        Level16TextSize = DimensionUtils.sp(16);
        Level16Spacing = DimensionUtils.dp(0.15d);
        Level16Color = fontweight3;
        // Level 17 has the only 0.25 dp spacing.
        Level17Shape = fontspec;
        Level17Size = DimensionUtils.dp(20.0d);
        Level17TextSize = DimensionUtils.sp(14);
        Level17Spacing = DimensionUtils.dp(0.25d);
        Level17Color = fontweight3;
        // Level 18 matches level 3 in every number.
        Level18Shape = fontspec;
        Level18Size = DimensionUtils.dp(16.0d);
        Level18TextSize = DimensionUtils.sp(12);
        Level18Spacing = DimensionUtils.dp(0.4d);
        Level18Color = fontweight3;
        // Levels 19 to 24 repeat the size pairs of levels 4 to 9 but take sp(0) spacing, whose
        // packed value comes from sp rather than dp.
        Level19Shape = fontspec;
        Level19Size = DimensionUtils.dp(64.0d);
        Level19TextSize = DimensionUtils.sp(57);
        Level19Spacing = DimensionUtils.sp(0);
        Level19Color = fontweight3;
        // Level 20: 52 dp and 45 sp.
        Level20Shape = fontspec;
        Level20Size = DimensionUtils.dp(52.0d);
        Level20TextSize = DimensionUtils.sp(45);
        Level20Spacing = DimensionUtils.sp(0);
        Level20Color = fontweight3;
        // Level 21: 44 dp and 36 sp.
        Level21Shape = fontspec;
        Level21Size = DimensionUtils.dp(44.0d);
        Level21TextSize = DimensionUtils.sp(36);
        Level21Spacing = DimensionUtils.sp(0);
        Level21Color = fontweight3;
        // Level 22: 40 dp and 32 sp.
        Level22Shape = fontspec;
        Level22Size = DimensionUtils.dp(40.0d);
        Level22TextSize = DimensionUtils.sp(32);
        Level22Spacing = DimensionUtils.sp(0);
        Level22Color = fontweight3;
        // Level 23: 36 dp and 28 sp.
        Level23Shape = fontspec;
        Level23Size = DimensionUtils.dp(36.0d);
        Level23TextSize = DimensionUtils.sp(28);
        Level23Spacing = DimensionUtils.sp(0);
        Level23Color = fontweight3;
        // Level 24: 32 dp and 24 sp, the last of the six levels with sp(0) spacing in a row.
        Level24Shape = fontspec;
        Level24Size = DimensionUtils.dp(32.0d);
        Level24TextSize = DimensionUtils.sp(24);
        Level24Spacing = DimensionUtils.sp(0);
        Level24Color = fontweight3;
        // Levels 25 to 27 copy levels 10 to 12 in every number and switch to the primary color.
        Level25Shape = fontspec;
        Level25Size = DimensionUtils.dp(20.0d);
        Level25TextSize = DimensionUtils.sp(14);
        Level25Spacing = DimensionUtils.dp(0.1d);
        Level25Color = fontweight;
        // Level 26: 16 and 12 at 0.5 dp.
        Level26Shape = fontspec;
        Level26Size = DimensionUtils.dp(16.0d);
        Level26TextSize = DimensionUtils.sp(12);
        Level26Spacing = DimensionUtils.dp(0.5d);
        Level26Color = fontweight;
        // Level 27: 16 and 11 at 0.5 dp.
        Level27Shape = fontspec;
        Level27Size = DimensionUtils.dp(16.0d);
        Level27TextSize = DimensionUtils.sp(11);
        Level27Spacing = DimensionUtils.dp(0.5d);
        Level27Color = fontweight;
        // Level 28 copies level 13's sizes, with secondary color and zero spacing from sp instead
        // of dp.
        Level28Shape = fontspec;
        Level28Size = DimensionUtils.dp(28.0d);
        Level28TextSize = DimensionUtils.sp(22);
        Level28Spacing = DimensionUtils.sp(0);
        Level28Color = fontweight3;
        // Level 29: 24 and 16 at 0.15 dp, the same spacing as level 16.
        Level29Shape = fontspec;
        Level29Size = DimensionUtils.dp(24.0d);
        Level29TextSize = DimensionUtils.sp(16);
        Level29Spacing = DimensionUtils.dp(0.15d);
        Level29Color = fontweight;
        // Level 30 copies level 15's numbers with primary color; this is the last assignment,
        // after which every field is set.
        Level30Shape = fontspec;
        Level30Size = DimensionUtils.dp(20.0d);
        Level30TextSize = DimensionUtils.sp(14);
        Level30Spacing = DimensionUtils.dp(0.1d);
        Level30Color = fontweight;
    }
}
