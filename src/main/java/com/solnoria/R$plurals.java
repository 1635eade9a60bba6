/*
 * Holds two consecutive identifiers, 2131886087 and 2131886088, as public static ints that aren't
 * final.
 */
package com.solnoria;

public abstract class R$plurals {
    public static int paywall_licenses_avaliable = 2131886087;
    public static int period_months_prepaid = 2131886088;
}
