/*
 * Lays out an AnnotatedString under a style, density, layout direction and constraints, and keeps
 * the last result so compatible requests reuse it. g replaces the inputs and d replaces the
 * density; both drop the cached intrinsics l, the layout textLayoutResult and the one-entry height
 * memo o/p. c performs layout, and a answers height for a width. e builds or reuses the intrinsics
 * that b and f turn into paragraph constraints and a CachedLayout. d must have stored a non-null
 * density before a, c, e or f run, because each requires j.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class MultiParagraphLayoutCache {
    public MultiParagraphIntrinsics h;
    public Density j;
    public ViewModelLazy l;
    public LayoutDirection2 m;
    public CachedLayout textLayoutResult;
    /**
     * Two-bit event codes shifted in from the right: 3 for layout, 2 for input update, 1 for
     * density change, with an extra 0 when the style differed.
     */
    public long history;
    public AnnotatedString a;
    public ColorValue2 b;
    public int c;
    public boolean d;
    public int e;
    public int f;
    public List g;
    public long lastDensity;
    public TextStyle k;
    /**
     * o and p memoize the last width passed to a and its height; -1 means nothing is cached.
     */
    public int o;
    public int p;

    public MultiParagraphLayoutCache(AnnotatedString text, TextStyle textStyle, ColorValue2 resource, int mode, boolean z, int i, int i2, List list) {
        this.a = text;
        this.b = resource;
        this.c = mode;
        this.d = z;
        this.e = i;
        this.f = i2;
        this.g = list;
        this.lastDensity = DensityUnit.UNSPECIFIED;
        this.k = textStyle;
        this.o = -1;
        this.p = -1;
    }

    /**
     * Returns p when i matches the memoized width. Otherwise it builds constraints from 0, i, 0
     * and Integer.MAX_VALUE, adjusts them through the intrinsics when f > 1, lays out, and stores
     * the width-to-height pair.
     */
    public final int a(int i, LayoutDirection2 layoutDirection) {
        int i3 = this.o;
        int i4 = this.p;
        if (i == i3 && i3 != -1) {
            return i4;
        }
        long jA = ConstraintsKt.a(0, i, 0, Integer.MAX_VALUE);
        if (this.f > 1) {
            MultiParagraphIntrinsics multiParagraphIntrinsics = this.h;
            TextStyle textStyle = this.k;
            Density density = this.j;
            Objects.requireNonNull(density);
            multiParagraphIntrinsics = Vec2Math.updateConstrainer(multiParagraphIntrinsics, layoutDirection, textStyle, density, this.b);
            this.h = multiParagraphIntrinsics;
            jA = multiParagraphIntrinsics.a(this.f, jA);
        }
        // Example: a layout e of 20.3 rounds up to 21, and if Constraints.i gives 30 the result is
        // 30.
        int iC = RangesKt.coerceAtLeast(ComposeUpdater.ceilToInt(b(jA, layoutDirection).e), Constraints.i(jA));
        this.o = i;
        this.p = iC;
        return iC;
    }

    public final ParagraphConstraints b(long jHU, LayoutDirection2 layoutDirection) {
        ViewModelLazy viewModelLazy = e(layoutDirection);
        long jU = Vec2Math.finalConstraints(jHU, this.d, this.c, viewModelLazy.d());
        int iE = this.c;
        // Uses max(e,1) lines when d is true or mode c is not 2, 4 or 5; otherwise 1. Example: d
        // false, c 2 and e 3 give 1.
        int lines = this.d || iE != 2 && iE != 4 && iE != 5 ? RangesKt.coerceAtLeast(this.e, 1) : 1;
        return new ParagraphConstraints(viewModelLazy, jU, lines, this.c);
    }

    public final boolean c(long jW, LayoutDirection2 layoutDirection) {
        long j = jW;
        // Returns true when textLayoutResult was replaced and false when the existing one already
        // matches the constraints.
        this.history = (this.history << 2) | 3;
        if (this.f > 1) {
            MultiParagraphIntrinsics multiParagraphIntrinsics = this.h;
            TextStyle textStyle = this.k;
            Density density = this.j;
            Objects.requireNonNull(density);
            MultiParagraphIntrinsics multiParagraphIntrinsicsW = Vec2Math.updateConstrainer(multiParagraphIntrinsics, layoutDirection, textStyle, density, this.b);
            this.h = multiParagraphIntrinsicsW;
            j = multiParagraphIntrinsicsW.a(this.f, j);
        }
        CachedLayout cachedLayout = this.textLayoutResult;
        if (cachedLayout != null) {
            ParagraphConstraints paragraphConstraints = cachedLayout.paragraph;
            ViewModelLayoutExt viewModelLayoutExt = cachedLayout.params;
            // The old paragraph is reusable only when its a.b() is false, the direction is
            // unchanged, and either the constraints are equal, or the h and j parts match, g is
            // not below the paragraph height e, and the paragraph's c is false.
            if (!paragraphConstraints.a.b()) {
                LayoutDirection2 layoutDirection2 = viewModelLayoutExt.layoutDirection;
                long j2 = viewModelLayoutExt.constraints;
                if (layoutDirection == layoutDirection2
                        && (Constraints.b(j, j2) || Constraints.h(j) == Constraints.h(j2) && Constraints.j(j) == Constraints.j(j2) && !(Constraints.g(j) < paragraphConstraints.e) && !paragraphConstraints.c)) {
                    CachedLayout cachedLayout2 = this.textLayoutResult;
                    Objects.requireNonNull(cachedLayout2);
                    // Identical constraints need nothing; other compatible constraints rewrap the
                    // existing paragraph without laying it out again.
                    if (Constraints.b(j, cachedLayout2.params.constraints)) {
                        return false;
                    }
                    CachedLayout cachedLayout3 = this.textLayoutResult;
                    Objects.requireNonNull(cachedLayout3);
                    this.textLayoutResult = f(layoutDirection, j, cachedLayout3.paragraph);
                    return true;
                }
            }
        }
        this.textLayoutResult = f(layoutDirection, j, b(j, layoutDirection));
        return true;
    }

    /**
     * The first call only records the density and its key, without invalidating. After that, a
     * non-null density with the same key is ignored. Any other value, including null, clears the
     * caches and logs code 1.
     */
    public final void d(Density density) {
        Density density2 = this.j;
        long j;
        if (density != null) {
            int i = DensityUnit.STABILITY;
            // The key is built from the values a() and m0(), so a different Density object with
            // equal values counts as unchanged.
            j = DensityUnit.of(density.a(), density.m0());
        } else {
            j = DensityUnit.UNSPECIFIED;
        }
        if (density2 == null) {
            this.j = density;
            this.lastDensity = j;
            return;
        }
        if (density != null && this.lastDensity == j) {
            return;
        }
        this.j = density;
        this.lastDensity = j;
        this.history = (this.history << 2) | 1;
        this.l = null;
        this.textLayoutResult = null;
        this.p = -1;
        this.o = -1;
    }

    public final ViewModelLazy e(LayoutDirection2 layoutDirection) {
        ViewModelLazy viewModelLazy = this.l;
        // Rebuilds when there is no cached instance, when the direction changed, or when the
        // cached one reports b() true. Otherwise the same instance is reused.
        if (viewModelLazy == null || layoutDirection != this.m || viewModelLazy.b()) {
            this.m = layoutDirection;
            AnnotatedString annotatedString = this.a;
            TextStyle textStyle = this.k;
            TextStyle textStyleM = Vec2Math.resolveStyle(textStyle, layoutDirection);
            Density density = this.j;
            Objects.requireNonNull(density);
            ColorValue2 resource = this.b;
            List list = this.g;
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            viewModelLazy = new ViewModelLazy(annotatedString, textStyleM, list, density, resource);
        }
        this.l = viewModelLazy;
        return viewModelLazy;
    }

    /**
     * Captures every input in a ViewModelLayoutExt so c can later compare direction and
     * constraints. The size packs ceil(min(a.d(), d)) into the high 32 bits and ceil(e) into the
     * low 32. Example: 100.2 and 40.5 give (101L<<32)|41.
     */
    public final CachedLayout f(LayoutDirection2 layoutDirection, long j, ParagraphConstraints paragraphConstraints) {
        float fMin = Math.min(paragraphConstraints.a.d(), paragraphConstraints.d);
        AnnotatedString annotatedString = this.a;
        TextStyle textStyle = this.k;
        List list = this.g;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        int i = this.e;
        boolean z = this.d;
        int i2 = this.c;
        Density density = this.j;
        Objects.requireNonNull(density);
        return new CachedLayout(new ViewModelLayoutExt(annotatedString, textStyle, list, i, z, i2, density, layoutDirection, this.b, j), paragraphConstraints, ConstraintsKt.d(j, (((long) ComposeUpdater.ceilToInt(fMin)) << 32) | (((long) ComposeUpdater.ceilToInt(paragraphConstraints.e)) & 4294967295L)));
    }

    public final void g(AnnotatedString annotatedString, TextStyle textStyle, ColorValue2 resource, int mode, boolean z, int i, int i2, List list) {
        this.a = annotatedString;
        // Compared before k is reassigned, since the comparison must see the previous style.
        boolean zD = textStyle.d(this.k);
        this.k = textStyle;
        if (!zD) {
            // A differing style adds an extra 0 code ahead of code 2, and the caches are cleared
            // again below either way.
            this.history <<= 2;
            this.l = null;
            this.textLayoutResult = null;
            this.p = -1;
            this.o = -1;
        }
        this.b = resource;
        this.c = mode;
        this.d = z;
        this.e = i;
        this.f = i2;
        this.g = list;
        this.history = (this.history << 2) | 2;
        this.l = null;
        this.textLayoutResult = null;
        this.p = -1;
        this.o = -1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MultiParagraphLayoutCache(textLayoutResult=");
        // Prints a placeholder rather than the layout itself.
        sb.append(this.textLayoutResult != null ? "<TextLayoutResult>" : "null");
        sb.append(", lastDensity=");
        sb.append((Object) DensityUnit.format(this.lastDensity));
        sb.append(", history=");
        sb.append(this.history);
        sb.append(", constraints=");
        Object constraints = "null";
        CachedLayout cachedLayout = this.textLayoutResult;
        if (cachedLayout != null && cachedLayout.params != null) {
            constraints = new Constraints(cachedLayout.params.constraints);
        }
        sb.append(constraints);
        sb.append(')');
        return sb.toString();
    }
}
