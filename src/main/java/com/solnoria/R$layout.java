/*
 * Holds named int identifiers for layouts in the same form as R$id: an abstract holder of public
 * static ints that aren't final, read by class and field name. Values rise strictly from
 * 2131558429 to 2131558611, so no two entries here are equal.
 */
package com.solnoria;

public abstract class R$layout {
    public static int activity_launch = 2131558429;
    public static int activity_main = 2131558430;
    /**
     * Shares its name with R$id.all_trips_selection_listview but holds 2131558432, not 2131361881.
     * Only the class prefix tells the two apart.
     */
    public static int all_trips_selection_listview = 2131558432;
    public static int component_poi_banner = 2131558458;
    public static int error_dialog = 2131558477;
    public static int fragment_all_trips = 2131558480;
    public static int fragment_all_trips_selection = 2131558481;
    public static int fragment_black_screen = 2131558482;
    public static int fragment_map = 2131558483;
    public static int fragment_poi_chooser = 2131558484;
    public static int fragment_reporting_flow_host = 2131558485;
    public static int fragment_road_side_chooser = 2131558486;
    public static int fragment_search = 2131558487;
    public static int fragment_single_trip_info = 2131558488;
    public static int info_dialog = 2131558493;
    public static int loading_dialog = 2131558494;
    /**
     * The medium and small parking widget layouts are separate fields with consecutive values,
     * 2131558564 and 2131558565.
     */
    public static int parking_widget_medium = 2131558564;
    public static int parking_widget_small = 2131558565;
    public static int poi_chooser_item = 2131558566;
    public static int road_type_information_recycler_view = 2131558583;
    public static int road_type_recycler_view = 2131558584;
    public static int route_details_view = 2131558585;
    public static int route_end_view = 2131558587;
    public static int route_status_big_view = 2131558589;
    public static int route_status_small_view = 2131558591;
    public static int route_step_view = 2131558592;
    public static int search_activity_layout = 2131558594;
    public static int trip_info_card_view = 2131558609;
    public static int trip_info_sub_header = 2131558610;
    public static int view_group_list_item = 2131558611;
}
