/*
 * Holds named int identifiers for raw resources as public static fields that aren't final. Values
 * rise strictly from 2131951616 to 2131951633, so each name maps to its own number.
 */
package com.solnoria;

public abstract class R$raw {
    public static int app_to_peripheral_public = 2131951616;
    public static int ev_sound_candidate = 2131951618;
    public static int solnoria_connect_dfu_1_1_20 = 2131951625;
    public static int solnoria_drive_dfu_2_4_2 = 2131951626;
    public static int solnoria_drive_mini_dfu_1_6_2 = 2131951627;
    public static int solnoria_drive_pro_dfu_1_16_55 = 2131951628;
    public static int solnoria_drive_pro_reset_dfu = 2131951629;
    public static int solnoria_one_plus_dfu_1_0_6 = 2131951630;
    public static int solnoria_t_dfu_1_4_10 = 2131951631;
    public static int siren = 2131951632;
    public static int tmp_notification = 2131951633;
}
