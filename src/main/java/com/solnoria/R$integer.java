/*
 * Holds a single public static int, poi_chooser_column_count, that is not final.
 */
package com.solnoria;

public abstract class R$integer {
    public static int poi_chooser_column_count = 2131427411;
}
