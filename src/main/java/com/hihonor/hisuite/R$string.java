/*
 * Maps string resource names to int ids held as compile-time constants, one name per string, with
 * values rising by one as the names run in alphabetical order.
 */
package com.hihonor.hisuite;

/**
 * These are static final ints, so their values are copied into any class that reads them when that
 * class is compiled, and changing one means recompiling those readers.
 */
public final class R$string {
   /**
    * The base id is 2131296256, and a name's id is the base plus its position: app_name, ninth in
    * the list, is 2131296256 + 8 = 2131296264.
    */
   public static final int about = 2131296256;
   public static final int about_version = 2131296257;
   public static final int allow_tip = 2131296258;
   public static final int already_connect_pc_by_usb = 2131296259;
   public static final int already_connect_pc_by_usb_notify = 2131296260;
   public static final int already_connect_pc_by_wlan = 2131296261;
   public static final int already_connect_pc_by_wlan_notify = 2131296262;
   public static final int also_connect_pc_by_usb = 2131296263;
   /**
    * HiSuiteService and HiSuiteForegroundService read app_name and their other strings through an
    * R class imported from another package, not through this class.
    */
   public static final int app_name = 2131296264;
   /**
    * The bt_ names take the four consecutive ids from 2131296265 to 2131296268, right after
    * app_name.
    */
   public static final int bt_agree = 2131296265;
   public static final int bt_cancel = 2131296266;
   public static final int bt_disagree = 2131296267;
   public static final int bt_next = 2131296268;
   public static final int btn_ok = 2131296269;
   public static final int calendar_permission_tips = 2131296270;
   public static final int child_user_tip = 2131296271;
   public static final int click_to_view = 2131296272;
   public static final int compose_sms_toast = 2131296273;
   public static final int connect_bt = 2131296274;
   public static final int connect_manage = 2131296275;
   public static final int connect_wlan = 2131296276;
   public static final int contact_permission_tips = 2131296277;
   public static final int current_network = 2131296278;
   public static final int disconnect = 2131296279;
   public static final int do_not_leave_tips = 2131296280;
   public static final int enable_wlan = 2131296281;
   public static final int end_user_license_agreement = 2131296282;
   public static final int exit_cancel = 2131296283;
   public static final int go_to_settings = 2131296284;
   public static final int hisuite_copyright = 2131296285;
   /**
    * hisuite_foreground_running_notify, 2131296286, has the same name as the text of the
    * foreground notification in HiSuiteForegroundService.
    */
   public static final int hisuite_foreground_running_notify = 2131296286;
   public static final int hisuite_notice_network_info = 2131296287;
   public static final int hisuite_notice_permision_privacy_readme = 2131296288;
   public static final int hisuite_notice_permissions = 2131296289;
   /**
    * hisuite_permission_device_info ends the first run at 2131296290, and the next value,
    * 2131296291, belongs to no name here.
    */
   public static final int hisuite_permission_device_info = 2131296290;
   /**
    * From here on, each id is one above what its position alone would give: welcome, at position
    * 95 counting from 0, is base + 96 = 2131296352.
    */
   public static final int installed_apps_permission_tips = 2131296292;
   public static final int internet_highlight = 2131296293;
   public static final int known_more = 2131296294;
   public static final int last_update = 2131296295;
   public static final int link_here = 2131296296;
   public static final int link_user_protocal = 2131296297;
   public static final int local_ip_address = 2131296298;
   public static final int location_permission_tips = 2131296299;
   public static final int magic_text_font_family_medium = 2131296300;
   public static final int magic_text_font_family_regular = 2131296301;
   public static final int not_connect_wlan = 2131296302;
   public static final int notifications_permission_tips = 2131296303;
   public static final int odr_url = 2131296304;
   public static final int oem_name = 2131296305;
   public static final int open_pc_side_hisuite = 2131296306;
   public static final int open_pc_side_hisuite_ove = 2131296307;
   public static final int open_source_license = 2131296308;
   public static final int open_wlan_to_connect_on_pc = 2131296309;
   public static final int pc_connect_authcode = 2131296310;
   /**
    * permissins_message_calllogs is 2131296311, and line_n is 2131296311 + n for n from 1 to 8,
    * which ends at 2131296319.
    */
   public static final int permissins_message_calllogs = 2131296311;
   public static final int permissins_message_line_1 = 2131296312;
   public static final int permissins_message_line_2 = 2131296313;
   public static final int permissins_message_line_3 = 2131296314;
   public static final int permissins_message_line_4 = 2131296315;
   public static final int permissins_message_line_5 = 2131296316;
   public static final int permissins_message_line_6 = 2131296317;
   public static final int permissins_message_line_7 = 2131296318;
   public static final int permissins_message_line_8 = 2131296319;
   /**
    * The permission_ names that follow run without a gap from 2131296320 to 2131296343.
    */
   public static final int permission_app_list_content = 2131296320;
   public static final int permission_app_list_title = 2131296321;
   public static final int permission_calendar_reason = 2131296322;
   public static final int permission_calendar_title = 2131296323;
   public static final int permission_contact_reason = 2131296324;
   public static final int permission_contact_title = 2131296325;
   public static final int permission_declaration = 2131296326;
   public static final int permission_declare_info = 2131296327;
   public static final int permission_detail_one_reason = 2131296328;
   public static final int permission_details_three_reason = 2131296329;
   public static final int permission_details_two_reason = 2131296330;
   public static final int permission_highlight = 2131296331;
   public static final int permission_installed_apps_reason = 2131296332;
   public static final int permission_messaging_reason = 2131296333;
   public static final int permission_messaging_title = 2131296334;
   public static final int permission_phone_reason = 2131296335;
   public static final int permission_phone_title = 2131296336;
   public static final int permission_readme_subtitle = 2131296337;
   public static final int permission_readme_title = 2131296338;
   public static final int permission_storage_reason = 2131296339;
   public static final int permission_storage_title = 2131296340;
   public static final int permission_title = 2131296341;
   public static final int permission_title_content = 2131296342;
   public static final int permission_useage_readme = 2131296343;
   /**
    * The *_permission_tips names sit wherever alphabetical order puts them rather than in one
    * group: contact at 2131296277, phone at 2131296344.
    */
   public static final int phone_permission_tips = 2131296344;
   public static final int privacy_question = 2131296345;
   public static final int retry_connect_same_wlan = 2131296346;
   public static final int sms_permission_tips = 2131296347;
   public static final int status_bar_notification_info_overflow = 2131296348;
   public static final int storage_permission_tips = 2131296349;
   public static final int student_model_tip = 2131296350;
   public static final int values_locale = 2131296351;
   /**
    * welcome holds the highest id, 2131296352, so the list spans 97 values with 96 names.
    */
   public static final int welcome = 2131296352;
}
