/*
 * Holds one public static int, main_flow, that isn't final and is read through this class.
 */
package com.solnoria;

public abstract class R$navigation {
    public static int main_flow = 2131820544;
}
