/*
 * Maps each string resource name to a distinct int ID, so text is referred to by number and not
 * written inline. The class holds only public static final int fields set from literals, so each
 * is a compile-time constant that javac copies into every class that reads it; a changed value
 * reaches such a class only after it is recompiled. The values run without gaps from 0x7f110000 to
 * 0x7f110175, one per name, in ascending name order, for 374 entries in all. Reading a field loads
 * no text and touches no shared state, so no call order applies.
 */
package aldenix.freewifi.spinnertools;

/**
 * The name R$string is a legal identifier because Java allows '$', and it matches the binary name
 * javac gives a nested class string inside a class R. The class is final and has only static
 * fields, so code reads the values without creating an object.
 */
public final class R$string {
    /**
     * This is the base value, 0x7f110000, which is 2131820544 in decimal. Each later value is this
     * base plus the number of entries above it. For example, wifi_title at the end is base +
     * 0x175, that is 2131820544 + 373 = 2131820917. Every value stays below 0x80000000, so each
     * fits a positive Java int with no cast. No value is 0, which Android treats as "no resource",
     * and no value appears twice, so a lookup from value back to name always finds one name. The
     * abc_ run covers 27 entries, from offset 0x00 to 0x1a.
     */
    public static final int abc_action_bar_home_description=0x7f110000;
    public static final int abc_action_bar_up_description=0x7f110001;
    public static final int abc_action_menu_overflow_description=0x7f110002;
    public static final int abc_action_mode_done=0x7f110003;
    public static final int abc_activity_chooser_view_see_all=0x7f110004;
    /**
     * This line shows the sort rule at work. abc_activity_chooser_view_see_all comes one slot
     * ahead of this name because names are compared character by character, and '_' (0x5F) sorts
     * below 'c' (0x63).
     */
    public static final int abc_activitychooserview_choose_application=0x7f110005;
    public static final int abc_capital_off=0x7f110006;
    public static final int abc_capital_on=0x7f110007;
    public static final int abc_menu_alt_shortcut_label=0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label=0x7f110009;
    public static final int abc_menu_delete_shortcut_label=0x7f11000a;
    public static final int abc_menu_enter_shortcut_label=0x7f11000b;
    public static final int abc_menu_function_shortcut_label=0x7f11000c;
    public static final int abc_menu_meta_shortcut_label=0x7f11000d;
    public static final int abc_menu_shift_shortcut_label=0x7f11000e;
    public static final int abc_menu_space_shortcut_label=0x7f11000f;
    public static final int abc_menu_sym_shortcut_label=0x7f110010;
    public static final int abc_prepend_shortcut_label=0x7f110011;
    public static final int abc_search_hint=0x7f110012;
    public static final int abc_searchview_description_clear=0x7f110013;
    public static final int abc_searchview_description_query=0x7f110014;
    public static final int abc_searchview_description_search=0x7f110015;
    public static final int abc_searchview_description_submit=0x7f110016;
    public static final int abc_searchview_description_voice=0x7f110017;
    public static final int abc_shareactionprovider_share_with=0x7f110018;
    public static final int abc_shareactionprovider_share_with_application=0x7f110019;
    public static final int abc_toolbar_collapse_description=0x7f11001a;
    /**
     * Offset 0x1b is 27, one past the last abc_ entry. This name follows the abc_ run because
     * "acc" sorts after "abc" at the second character.
     */
    public static final int accelerate_title=0x7f11001b;
    /**
     * The agreement_ run has 7 entries, from 0x1c to 0x22. Inside it the suffixes are sorted too,
     * so agree comes before desc, which comes before disagree.
     */
    public static final int agreement_agree=0x7f11001c;
    public static final int agreement_desc=0x7f11001d;
    public static final int agreement_disagree=0x7f11001e;
    public static final int agreement_privacy=0x7f11001f;
    public static final int agreement_service=0x7f110020;
    public static final int agreement_tip=0x7f110021;
    public static final int agreement_title=0x7f110022;
    public static final int app_name=0x7f110023;
    public static final int appbar_scrolling_view_behavior=0x7f110024;
    public static final int bottom_sheet_behavior=0x7f110025;
    public static final int bottomsheet_action_expand_halfway=0x7f110026;
    /**
     * The brvah_ run has four entries, from 0x27 to 0x2a. load_complete, load_end and load_failed
     * sort ahead of loading because '_' is below 'i'.
     */
    public static final int brvah_load_complete=0x7f110027;
    public static final int brvah_load_end=0x7f110028;
    public static final int brvah_load_failed=0x7f110029;
    public static final int brvah_loading=0x7f11002a;
    public static final int button_ok=0x7f11002b;
    public static final int character_counter_content_description=0x7f11002c;
    public static final int character_counter_overflowed_content_description=0x7f11002d;
    public static final int character_counter_pattern=0x7f11002e;
    public static final int chip_text=0x7f11002f;
    public static final int clear_text_end_icon_content_description=0x7f110030;
    /**
     * common_network_error at 0x31 sits in this table separately from reward_network_error at 0xab
     * further down. Each has its own ID, and code must pick the matching field by name.
     */
    public static final int common_network_error=0x7f110031;
    public static final int coupon_dialog_action=0x7f110032;
    public static final int coupon_dialog_congratulations=0x7f110033;
    public static final int dialog_receive_reward_title=0x7f110034;
    public static final int dialog_receive_reward_title2=0x7f110035;
    public static final int error_icon_content_description=0x7f110036;
    public static final int exit=0x7f110037;
    public static final int exit_cancel=0x7f110038;
    public static final int exit_dialog_desc=0x7f110039;
    public static final int exit_dialog_title=0x7f11003a;
    public static final int exposed_dropdown_menu_content_description=0x7f11003b;
    public static final int fab_transformation_scrim_behavior=0x7f11003c;
    public static final int fab_transformation_sheet_behavior=0x7f11003d;
    /**
     * The feedback_ run has 16 entries, from 0x3e to 0x4d. This is one of the larger blocks, and
     * its position follows fab_ and precedes freshman_ purely by name order.
     */
    public static final int feedback_contact_empty=0x7f11003e;
    public static final int feedback_contact_hint=0x7f11003f;
    public static final int feedback_content_empty=0x7f110040;
    public static final int feedback_content_hint=0x7f110041;
    public static final int feedback_dialog_button_cancel=0x7f110042;
    public static final int feedback_dialog_button_save_img=0x7f110043;
    public static final int feedback_follow_us=0x7f110044;
    public static final int feedback_long_click=0x7f110045;
    public static final int feedback_qr_code_name=0x7f110046;
    public static final int feedback_qr_code_save_fail=0x7f110047;
    public static final int feedback_qr_code_save_success=0x7f110048;
    public static final int feedback_sdcard_permission_not_granted=0x7f110049;
    public static final int feedback_submit=0x7f11004a;
    public static final int feedback_submit_fail=0x7f11004b;
    public static final int feedback_submit_success=0x7f11004c;
    public static final int feedback_title=0x7f11004d;
    /**
     * The freshman_multiple_dialog_ run has 5 entries, from 0x4e to 0x52. The long name on the
     * next line is legal because Java puts no practical limit on identifier length.
     */
    public static final int freshman_multiple_dialog_coin_unit=0x7f11004e;
    public static final int freshman_multiple_dialog_congratulations_on_getting_freshman_redbag=0x7f11004f;
    public static final int freshman_multiple_dialog_only_freshman=0x7f110050;
    public static final int freshman_multiple_dialog_watch_video_get_more_coin=0x7f110051;
    public static final int freshman_multiple_dialog_withdraw=0x7f110052;
    public static final int game_rule_title=0x7f110053;
    public static final int general_result_memory_freed=0x7f110054;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f110055;
    public static final int icon_content_description=0x7f110056;
    public static final int item_view_role_description=0x7f110057;
    /**
     * The material_ run has 15 entries, from 0x58 to 0x66. material_clock_ and material_hour_
     * entries come before material_minute_, and those come before material_slider_ and
     * material_timepicker_, as the letters dictate.
     */
    public static final int material_clock_display_divider=0x7f110058;
    public static final int material_clock_toggle_content_description=0x7f110059;
    public static final int material_hour_selection=0x7f11005a;
    public static final int material_hour_suffix=0x7f11005b;
    public static final int material_minute_selection=0x7f11005c;
    public static final int material_minute_suffix=0x7f11005d;
    public static final int material_slider_range_end=0x7f11005e;
    public static final int material_slider_range_start=0x7f11005f;
    public static final int material_timepicker_am=0x7f110060;
    public static final int material_timepicker_clock_mode_description=0x7f110061;
    public static final int material_timepicker_hour=0x7f110062;
    public static final int material_timepicker_minute=0x7f110063;
    public static final int material_timepicker_pm=0x7f110064;
    public static final int material_timepicker_select_time=0x7f110065;
    public static final int material_timepicker_text_input_mode_description=0x7f110066;
    /**
     * The memory_boost_ run has 7 entries, from 0x67 to 0x6d. It sits between material_ and mine_
     * because "me" sorts between "ma" and "mi".
     */
    public static final int memory_boost_boosting=0x7f110067;
    public static final int memory_boost_no_boost=0x7f110068;
    public static final int memory_boost_percentage=0x7f110069;
    public static final int memory_boost_running_app=0x7f11006a;
    public static final int memory_boost_running_process=0x7f11006b;
    public static final int memory_boost_select_size=0x7f11006c;
    public static final int memory_boost_title=0x7f11006d;
    public static final int mine_item_feedback=0x7f11006e;
    public static final int mine_item_privacy_policy=0x7f11006f;
    public static final int mine_item_user_agreement=0x7f110070;
    public static final int mine_item_version=0x7f110071;
    public static final int mine_title=0x7f110072;
    public static final int money_suffix=0x7f110073;
    /**
     * The mtrl_ run has 35 entries, from 0x74 to 0x96. It is the second largest group after tt_.
     * The mtrl_picker_ names alone run from 0x78 to 0x96, which is 31 values.
     */
    public static final int mtrl_badge_numberless_content_description=0x7f110074;
    public static final int mtrl_chip_close_icon_content_description=0x7f110075;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7f110076;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7f110077;
    public static final int mtrl_picker_a11y_next_month=0x7f110078;
    public static final int mtrl_picker_a11y_prev_month=0x7f110079;
    public static final int mtrl_picker_announce_current_selection=0x7f11007a;
    public static final int mtrl_picker_cancel=0x7f11007b;
    public static final int mtrl_picker_confirm=0x7f11007c;
    public static final int mtrl_picker_date_header_selected=0x7f11007d;
    public static final int mtrl_picker_date_header_title=0x7f11007e;
    public static final int mtrl_picker_date_header_unselected=0x7f11007f;
    public static final int mtrl_picker_day_of_week_column_header=0x7f110080;
    public static final int mtrl_picker_invalid_format=0x7f110081;
    public static final int mtrl_picker_invalid_format_example=0x7f110082;
    public static final int mtrl_picker_invalid_format_use=0x7f110083;
    public static final int mtrl_picker_invalid_range=0x7f110084;
    public static final int mtrl_picker_navigate_to_year_description=0x7f110085;
    public static final int mtrl_picker_out_of_range=0x7f110086;
    public static final int mtrl_picker_range_header_only_end_selected=0x7f110087;
    public static final int mtrl_picker_range_header_only_start_selected=0x7f110088;
    public static final int mtrl_picker_range_header_selected=0x7f110089;
    public static final int mtrl_picker_range_header_title=0x7f11008a;
    public static final int mtrl_picker_range_header_unselected=0x7f11008b;
    public static final int mtrl_picker_save=0x7f11008c;
    public static final int mtrl_picker_text_input_date_hint=0x7f11008d;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f11008e;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f11008f;
    public static final int mtrl_picker_text_input_day_abbr=0x7f110090;
    public static final int mtrl_picker_text_input_month_abbr=0x7f110091;
    public static final int mtrl_picker_text_input_year_abbr=0x7f110092;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f110093;
    public static final int mtrl_picker_toggle_to_day_selection=0x7f110094;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f110095;
    public static final int mtrl_picker_toggle_to_year_selection=0x7f110096;
    /**
     * The nav_menu_title_ run has four entries, from 0x97 to 0x9a. Their order, accelerate, mine,
     * transfer and wifi, comes from the suffixes alone.
     */
    public static final int nav_menu_title_accelerate=0x7f110097;
    public static final int nav_menu_title_mine=0x7f110098;
    public static final int nav_menu_title_transfer=0x7f110099;
    public static final int nav_menu_title_wifi=0x7f11009a;
    public static final int no_app_market_found=0x7f11009b;
    public static final int password_toggle_content_description=0x7f11009c;
    public static final int path_password_eye=0x7f11009d;
    public static final int path_password_eye_mask_strike_through=0x7f11009e;
    public static final int path_password_eye_mask_visible=0x7f11009f;
    public static final int path_password_strike_through=0x7f1100a0;
    /**
     * The permission_ run has 6 entries, from 0xa1 to 0xa6, in desc and title pairs for location,
     * phone and storage. desc always takes the lower value of each pair because 'd' sorts below
     * 't'.
     */
    public static final int permission_location_desc=0x7f1100a1;
    public static final int permission_location_title=0x7f1100a2;
    public static final int permission_phone_desc=0x7f1100a3;
    public static final int permission_phone_title=0x7f1100a4;
    public static final int permission_storage_desc=0x7f1100a5;
    public static final int permission_storage_title=0x7f1100a6;
    public static final int please_install_a_market=0x7f1100a7;
    public static final int reward_get_coin_error=0x7f1100a8;
    public static final int reward_loading_reward_video_then_gold_toast=0x7f1100a9;
    public static final int reward_loading_reward_video_then_withdraw_toast=0x7f1100aa;
    public static final int reward_network_error=0x7f1100ab;
    public static final int scratch_card_empty_desc=0x7f1100ac;
    public static final int scratch_card_empty_title=0x7f1100ad;
    public static final int search_menu_title=0x7f1100ae;
    /**
     * The sign_in_ run has 28 entries, from 0xaf to 0xca. Here, for example, sign_in_day_num
     * (0xb2) comes before sign_in_day_num_two (0xb3), which comes before sign_in_days (0xb4). A
     * name that is a prefix of another sorts first, and '_' sorts below 's'.
     */
    public static final int sign_in_ad_load_error=0x7f1100af;
    public static final int sign_in_advanced=0x7f1100b0;
    public static final int sign_in_coin_worth=0x7f1100b1;
    public static final int sign_in_day_num=0x7f1100b2;
    public static final int sign_in_day_num_two=0x7f1100b3;
    public static final int sign_in_days=0x7f1100b4;
    public static final int sign_in_days_two=0x7f1100b5;
    public static final int sign_in_dialog_sub_title=0x7f1100b6;
    public static final int sign_in_dialog_title=0x7f1100b7;
    public static final int sign_in_double_coin=0x7f1100b8;
    public static final int sign_in_multiple_num=0x7f1100b9;
    public static final int sign_in_my_coin=0x7f1100ba;
    public static final int sign_in_open_treasure_box=0x7f1100bb;
    public static final int sign_in_ordinary=0x7f1100bc;
    public static final int sign_in_receive_coin_unit=0x7f1100bd;
    public static final int sign_in_receive_reward=0x7f1100be;
    public static final int sign_in_receive_reward_title=0x7f1100bf;
    public static final int sign_in_received_coin=0x7f1100c0;
    public static final int sign_in_sign_in=0x7f1100c1;
    public static final int sign_in_signed_in=0x7f1100c2;
    public static final int sign_in_title=0x7f1100c3;
    public static final int sign_in_today=0x7f1100c4;
    public static final int sign_in_treasure_box=0x7f1100c5;
    public static final int sign_in_treasure_box_reward=0x7f1100c6;
    public static final int sign_in_unreeived_coin=0x7f1100c7;
    public static final int sign_in_withdraw=0x7f1100c8;
    public static final int sign_in_withdraw_desc=0x7f1100c9;
    public static final int sign_in_withdraw_title=0x7f1100ca;
    public static final int status_bar_notification_info_overflow=0x7f1100cb;
    /**
     * The five title_*_video entries, 0xcc to 0xd0, are ordered by the verb in the middle: mute,
     * pause, play, resume, stop.
     */
    public static final int title_mute_video=0x7f1100cc;
    public static final int title_pause_video=0x7f1100cd;
    public static final int title_play_video=0x7f1100ce;
    public static final int title_resume_video=0x7f1100cf;
    public static final int title_stop_video=0x7f1100d0;
    /**
     * The transfer_ run has 23 entries, from 0xd1 to 0xe7. For example,
     * transfer_file_permission_not_granted (0xd6) precedes transfer_files_count (0xd7) because '_'
     * sorts below 's'.
     */
    public static final int transfer_category_apk=0x7f1100d1;
    public static final int transfer_category_music=0x7f1100d2;
    public static final int transfer_category_others=0x7f1100d3;
    public static final int transfer_category_pic=0x7f1100d4;
    public static final int transfer_category_video=0x7f1100d5;
    public static final int transfer_file_permission_not_granted=0x7f1100d6;
    public static final int transfer_files_count=0x7f1100d7;
    public static final int transfer_please_select_files=0x7f1100d8;
    public static final int transfer_please_select_receiver=0x7f1100d9;
    public static final int transfer_receive_file_create_group_fail=0x7f1100da;
    public static final int transfer_receive_file_create_group_success_tips=0x7f1100db;
    public static final int transfer_receive_file_creating_group=0x7f1100dc;
    public static final int transfer_receive_file_device_name=0x7f1100dd;
    public static final int transfer_select_send_receive_dialog_please_select=0x7f1100de;
    public static final int transfer_select_send_receive_dialog_receive=0x7f1100df;
    public static final int transfer_select_send_receive_dialog_send=0x7f1100e0;
    public static final int transfer_send_file_empty_callback_scan_again_text=0x7f1100e1;
    public static final int transfer_send_file_empty_callback_text=0x7f1100e2;
    public static final int transfer_send_file_loading_callback_text=0x7f1100e3;
    public static final int transfer_share=0x7f1100e4;
    public static final int transfer_share_item_count=0x7f1100e5;
    public static final int transfer_title=0x7f1100e6;
    public static final int transfer_transfer_permission_not_granted=0x7f1100e7;
    /**
     * The tt_ run has 114 entries, from 0xe8 to 0x159, which is about 30% of the table's 374
     * names. tt_00_00 is first because digits sort below letters.
     */
    public static final int tt_00_00=0x7f1100e8;
    public static final int tt_ad=0x7f1100e9;
    public static final int tt_ad_logo_txt=0x7f1100ea;
    public static final int tt_app_name=0x7f1100eb;
    public static final int tt_app_privacy_dialog_title=0x7f1100ec;
    /**
     * The tt_appdownloader_ sub-run has 49 entries, from 0xed to 0x11d. Its longest names, such as
     * the notification_ ones, still differ from each other within the suffix, so their order
     * follows those suffix characters.
     */
    public static final int tt_appdownloader_button_cancel_download=0x7f1100ed;
    public static final int tt_appdownloader_button_queue_for_wifi=0x7f1100ee;
    public static final int tt_appdownloader_button_start_now=0x7f1100ef;
    public static final int tt_appdownloader_download_percent=0x7f1100f0;
    public static final int tt_appdownloader_download_remaining=0x7f1100f1;
    public static final int tt_appdownloader_download_unknown_title=0x7f1100f2;
    public static final int tt_appdownloader_duration_hours=0x7f1100f3;
    public static final int tt_appdownloader_duration_minutes=0x7f1100f4;
    public static final int tt_appdownloader_duration_seconds=0x7f1100f5;
    public static final int tt_appdownloader_jump_unknown_source=0x7f1100f6;
    public static final int tt_appdownloader_label_cancel=0x7f1100f7;
    public static final int tt_appdownloader_label_cancel_directly=0x7f1100f8;
    public static final int tt_appdownloader_label_ok=0x7f1100f9;
    public static final int tt_appdownloader_label_reserve_wifi=0x7f1100fa;
    public static final int tt_appdownloader_notification_download=0x7f1100fb;
    public static final int tt_appdownloader_notification_download_complete_open=0x7f1100fc;
    public static final int tt_appdownloader_notification_download_complete_with_install=0x7f1100fd;
    public static final int tt_appdownloader_notification_download_complete_without_install=0x7f1100fe;
    /**
     * Here the low byte reaches 0xff, and the next line continues at 0x7f110100. When checking the
     * sequence, compare whole values and not only the last two hex digits.
     */
    public static final int tt_appdownloader_notification_download_continue=0x7f1100ff;
    public static final int tt_appdownloader_notification_download_delete=0x7f110100;
    public static final int tt_appdownloader_notification_download_failed=0x7f110101;
    public static final int tt_appdownloader_notification_download_install=0x7f110102;
    public static final int tt_appdownloader_notification_download_open=0x7f110103;
    public static final int tt_appdownloader_notification_download_pause=0x7f110104;
    public static final int tt_appdownloader_notification_download_restart=0x7f110105;
    public static final int tt_appdownloader_notification_download_resume=0x7f110106;
    public static final int tt_appdownloader_notification_download_space_failed=0x7f110107;
    public static final int tt_appdownloader_notification_download_waiting_net=0x7f110108;
    public static final int tt_appdownloader_notification_download_waiting_wifi=0x7f110109;
    public static final int tt_appdownloader_notification_downloading=0x7f11010a;
    public static final int tt_appdownloader_notification_install_finished_open=0x7f11010b;
    public static final int tt_appdownloader_notification_insufficient_space_error=0x7f11010c;
    public static final int tt_appdownloader_notification_need_wifi_for_size=0x7f11010d;
    public static final int tt_appdownloader_notification_no_internet_error=0x7f11010e;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net=0x7f11010f;
    public static final int tt_appdownloader_notification_paused_in_background=0x7f110110;
    public static final int tt_appdownloader_notification_pausing=0x7f110111;
    public static final int tt_appdownloader_notification_prepare=0x7f110112;
    public static final int tt_appdownloader_notification_request_btn_no=0x7f110113;
    public static final int tt_appdownloader_notification_request_btn_yes=0x7f110114;
    public static final int tt_appdownloader_notification_request_message=0x7f110115;
    public static final int tt_appdownloader_notification_request_title=0x7f110116;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler=0x7f110117;
    public static final int tt_appdownloader_resume_in_wifi=0x7f110118;
    public static final int tt_appdownloader_tip=0x7f110119;
    public static final int tt_appdownloader_wifi_recommended_body=0x7f11011a;
    public static final int tt_appdownloader_wifi_recommended_title=0x7f11011b;
    public static final int tt_appdownloader_wifi_required_body=0x7f11011c;
    public static final int tt_appdownloader_wifi_required_title=0x7f11011d;
    public static final int tt_auto_play_cancel_text=0x7f11011e;
    public static final int tt_cancel=0x7f11011f;
    public static final int tt_click_replay=0x7f110120;
    public static final int tt_comment_num=0x7f110121;
    public static final int tt_comment_num_backup=0x7f110122;
    public static final int tt_comment_score=0x7f110123;
    public static final int tt_common_download_app_detail=0x7f110124;
    public static final int tt_common_download_app_privacy=0x7f110125;
    public static final int tt_common_download_cancel=0x7f110126;
    public static final int tt_confirm_download=0x7f110127;
    public static final int tt_confirm_download_have_app_name=0x7f110128;
    public static final int tt_dislike_comment_hint=0x7f110129;
    public static final int tt_dislike_feedback_repeat=0x7f11012a;
    public static final int tt_dislike_feedback_success=0x7f11012b;
    public static final int tt_dislike_header_tv_back=0x7f11012c;
    public static final int tt_dislike_header_tv_title=0x7f11012d;
    public static final int tt_dislike_other_suggest=0x7f11012e;
    public static final int tt_dislike_other_suggest_out=0x7f11012f;
    public static final int tt_dislike_submit=0x7f110130;
    public static final int tt_download=0x7f110131;
    public static final int tt_download_finish=0x7f110132;
    public static final int tt_feedback=0x7f110133;
    public static final int tt_full_screen_skip_tx=0x7f110134;
    public static final int tt_image_download_apk=0x7f110135;
    public static final int tt_install=0x7f110136;
    public static final int tt_label_cancel=0x7f110137;
    public static final int tt_label_ok=0x7f110138;
    public static final int tt_no_network=0x7f110139;
    public static final int tt_open_app_detail_developer=0x7f11013a;
    public static final int tt_open_app_detail_privacy=0x7f11013b;
    public static final int tt_open_app_detail_privacy_list=0x7f11013c;
    public static final int tt_open_app_name=0x7f11013d;
    public static final int tt_open_app_version=0x7f11013e;
    public static final int tt_open_landing_page_app_name=0x7f11013f;
    public static final int tt_permission_denied=0x7f110140;
    public static final int tt_playable_btn_play=0x7f110141;
    public static final int tt_quit=0x7f110142;
    public static final int tt_request_permission_descript_external_storage=0x7f110143;
    public static final int tt_request_permission_descript_location=0x7f110144;
    public static final int tt_request_permission_descript_read_phone_state=0x7f110145;
    public static final int tt_reward_feedback=0x7f110146;
    public static final int tt_reward_screen_skip_tx=0x7f110147;
    public static final int tt_splash_backup_ad_btn=0x7f110148;
    public static final int tt_splash_backup_ad_title=0x7f110149;
    public static final int tt_splash_click_bar_text=0x7f11014a;
    public static final int tt_splash_skip_tv_text=0x7f11014b;
    public static final int tt_tip=0x7f11014c;
    public static final int tt_unlike=0x7f11014d;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB take three consecutive
     * values, 0x14e to 0x150. Each shorter name is a prefix of the next, so it sorts first. Field
     * names are case sensitive, so the uppercase suffixes must be written exactly as shown.
     */
    public static final int tt_video_bytesize=0x7f11014e;
    public static final int tt_video_bytesize_M=0x7f11014f;
    public static final int tt_video_bytesize_MB=0x7f110150;
    public static final int tt_video_continue_play=0x7f110151;
    public static final int tt_video_dial_phone=0x7f110152;
    public static final int tt_video_dial_replay=0x7f110153;
    public static final int tt_video_download_apk=0x7f110154;
    public static final int tt_video_mobile_go_detail=0x7f110155;
    public static final int tt_video_retry_des_txt=0x7f110156;
    public static final int tt_video_without_wifi_tips=0x7f110157;
    public static final int tt_web_title_default=0x7f110158;
    public static final int tt_will_play=0x7f110159;
    /**
     * The usage_permission_wizard_ entries take 0x15a to 0x15c, with continue before description1
     * and description2 by letter order.
     */
    public static final int usage_permission_wizard_continue=0x7f11015a;
    public static final int usage_permission_wizard_description1=0x7f11015b;
    public static final int usage_permission_wizard_description2=0x7f11015c;
    public static final int version_prefix=0x7f11015d;
    /**
     * The watermelon_ run has 6 entries, from 0x15e to 0x163. half and whole bracket the
     * level_title, reward_desc and rule names because 'h' and 'w' lie outside 'l' to 'r'.
     */
    public static final int watermelon_half=0x7f11015e;
    public static final int watermelon_level_title=0x7f11015f;
    public static final int watermelon_reward_desc1=0x7f110160;
    public static final int watermelon_reward_desc2=0x7f110161;
    public static final int watermelon_rule=0x7f110162;
    public static final int watermelon_whole=0x7f110163;
    /**
     * The wechat_ run has 6 entries, from 0x164 to 0x169. The five wechat_auth_errcode_ names come
     * first and wechat_client_not_found last, since 'a' sorts below 'c'.
     */
    public static final int wechat_auth_errcode_cancel=0x7f110164;
    public static final int wechat_auth_errcode_deny=0x7f110165;
    public static final int wechat_auth_errcode_success=0x7f110166;
    public static final int wechat_auth_errcode_unknown=0x7f110167;
    public static final int wechat_auth_errcode_unsupported=0x7f110168;
    public static final int wechat_client_not_found=0x7f110169;
    public static final int wheel_empty_desc=0x7f11016a;
    public static final int wheel_empty_title=0x7f11016b;
    /**
     * The wifi_ run has 10 entries, from 0x16c to 0x175, and closes the table. Under the same
     * pattern, a new name sorting after wifi_title would take 0x7f110176.
     */
    public static final int wifi_connect_dialog_title=0x7f11016c;
    public static final int wifi_connect_prefix=0x7f11016d;
    public static final int wifi_delay_suffix=0x7f11016e;
    public static final int wifi_function_net_accelerate=0x7f11016f;
    public static final int wifi_function_net_test=0x7f110170;
    public static final int wifi_function_phone_accelerate=0x7f110171;
    public static final int wifi_function_security_check=0x7f110172;
    public static final int wifi_ip_prefix=0x7f110173;
    public static final int wifi_percent=0x7f110174;
    /**
     * This is the highest value, 0x7f110175. Android prints a resource ID in hex when it reports
     * one that cannot be found, so such a value can be matched directly against this table.
     */
    public static final int wifi_title=0x7f110175;
}
