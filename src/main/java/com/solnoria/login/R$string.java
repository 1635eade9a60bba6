/*
 * Holds one mutable static int field, google_client_id, and nothing else.
 */
package com.solnoria.login;

public abstract class R$string {
    public static int google_client_id = 2132018088;
}
