/*
 * Holds four mutable static int font ids, lausanne_250 through new_transport_bold, with
 * consecutive values.
 */
package com.solnoria.design_system;

public abstract class R$font {
    public static int lausanne_250 = 2131296257;
    public static int lausanne_300 = 2131296258;
    public static int lausanne_600 = 2131296259;
    public static int new_transport_bold = 2131296260;
}
