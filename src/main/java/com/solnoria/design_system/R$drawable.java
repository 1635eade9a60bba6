/*
 * Maps each design-system drawable name to an int id, with one public static field per drawable,
 * so code refers to images by field name instead of by number. The class is abstract and declares
 * no instance members, so it is used only through its static fields. None of the fields is final,
 * so they are not compile-time constants: every read fetches the current static value, and
 * assigning to one would change what every later reader gets. The names run in alphabetical order
 * and the values rise with them.
 */
package com.solnoria.design_system;

public abstract class R$drawable {
    /**
     * Each field holds a distinct value, so comparing ids is enough to tell drawables apart. The
     * gaps between neighbours vary: 2131230901 for add_square_offset_bold is followed by
     * 2131230929 for alarm, so no id can be worked out from another.
     */
    public static int activation_card_background = 2131230900;
    public static int add_square_offset_bold = 2131230901;
    public static int alarm = 2131230929;
    public static int alien_fill = 2131230935;
    /**
     * Dark and light variants are separate fields, and the caller chooses the one for the current
     * theme. This pair happens to be consecutive, 2131230984 and 2131230985.
     */
    public static int android_auto_glass_dark = 2131230984;
    public static int android_auto_glass_light = 2131230985;
    public static int apple_logo_fill = 2131231003;
    public static int arrow_fat_line_down_bold = 2131231131;
    public static int arrow_fat_line_left_fill = 2131231135;
    public static int arrow_fat_line_right_fill = 2131231138;
    public static int arrow_fat_line_up_bold = 2131231140;
    public static int arrow_fat_right_fill = 2131231156;
    public static int arrow_left = 2131231161;
    public static int arrow_left_bold = 2131231162;
    public static int arrow_right_bold = 2131231189;
    public static int arrow_square_out = 2131231206;
    public static int arrow_square_out_bold = 2131231207;
    public static int arrows_counter_clockwise_bold = 2131231258;
    public static int arrows_down_up = 2131231260;
    /**
     * Not every dark/light pair is consecutive: basic_dark is 2131231375 and basic_light is
     * 2131231377, a step of two, so a light id cannot be found by adding one to the dark id.
     */
    public static int basic_dark = 2131231375;
    public static int basic_light = 2131231377;
    public static int basic_option_graphic_dark = 2131231378;
    public static int basic_option_graphic_light = 2131231379;
    public static int battery_charging = 2131231390;
    public static int battery_full = 2131231399;
    public static int bell = 2131231451;
    public static int bell_simple_bold = 2131231458;
    public static int bell_simple_ringing = 2131231460;
    public static int black_screen = 2131231488;
    public static int bluetooth = 2131231491;
    public static int bluetooth_bold = 2131231492;
    public static int bluetooth_x_bold = 2131231501;
    public static int book_open_text = 2131231518;
    public static int calendar_check = 2131231653;
    public static int camera_bold = 2131231667;
    public static int caret_left_bold = 2131231742;
    /**
     * Plain, _bold and _fill forms of one icon are distinct fields, such as caret_right at
     * 2131231744 and caret_right_bold at 2131231745, so switching weight means switching field.
     */
    public static int caret_right = 2131231744;
    public static int caret_right_bold = 2131231745;
    public static int chalkboard_bold = 2131231793;
    public static int chalkboard_teacher_bold = 2131231799;
    public static int chat_dots = 2131231857;
    public static int chat_dots_bold = 2131231858;
    public static int check_bold = 2131231883;
    public static int check_circle_fill = 2131231886;
    public static int check_square = 2131231891;
    public static int circle = 2131231904;
    public static int circle_not_selected = 2131231916;
    public static int clock_countdown_bold = 2131231949;
    public static int confetti_bold = 2131232094;
    public static int connect_icon = 2131232097;
    public static int conversion_artwork_dark = 2131232104;
    public static int conversion_artwork_light = 2131232105;
    public static int copy_simple = 2131232116;
    public static int corners_in = 2131232125;
    public static int credit_card_bold = 2131232138;
    /**
     * dots_three and dots_three_outline_fill are 11 apart (2131232328 and 2131232339), another
     * case where related names do not get neighbouring values.
     */
    public static int dots_three = 2131232328;
    public static int dots_three_outline_fill = 2131232339;
    public static int download_bold = 2131232347;
    public static int drive_icon = 2131232359;
    public static int drive_mini_icon = 2131232362;
    public static int drive_pro_icon = 2131232368;
    public static int envelope_bold = 2131232409;
    public static int gauge_bold = 2131232784;
    public static int gear_bold = 2131232790;
    /**
     * The six glass entries take the consecutive values 2131232852 through 2131232857 in the
     * alphabetical order of their names, so glass_basic sorts after glass_3.
     */
    public static int glass_1 = 2131232852;
    public static int glass_2 = 2131232853;
    public static int glass_3 = 2131232854;
    public static int glass_basic = 2131232855;
    public static int glass_premium = 2131232856;
    public static int glass_premium_plus = 2131232857;
    public static int globe_hemisphere_west_bold = 2131232865;
    public static int google_logo = 2131232888;
    public static int hard_drives = 2131232990;
    public static int help_graphics = 2131233026;
    public static int house = 2131233128;
    public static int house_fill = 2131233130;
    public static int ic_solnoria_logo_white = 2131233388;
    public static int info = 2131233438;
    public static int info_bold = 2131233439;
    public static int info_fill = 2131233441;
    public static int key = 2131233465;
    public static int link_break = 2131233528;
    public static int link_simple = 2131233532;
    public static int list_plus_bold = 2131233570;
    public static int lock_bold = 2131233577;
    public static int lucid_icon = 2131233605;
    public static int magnifying_glass = 2131233628;
    public static int map_pin = 2131233637;
    public static int map_pin_bold = 2131233638;
    public static int map_screen = 2131233643;
    public static int mc_icon = 2131233697;
    public static int minus_bold = 2131233765;
    public static int minus_circle_fill = 2131233768;
    public static int navigation_arrow = 2131233863;
    public static int navigation_arrow_fill = 2131233865;
    public static int one_icon = 2131234019;
    public static int one_plus_icon = 2131234022;
    public static int package_bold = 2131234036;
    public static int paywall_subscription_first_graphic = 2131234123;
    public static int pencil_bold = 2131234137;
    public static int phone_call = 2131234193;
    public static int plus_bold = 2131234278;
    public static int plus_circle_fill = 2131234281;
    /**
     * The premium group is interleaved alphabetically: premium_plus_graphic, at 2131234316, sits
     * between premium_plus_dark at 2131234315 and premium_plus_light at 2131234317, and the step
     * from premium_dark to premium_light skips 2131234311.
     */
    public static int premium_dark = 2131234310;
    public static int premium_light = 2131234312;
    public static int premium_options_dark = 2131234313;
    public static int premium_options_light = 2131234314;
    public static int premium_plus_dark = 2131234315;
    public static int premium_plus_graphic = 2131234316;
    public static int premium_plus_light = 2131234317;
    public static int premium_plus_options_dark = 2131234318;
    public static int premium_plus_options_light = 2131234319;
    /**
     * premiumpluslogotype has no underscores, so it sorts after every premium_plus_ name and takes
     * the next value, 2131234320.
     */
    public static int premiumpluslogotype = 2131234320;
    public static int question_bold = 2131234369;
    public static int question_mark_bold = 2131234371;
    public static int radio_button_fill = 2131234385;
    public static int scroll = 2131234505;
    public static int seal_check = 2131234510;
    public static int seal_check_fill = 2131234512;
    public static int share_bold = 2131234549;
    public static int siren = 2131234646;
    public static int siren_bold = 2131234647;
    public static int sliders_bold = 2131234671;
    public static int sliders_fill = 2131234672;
    public static int speaker_high = 2131234739;
    public static int speaker_high_bold = 2131234740;
    public static int speaker_simple_high = 2131234748;
    public static int speaker_simple_high_bold = 2131234749;
    public static int speaker_x = 2131234766;
    public static int speaker_x_bold = 2131234767;
    public static int speeding_alert = 2131234769;
    public static int square = 2131234789;
    public static int stop = 2131234855;
    public static int sun_bold = 2131234895;
    public static int sun_dim_bold = 2131234897;
    public static int test_tube_fill = 2131234973;
    public static int ticket_bold = 2131235059;
    public static int trash_bold = 2131235131;
    public static int upload_simple = 2131235189;
    public static int upload_simple_bold = 2131235190;
    public static int upsell_subscription_first_graphic = 2131235192;
    public static int user_bold = 2131235197;
    public static int wallet_bold = 2131235290;
    public static int warning_bold = 2131235296;
    public static int warning_circle_fill = 2131235299;
    public static int warning_diamond_fill = 2131235303;
    public static int warning_fill = 2131235304;
    /**
     * The x entries close the table, and x_circle_fill at 2131235404 is the highest value in the
     * class.
     */
    public static int x = 2131235400;
    public static int x_bold = 2131235401;
    public static int x_circle_fill = 2131235404;
}
