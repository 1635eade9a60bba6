/*
 * Holds one non-final static int naming a drawable resource.
 */
package com.solnoria.components;

public abstract class R$drawable {
    public static int unlimited_speed = 2131235184;
}
