/*
 * Holds named style identifiers as public static ints that aren't final. Values rise strictly from
 * 2132082699 to 2132084218.
 */
package com.solnoria;

public abstract class R$style {
    public static int AppTheme = 2132082699;
    public static int alertDialogOverlay = 2132084181;
    public static int materialButtonTheme = 2132084210;
    public static int solnoriaTextAppearanceBottomNav = 2132084217;
    public static int solnoriaTextAppearanceBottomNavBold = 2132084218;
}
