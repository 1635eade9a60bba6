/*
 * Holds named int identifiers in the form Android's R classes use: each name maps to one number,
 * and callers pass that number wherever an id is expected. The class is abstract and has only
 * static fields, so it is read as R$id.name and never instantiated. Each field is a plain public
 * static int rather than a final constant, so every read fetches the current value at run time,
 * and an assignment anywhere changes it for every reader. Values climb strictly from top to
 * bottom, so no two names here share a number.
 */
package com.solnoria;

/**
 * Being abstract stops new R$id() from compiling, and since it declares nothing but static fields,
 * the class only serves as a holder that callers reach through its name, as in R$id.toolbar.
 */
public abstract class R$id {
    /**
     * The leading underscore is part of the name as it stands. The field sorts first because '_'
     * (code 95) comes before every lowercase letter, and its value 2131361806 is the smallest in
     * the class.
     */
    public static int _total_total_distance_text = 2131361806;
    /**
     * Only the int value matters at run time, however long the name. This entry equals any other
     * int holding 2131361862, and the type system can't tell it apart from a view-style id, so
     * choosing the right field name is the only guard.
     */
    public static int action_nav_devices_deviceSettings_dest_to_nav_devices_removePeripheral_dest = 2131361862;
    public static int activity_main_compose_view = 2131361866;
    public static int after_chosen_month_text = 2131361875;
    /**
     * The same name, all_trips_selection_listview, is also a field of R$layout, where it holds
     * 2131558432 against 2131361881 here. The two numbers are unrelated, so the class prefix alone
     * decides which one a caller gets, and mixing them up still compiles.
     */
    public static int all_trips_selection_listview = 2131361881;
    public static int all_trips_selection_toolbar = 2131361883;
    public static int altitude_graph = 2131361884;
    /**
     * amount_of_total_trips_ll sorts ahead of amount_of_trips_ll because the 'o' in 'total' comes
     * before the 'r' in 'trips'. Each ll/number/text trio takes three consecutive values:
     * 2131361888 to 2131361890, then 2131361891 to 2131361893.
     */
    public static int amount_of_total_trips_ll = 2131361888;
    public static int amount_of_total_trips_number = 2131361889;
    public static int amount_of_total_trips_text = 2131361890;
    public static int amount_of_trips_ll = 2131361891;
    public static int amount_of_trips_number = 2131361892;
    public static int amount_of_trips_text = 2131361893;
    /**
     * Values jump here from 2131361893 to 2131361902, so the ids are not contiguous. An id can't
     * be reached by adding an offset to another one; read the named field every time.
     */
    public static int app_compat_image_view_poi_event = 2131361902;
    public static int arrival_time = 2131361904;
    public static int average_speed = 2131361915;
    public static int average_speed_on_road_type_tv = 2131361916;
    public static int background = 2131361918;
    public static int before_chosen_month_text = 2131361921;
    public static int blackScreen_no_alarm_background = 2131361926;
    public static int bottom_nav_view = 2131361930;
    public static int btn_poi_banner_confirm = 2131361942;
    public static int btn_poi_banner_reject = 2131361943;
    /**
     * The widget entries come in button/label pairs one apart, for example 2131361944 and
     * 2131361945 for 1h. They order by name text rather than duration, so file order runs 1h, 2h,
     * 30m, 3h, 4h, because '3' sorts after '2'.
     */
    public static int btn_widget_1h = 2131361944;
    public static int btn_widget_1h_label = 2131361945;
    public static int btn_widget_2h = 2131361946;
    public static int btn_widget_2h_label = 2131361947;
    public static int btn_widget_30m = 2131361948;
    public static int btn_widget_30m_label = 2131361949;
    public static int btn_widget_3h = 2131361950;
    public static int btn_widget_3h_label = 2131361951;
    public static int btn_widget_4h = 2131361952;
    public static int btn_widget_4h_label = 2131361953;
    public static int button_send_logfile = 2131361955;
    public static int card_view_ll = 2131361960;
    public static int chosen_month_text = 2131361972;
    public static int clGrp_blackScreen_alarm = 2131361975;
    /**
     * The step from clGrp_blackScreen_alarm (2131361975) to combined_total_trip_info (2131362066)
     * is 91, the widest between neighbours in this class. Both fields are still read in exactly
     * the same way.
     */
    public static int combined_total_trip_info = 2131362066;
    public static int combined_trip_info = 2131362067;
    public static int comment_field = 2131362068;
    public static int compose_view_speed_limit = 2131362072;
    public static int compose_view_upcoming_speed_limit = 2131362073;
    /**
     * Because these fields are not final, they are not constant expressions, so they can't serve
     * as case labels in a switch. Compare them with if/else instead, and expect each comparison to
     * read the field's current value.
     */
    public static int container = 2131362078;
    public static int content = 2131362079;
    public static int current_distance = 2131362090;
    public static int current_duration = 2131362091;
    public static int current_pricing_rate_display = 2131362092;
    public static int departure_time = 2131362104;
    public static int destination_label = 2131362112;
    public static int device_model_number = 2131362125;
    public static int distance_on_road_type_tv = 2131362135;
    public static int duration = 2131362147;
    public static int duration_on_road_type = 2131362148;
    public static int end_location = 2131362160;
    public static int error_dialog_sendlog = 2131362166;
    public static int exit_conversion_flow = 2131362169;
    public static int exit_sub_flow = 2131362170;
    public static int exit_sub_flow_from_choose_device = 2131362171;
    public static int fl_toolbar_map_editor_button_container = 2131362192;
    /**
     * These global_navigate_to_ ids are plain ints, the same type as the view-style ids around
     * them. Nothing at compile time stops one from being passed where another kind of id is
     * expected.
     */
    public static int global_navigate_to_editing_map_dest = 2131362211;
    public static int global_navigate_to_subscription_conversion_flow = 2131362213;
    public static int global_navigate_to_subscription_graph_dest_no_device_activation = 2131362215;
    public static int global_navigate_to_subscription_graph_dest_with_device_activation = 2131362216;
    public static int grp_black_screen_reporting_confirmation_content = 2131362224;
    public static int grp_map_reporting_confirmation_content = 2131362225;
    public static int ib_reporting_close = 2131362241;
    public static int image_view_button_map_camera_mode = 2131362252;
    public static int image_view_button_map_reset_zoom = 2131362253;
    public static int item_recycler_view = 2131362263;
    /**
     * From iv_black_screen_launch_reporting (2131362265) through iv_widget_parking_sign
     * (2131362282), eighteen names take eighteen consecutive values. Adding an entry in the middle
     * of this alphabetical run would shift the numbers of every entry after it.
     */
    public static int iv_black_screen_launch_reporting = 2131362265;
    public static int iv_black_screen_reporting_confirmation_checkmark = 2131362266;
    public static int iv_error_dialog_icon = 2131362267;
    public static int iv_map_compass = 2131362268;
    public static int iv_map_launch_reporting = 2131362269;
    public static int iv_map_reporting_confirmation_checkmark = 2131362270;
    public static int iv_poi_chooser_item_icon = 2131362271;
    public static int iv_reporting_road_side_chooser_current_poi = 2131362272;
    public static int iv_reporting_road_side_chooser_left_side = 2131362273;
    public static int iv_reporting_road_side_chooser_right_side = 2131362274;
    public static int iv_reporting_road_side_chooser_road = 2131362275;
    public static int iv_toolbar_device_icon = 2131362276;
    public static int iv_toolbar_map_editor_icon = 2131362277;
    public static int iv_toolbar_map_editor_indicator = 2131362278;
    public static int iv_widget_clock = 2131362279;
    public static int iv_widget_eligibility_notice = 2131362280;
    public static int iv_widget_parked_at = 2131362281;
    public static int iv_widget_parking_sign = 2131362282;
    public static int layout_distance_text = 2131362288;
    public static int list_item_image_view_delete = 2131362299;
    public static int list_item_text_view_description = 2131362300;
    public static int list_item_text_view_title = 2131362301;
    /**
     * The five ll_widget_ containers hold the consecutive values 2131362302 to 2131362306, in the
     * same order as their names.
     */
    public static int ll_widget_button_row_container = 2131362302;
    public static int ll_widget_ineligible_notice_container = 2131362303;
    public static int ll_widget_parking_time_container = 2131362304;
    public static int ll_widget_time_remaining_container = 2131362305;
    public static int ll_widget_title_container = 2131362306;
    public static int low_power_mode_battery_controls = 2131362310;
    public static int main_flow_navigation = 2131362313;
    public static int map_bottom_left_barrier = 2131362316;
    public static int map_bottom_overlay_barrier = 2131362317;
    public static int map_controls_container = 2131362318;
    public static int map_layout_bottom = 2131362319;
    public static int mapbox_mapview = 2131362320;
    /**
     * max_speed comes before maximum_speed_on_road_type_tv because '_' (95) sorts before 'i'
     * (105). Their values are consecutive: 2131362346 and 2131362347.
     */
    public static int max_speed = 2131362346;
    public static int maximum_speed_on_road_type_tv = 2131362347;
    public static int month_trip_info = 2131362365;
    public static int moving_poi_trip_controls = 2131362367;
    public static int mute_alarms_button = 2131362391;
    public static int nav_all_trips_dest = 2131362392;
    public static int nav_all_trips_selection_dest = 2131362393;
    public static int nav_blackScreen_dest = 2131362394;
    public static int nav_chatbot_error_dest = 2131362396;
    public static int nav_content_cards_dest = 2131362398;
    public static int nav_conversion_confirmation = 2131362400;
    public static int nav_conversion_receipt = 2131362402;
    public static int nav_device_test_dest = 2131362405;
    /**
     * The seven nav_graph_ entries take the consecutive values 2131362410 to 2131362416. They are
     * ordinary fields like the rest, with no grouping beyond their shared prefix.
     */
    public static int nav_graph_devices = 2131362410;
    public static int nav_graph_home = 2131362411;
    public static int nav_graph_menu = 2131362412;
    public static int nav_graph_navigation = 2131362413;
    public static int nav_graph_sub_buy_subscription = 2131362414;
    public static int nav_graph_subscription_conversion_flow = 2131362415;
    public static int nav_graph_subscription_dest = 2131362416;
    public static int nav_help_dest = 2131362417;
    public static int nav_host_fragment_main = 2131362419;
    public static int nav_mapScreen_dest = 2131362421;
    public static int nav_membership_dest = 2131362422;
    public static int nav_menu_dest = 2131362423;
    public static int nav_road_pricing_history_dest = 2131362424;
    public static int nav_road_pricing_trip_detail_dest = 2131362425;
    public static int nav_send_logs_dest = 2131362426;
    /**
     * nav_settingsAPermissions_home_dest (2131362427) sorts before nav_settingsAdvancedAudio_dest
     * (2131362428). After 'nav_settingsA', uppercase 'P' (80) comes before lowercase 'd' (100), so
     * ordering follows character codes, not case-blind alphabetical order.
     */
    public static int nav_settingsAPermissions_home_dest = 2131362427;
    public static int nav_settingsAdvancedAudio_dest = 2131362428;
    public static int nav_settingsAlarms_dest = 2131362429;
    public static int nav_settingsDisplay_dest = 2131362431;
    /**
     * In the same way, 'L' (76) sorts before '_' (95), so the LocationBackground and
     * LocationForeground entries precede nav_settingsPermissions_dest, at 2131362432, 2131362433
     * and 2131362434.
     */
    public static int nav_settingsPermissionsLocationBackground_dest = 2131362432;
    public static int nav_settingsPermissionsLocationForeground_dest = 2131362433;
    public static int nav_settingsPermissions_dest = 2131362434;
    public static int nav_settingsPoiTypeSpeeding_dest = 2131362436;
    public static int nav_single_trip_info_dest = 2131362439;
    public static int nav_speed_limit_report_flow = 2131362441;
    public static int nav_speed_limit_reports_list = 2131362448;
    public static int nav_speed_sign_detector_dest = 2131362449;
    public static int nav_sub_success_dest = 2131362453;
    public static int nav_subscription_detail_dest = 2131362454;
    public static int nav_trip_recording_extension = 2131362458;
    public static int navigate_to_buy_or_activate_subscription_dest = 2131362461;
    public static int navigate_to_buy_subscription_dest = 2131362462;
    public static int navigate_to_choose_device_dest = 2131362463;
    public static int navigate_to_choose_device_from_redirect_dest = 2131362464;
    public static int navigate_to_confirm_order_dest = 2131362465;
    /**
     * From navigate_to_confirm_report_dest (2131362467) through
     * navigate_to_settingsAdvancedAudio_dest (2131362484), eighteen names fill eighteen
     * consecutive values.
     */
    public static int navigate_to_confirm_report_dest = 2131362467;
    public static int navigate_to_conversion_confirmation = 2131362468;
    public static int navigate_to_conversion_list = 2131362469;
    public static int navigate_to_conversion_receipt = 2131362470;
    public static int navigate_to_details_dest = 2131362471;
    public static int navigate_to_deviceSettings_dest = 2131362472;
    public static int navigate_to_device_already_activated_dest = 2131362473;
    public static int navigate_to_devicesSettings_dest = 2131362474;
    public static int navigate_to_failed_report_dest = 2131362475;
    public static int navigate_to_fragmentSettingsPoiVoiceAlarm_dest = 2131362476;
    public static int navigate_to_locked_device_screen_dest = 2131362477;
    public static int navigate_to_report_receipt_dest = 2131362478;
    public static int navigate_to_select_direction_dest = 2131362479;
    public static int navigate_to_select_location_dest = 2131362480;
    public static int navigate_to_select_sign_type_dest = 2131362481;
    public static int navigate_to_select_speed_limit_dest = 2131362482;
    public static int navigate_to_select_zone_type_dest = 2131362483;
    public static int navigate_to_settingsAdvancedAudio_dest = 2131362484;
    public static int navigate_to_settingsPoiTypeZone_dest = 2131362488;
    public static int navigate_to_settingsPoiType_dest = 2131362489;
    public static int navigate_to_subscription_conversion_flow = 2131362490;
    public static int navigate_to_subscription_options_from_choose_device_dest = 2131362491;
    public static int navigate_to_subscription_options_from_locked_device_dest = 2131362492;
    public static int navigate_to_subscription_options_from_tier_carousel = 2131362493;
    public static int navigate_to_subscription_options_screen_dest = 2131362494;
    public static int navigate_to_subscription_tier_carousel_dest = 2131362495;
    public static int navigate_to_subscription_tier_carousel_from_choose_device_dest = 2131362496;
    public static int navigate_to_subscription_tier_carousel_from_locked_device_dest = 2131362497;
    public static int navigate_to_success_screen_dest = 2131362498;
    public static int navigate_to_voucher_input_from_choose_device_dest = 2131362500;
    public static int navigate_to_voucher_input_from_locked_device_dest = 2131362501;
    public static int navigation_end_btn = 2131362512;
    public static int navigation_mute_button = 2131362515;
    public static int nestedRecyclerView = 2131362516;
    public static int not_same_start_and_end_place = 2131362526;
    public static int origin_label = 2131362550;
    public static int parking_duration_and_place_tv = 2131362560;
    public static int pb_loadingIndicator_loading = 2131362564;
    public static int poi_banner = 2131362568;
    public static int poi_banner_alarm_poi_image = 2131362569;
    public static int poi_banner_confirmation_content = 2131362570;
    public static int poi_banner_distance_unit = 2131362571;
    public static int poi_banner_progress_bar_average_speed_camera = 2131362572;
    public static int poi_banner_progress_bar_container = 2131362573;
    public static int poi_banner_speed_limit = 2131362574;
    public static int poi_banner_text_content = 2131362575;
    public static int poi_banner_text_view_distance = 2131362576;
    public static int poi_banner_text_view_poi_type = 2131362577;
    public static int poi_banner_top_content = 2131362578;
    public static int poi_rl = 2131362579;
    public static int poi_trip_info_header = 2131362580;
    public static int pricing_info_container = 2131362588;
    public static int progress_send_report_button = 2131362591;
    public static int recyclerView = 2131362595;
    public static int reporting_container = 2131362598;
    public static int road_pricing_display = 2131362606;
    public static int root_view = 2131362608;
    /**
     * The twenty-two route_ names, from route_arrival_time_estimation (2131362610) to
     * route_view_close_btn (2131362631), leave no value unused in that span.
     */
    public static int route_arrival_time_estimation = 2131362610;
    public static int route_arrival_time_estimation_unit = 2131362611;
    public static int route_big_status_view = 2131362612;
    public static int route_destination_address = 2131362613;
    public static int route_detail_view = 2131362614;
    public static int route_distance_estimation = 2131362615;
    public static int route_distance_estimation_unit = 2131362616;
    public static int route_duration_estimation = 2131362617;
    public static int route_duration_estimation_unit = 2131362618;
    public static int route_end_btn = 2131362619;
    public static int route_end_view = 2131362620;
    public static int route_my_location_txt = 2131362621;
    public static int route_route_title = 2131362622;
    public static int route_search_btn = 2131362623;
    public static int route_start_btn = 2131362624;
    public static int route_status_small = 2131362625;
    public static int route_status_small_arrival_time_estimation_text = 2131362626;
    public static int route_status_small_time_estimation_text = 2131362627;
    public static int route_step_distance_text = 2131362628;
    public static int route_step_instruction_text = 2131362629;
    public static int route_step_maneuver_icon = 2131362630;
    public static int route_view_close_btn = 2131362631;
    public static int rv_reporting_chooser_pois = 2131362634;
    public static int search_empty_status_text_view = 2131362652;
    public static int search_loading_spinner = 2131362654;
    public static int search_recyclerview = 2131362657;
    public static int search_view = 2131362659;
    public static int secondary_poi_banner = 2131362661;
    public static int single_trip_history_export_csv = 2131362676;
    public static int single_trip_info_ll = 2131362677;
    public static int single_trip_info_route_mapbox_mapview = 2131362678;
    public static int single_trip_info_sv = 2131362679;
    public static int single_trip_info_toolbar = 2131362680;
    public static int single_trip_info_toolbar_setting = 2131362681;
    /**
     * The ten snack_bar_error_ entries run 2131362688 to 2131362697 without a break. snackbars and
     * view_group_snack_bar are separate fields with their own values.
     */
    public static int snack_bar_error_battery_optimization = 2131362688;
    public static int snack_bar_error_bluetooth = 2131362689;
    public static int snack_bar_error_bluetooth_permissions = 2131362690;
    public static int snack_bar_error_data = 2131362691;
    public static int snack_bar_error_location = 2131362692;
    public static int snack_bar_error_location_background_permissions = 2131362693;
    public static int snack_bar_error_location_foreground_permissions = 2131362694;
    public static int snack_bar_error_notifications_permission = 2131362695;
    public static int snack_bar_error_power_saving = 2131362696;
    public static int snack_bar_error_server_connection = 2131362697;
    public static int snackbars = 2131362700;
    public static int spacer_ll = 2131362705;
    public static int speed_limit_tv = 2131362707;
    public static int speeding_alert_badge = 2131362708;
    public static int speeding_frequency_on_road_type = 2131362709;
    public static int speeding_ll = 2131362710;
    public static int speedometer = 2131362711;
    public static int start_location = 2131362729;
    public static int step_view = 2131362734;
    public static int text_view_poi_distance = 2131362772;
    public static int text_view_poi_distance_unit = 2131362773;
    public static int text_view_poi_road_and_city_name = 2131362774;
    public static int text_view_snack_bar_negative_action = 2131362775;
    public static int text_view_snack_bar_positive_action = 2131362776;
    public static int text_view_snack_bar_text = 2131362777;
    public static int text_view_user_identifier = 2131362778;
    public static int toast = 2131362792;
    public static int toolbar = 2131362794;
    /**
     * From top_spacer (2131362801) to total_trip_info (2131362820), twenty names take twenty
     * consecutive values. The repeated "total_total" prefixes are names as written and share
     * nothing with the single-"total" entries except ordering.
     */
    public static int top_spacer = 2131362801;
    public static int top_status = 2131362802;
    public static int total_consumption = 2131362803;
    public static int total_distance_driven_tv = 2131362804;
    public static int total_distance_ll = 2131362805;
    public static int total_distance_number = 2131362806;
    public static int total_distance_text = 2131362807;
    public static int total_duration_ll = 2131362808;
    public static int total_duration_number = 2131362809;
    public static int total_duration_speeding_tv = 2131362810;
    public static int total_duration_text = 2131362811;
    public static int total_duration_tv = 2131362812;
    public static int total_speeding_distance_above_speed_limit_tv = 2131362813;
    public static int total_speeding_frequency_tv = 2131362814;
    public static int total_total_distance_ll = 2131362815;
    public static int total_total_distance_number = 2131362816;
    public static int total_total_duration_ll = 2131362817;
    public static int total_total_duration_number = 2131362818;
    public static int total_total_duration_text = 2131362819;
    public static int total_trip_info = 2131362820;
    public static int trip_controls = 2131362833;
    public static int trip_departure_fuel = 2131362834;
    public static int trip_departure_name = 2131362835;
    public static int trip_departure_name_description = 2131362836;
    public static int trip_departure_time = 2131362837;
    public static int trip_departure_time_description = 2131362838;
    public static int trip_destination_fuel = 2131362839;
    public static int trip_destination_name = 2131362840;
    public static int trip_destination_name_description = 2131362841;
    public static int trip_destination_time = 2131362842;
    public static int trip_destination_time_description = 2131362843;
    public static int trip_history_header = 2131362846;
    /**
     * Each trip_info_ item and its _report partner sit one apart, for example 2131362847 and
     * 2131362848 for accident. The step from car_on_shoulder_report (2131362857) to danger
     * (2131362859) breaks the run by one.
     */
    public static int trip_info_accident = 2131362847;
    public static int trip_info_accident_report = 2131362848;
    public static int trip_info_app_id = 2131362849;
    public static int trip_info_average_speed_camera = 2131362850;
    public static int trip_info_average_speed_camera_report = 2131362851;
    public static int trip_info_camera_fixed = 2131362852;
    public static int trip_info_camera_fixed_report = 2131362853;
    public static int trip_info_camera_red_light = 2131362854;
    public static int trip_info_camera_red_light_report = 2131362855;
    public static int trip_info_car_on_shoulder = 2131362856;
    public static int trip_info_car_on_shoulder_report = 2131362857;
    public static int trip_info_danger = 2131362859;
    public static int trip_info_danger_report = 2131362860;
    public static int trip_info_phone_model = 2131362861;
    public static int trip_info_rv = 2131362863;
    public static int trip_info_speed_camera = 2131362864;
    public static int trip_info_speed_camera_report = 2131362865;
    public static int trip_info_speed_limit = 2131362866;
    public static int trip_info_speed_limit_report = 2131362867;
    public static int trip_info_toolbar = 2131362868;
    public static int trip_info_user_id = 2131362869;
    public static int trip_info_username = 2131362870;
    public static int trip_tv_toolbar_title = 2131362871;
    /**
     * tvRoadType and its three siblings sort before tv_blackScreen_tripInfo because uppercase 'R'
     * (82) comes before '_' (95). They hold 2131362872 to 2131362875, and the tv_ entries continue
     * from 2131362876.
     */
    public static int tvRoadType = 2131362872;
    public static int tvRoadTypeAverageSpeed = 2131362873;
    public static int tvRoadTypeDistance = 2131362874;
    public static int tvRoadTypeDuration = 2131362875;
    public static int tv_blackScreen_tripInfo = 2131362876;
    public static int tv_black_screen_cancel_reporting = 2131362877;
    public static int tv_error_dialog_message = 2131362878;
    public static int tv_loadingIndicator_text = 2131362880;
    public static int tv_poi_chooser_item_title = 2131362881;
    public static int tv_reporting_chooser_title = 2131362882;
    public static int tv_send_report = 2131362883;
    public static int tv_toolbar_title = 2131362884;
    public static int tv_widget_parking_time = 2131362885;
    public static int tv_widget_time_remaining = 2131362888;
    public static int type_business = 2131362889;
    public static int type_private = 2131362890;
    public static int upload_csv_iv = 2131362896;
    public static int v_black_screen_reporting_confirmation_background = 2131362899;
    public static int v_black_screen_reporting_divider = 2131362900;
    public static int v_map_reporting_confirmation_background = 2131362901;
    public static int v_poi_banner_confirmation_content_background = 2131362902;
    public static int v_reporting_road_background = 2131362903;
    public static int view = 2131362906;
    public static int view_group_alarm = 2131362907;
    public static int view_group_bottom = 2131362908;
    /**
     * This is the largest value in the class, 2131362910. Every R$id value lies below the values
     * in R$integer, R$layout, R$navigation, R$plurals, R$raw and R$style, so no id here equals one
     * of theirs.
     */
    public static int view_group_snack_bar = 2131362910;
}
