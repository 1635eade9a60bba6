/*
 * Groups int identifiers by kind in nested holder classes whose private constructors leave only
 * the static fields for use. The Styleable arrays reuse values from Attr rather than holding
 * separate numbers.
 */
package unnamed;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Attr {
        /**
         * These fields are public and not final, so they are not compile-time constants; each read
         * gets the value current at that time.
         */
        public static int attr1 = 2130968747;
        public static int attr2 = 2130968823;
        public static int attr3 = 2130968905;
        public static int attr4 = 2130969290;
        public static int attr5 = 2130969291;
        public static int attr6 = 2130969900;

        private Attr() {
        }
    }

    public static final class Color2 {
        public static int color1 = 2131099781;
        public static int color2 = 2131099782;
        public static int color3 = 2131099783;
        public static int color4 = 2131099784;
        public static int color5 = 2131099785;
        public static int color6 = 2131099786;
        public static int color7 = 2131099787;
        public static int color8 = 2131099788;
        public static int color9 = 2131099789;
        public static int color10 = 2131099790;
        public static int color11 = 2131099791;

        private Color2() {
        }
    }

    public static final class Drawable2 {
        public static int drawable1 = 2131232061;
        public static int drawable2 = 2131232062;
        public static int drawable3 = 2131232063;
        public static int drawable4 = 2131232064;
        public static int drawable5 = 2131232065;
        public static int drawable6 = 2131232066;
        public static int drawable7 = 2131232067;
        public static int drawable8 = 2131232068;
        public static int drawable9 = 2131232069;
        public static int drawable10 = 2131232070;
        public static int drawable11 = 2131232071;
        public static int drawable12 = 2131232072;
        public static int drawable13 = 2131232073;
        public static int drawable14 = 2131232074;
        public static int drawable15 = 2131232075;
        public static int drawable16 = 2131232076;
        public static int drawable17 = 2131232077;
        public static int drawable18 = 2131232078;
        public static int drawable19 = 2131232079;
        /**
         * drawable20 does not follow drawable19 numerically, so an identifier cannot be computed
         * from a neighbour's value.
         */
        public static int drawable20 = 2131232900;
        public static int drawable21 = 2131232901;

        private Drawable2() {
        }
    }

    public static final class Id {
        public static int id1 = 2131361872;
        public static int id2 = 2131361873;
        public static int id3 = 2131361907;
        public static int id4 = 2131362096;
        public static int id5 = 2131362245;
        public static int id6 = 2131362293;
        public static int id7 = 2131362523;
        public static int id8 = 2131362723;
        public static int id9 = 2131362924;

        private Id() {
        }
    }

    public static final class StringRes {
        public static int string1 = 2132017571;
        public static int string2 = 2132017572;
        public static int string3 = 2132017573;
        public static int string4 = 2132017574;
        public static int string5 = 2132017575;
        public static int string6 = 2132017576;
        public static int string7 = 2132017577;
        public static int string8 = 2132017578;
        public static int string9 = 2132017579;
        public static int string10 = 2132017580;
        public static int string11 = 2132017581;
        public static int string12 = 2132017582;
        /**
         * string13 skips one value after string12, so lookups must go by field name, not by
         * offset.
         */
        public static int string13 = 2132017584;
        public static int string14 = 2132017585;
        public static int string15 = 2132017586;
        public static int string16 = 2132017587;
        public static int string17 = 2132017588;
        public static int string18 = 2132017589;
        public static int string19 = 2132017590;
        public static int string20 = 2132017591;
        public static int string21 = 2132017592;
        public static int string22 = 2132017593;
        public static int string23 = 2132017594;

        private StringRes() {
        }
    }

    public static final class Styleable {
        /**
         * index0 to index2 and index3 to index5 each repeat positions 0, 1 and 2, matching the
         * three entries of either styleable array.
         */
        public static int index0 = 0;
        public static int index1 = 1;
        public static int index2 = 2;
        public static int index3 = 0;
        public static int index4 = 1;
        public static int index5 = 2;
        /**
         * Entries equal Attr.attr2, attr4 and attr5, in ascending order. These are copies taken at
         * class load, so later changes to Attr fields do not reach them.
         */
        public static int[] styleableA = {2130968823, 2130969290, 2130969291};
        /**
         * Entries equal Attr.attr1, attr3 and attr6, also in ascending order.
         */
        public static int[] styleableE = {2130968747, 2130968905, 2130969900};

        private Styleable() {
        }
    }
}
