/*
 * Maps each string resource name to the id that Context.getString or TextView.setText take to
 * fetch that text for the current configuration. All ids start with 0x7f08, the package byte 0x7f
 * followed by the string type byte 0x08, and the low 16 bits give entries from 0x0000 to 0x0134.
 * Unlike the layout table, the fields are listed in name order but numbered in a different order,
 * so one field's id says nothing about the id of its alphabetical neighbour. Each value is a
 * compile-time constant that Java copies into every class that reads it, so a changed value
 * reaches callers only when they are recompiled.
 */
package cn.albevex.home;

/**
 * Holds 309 constant fields, which is also the number of entries from 0x0000 to 0x0134.
 */
public final class R$string {
    /**
     * Names starting with upper-case UM come first because upper-case letters (0x41 to 0x5A) sort
     * below lower-case ones (0x61 to 0x7A); their ids, however, sit near the top of the range, and
     * this one, 0x130, is not the lowest of them.
     */
    public static final int UMAppUpdate=0x7f080130;
    /**
     * Entry 0x128 opens the UM group, which fills 0x128 to 0x134 with no gaps, 13 ids for 13
     * fields, in an order that matches neither the listing nor the alphabet: UMUpdateTitle is
     * 0x129 yet listed last.
     */
    public static final int UMBreak_Network=0x7f080128;
    /**
     * 0x134 = 308 is the highest entry in the table; with app_name at entry 0 this bounds the
     * range at 309 entries.
     */
    public static final int UMDialog_InstallAPK=0x7f080134;
    public static final int UMGprsCondition=0x7f08012e;
    public static final int UMIgnore=0x7f080132;
    public static final int UMNewVersion=0x7f08012a;
    public static final int UMNotNow=0x7f080131;
    public static final int UMTargetSize=0x7f08012d;
    public static final int UMToast_IsUpdating=0x7f080133;
    public static final int UMUpdateContent=0x7f08012b;
    public static final int UMUpdateNow=0x7f08012f;
    public static final int UMUpdateSize=0x7f08012c;
    public static final int UMUpdateTitle=0x7f080129;
    public static final int about_desc=0x7f080111;
    public static final int action_settings=0x7f080083;
    /**
     * add_collect, delete_collect, add_collect_fail and delete_collect_fail take 0xd7, 0xd8, 0xd9
     * and 0xda, alternating add and delete, so each failure id is its success id plus 2: 0xd7 + 2
     * = 0xd9 and 0xd8 + 2 = 0xda.
     */
    public static final int add_collect=0x7f0800d7;
    public static final int add_collect_fail=0x7f0800d9;
    public static final int address=0x7f0800f2;
    public static final int all=0x7f08009d;
    /**
     * Entry 0, the lowest string id at 0x7f080000; entries 1 to 4 belong to the ptr_ fields listed
     * much further down.
     */
    public static final int app_name=0x7f080000;
    public static final int app_upload=0x7f08004b;
    public static final int app_upload_extinfo=0x7f08004c;
    public static final int app_version=0x7f080017;
    public static final int applying=0x7f080092;
    public static final int author_only=0x7f08009e;
    /**
     * cancel (0x0c) and finish (0x0d) are adjacent ids even though the listing puts them 38 lines
     * apart.
     */
    public static final int cancel=0x7f08000c;
    public static final int cancel_collecting=0x7f080095;
    public static final int cases_tab_title=0x7f08007d;
    public static final int collecting=0x7f080094;
    public static final int communicate_tab_title=0x7f08007f;
    public static final int companies_tab_title=0x7f080080;
    /**
     * The twelve customer_ fields take entries 0x2f to 0x3a; this first-listed one is the lowest,
     * but the third-listed one is 0x37, so the listing does not give the rest of the order.
     */
    public static final int customer_douban=0x7f08002f;
    public static final int customer_facebook=0x7f080030;
    public static final int customer_kaixin=0x7f080037;
    public static final int customer_nemb=0x7f080031;
    public static final int customer_qzone=0x7f080034;
    public static final int customer_renren=0x7f080032;
    public static final int customer_sina=0x7f080033;
    public static final int customer_sohu=0x7f080038;
    public static final int customer_suishenkan=0x7f08003a;
    public static final int customer_tencent=0x7f080035;
    public static final int customer_twitter=0x7f080036;
    public static final int customer_youdao=0x7f080039;
    public static final int delete_collect=0x7f0800d8;
    public static final int delete_collect_fail=0x7f0800da;
    public static final int demo_get_access_token=0x7f08002a;
    public static final int demo_get_my_info=0x7f08002b;
    public static final int demo_get_other_info=0x7f08002c;
    public static final int demo_share_all=0x7f080029;
    public static final int demo_share_all_gui=0x7f080028;
    public static final int douban=0x7f080069;
    public static final int dream_home=0x7f080107;
    public static final int dropbox=0x7f080073;
    public static final int email=0x7f080064;
    public static final int emoji_upload=0x7f080043;
    public static final int emoji_upload_bm=0x7f080045;
    public static final int emoji_upload_url=0x7f080044;
    public static final int evenote_title=0x7f08003e;
    public static final int evernote=0x7f08006b;
    public static final int facebook=0x7f080060;
    public static final int feedback_content_hint=0x7f08010d;
    public static final int feedback_title_hint=0x7f08010c;
    public static final int file_upload=0x7f08004d;
    public static final int finish=0x7f08000d;
    public static final int flickr=0x7f080071;
    public static final int foursquare=0x7f08006e;
    public static final int get_other_info_format=0x7f080026;
    public static final int get_sina_friends_list=0x7f08002d;
    public static final int get_tencent_friends_list=0x7f08002e;
    public static final int get_token_format=0x7f080024;
    public static final int get_user_info_format=0x7f080025;
    public static final int google_plus_client_inavailable=0x7f080057;
    public static final int googleplus=0x7f08006d;
    public static final int hello_world=0x7f080084;
    public static final int home_tab_toolbar_button_title_category=0x7f08007b;
    public static final int image_upload=0x7f080040;
    public static final int image_upload_bitmap=0x7f080041;
    public static final int image_upload_url=0x7f080042;
    public static final int instagram=0x7f080075;
    public static final int instagram_client_inavailable=0x7f08005a;
    public static final int kaixin=0x7f080063;
    public static final int linkedin=0x7f08006c;
    public static final int list_friends=0x7f080015;
    public static final int loading=0x7f080091;
    public static final int logining=0x7f080093;
    /**
     * The four main_tab_title_ ids run 0x77 to 0x7a with the style title first at 0x77 and this
     * one at 0x78, although this one is listed first; adding 1 to the style id gives this id, not
     * the next name in the listing.
     */
    public static final int main_tab_title_communicate=0x7f080078;
    public static final int main_tab_title_company=0x7f080079;
    public static final int main_tab_title_my=0x7f08007a;
    public static final int main_tab_title_style=0x7f080077;
    public static final int me=0x7f0800a8;
    public static final int me_tab_title=0x7f080081;
    public static final int more=0x7f080019;
    public static final int multi_share=0x7f080011;
    public static final int music_upload=0x7f080046;
    /**
     * my_apply through my_apply_budget fill 0xb0 to 0xb8, nine ids, while my_apply_success and
     * my_apply_fail sit apart at 0xa1 and 0xa2; a shared prefix does not put ids next to each
     * other.
     */
    public static final int my_apply=0x7f0800b0;
    public static final int my_apply_again=0x7f0800b1;
    public static final int my_apply_area=0x7f0800b7;
    public static final int my_apply_budget=0x7f0800b8;
    public static final int my_apply_fail=0x7f0800a2;
    public static final int my_apply_name=0x7f0800b5;
    public static final int my_apply_phone=0x7f0800b6;
    public static final int my_apply_status=0x7f0800b4;
    public static final int my_apply_success=0x7f0800a1;
    public static final int my_apply_tip=0x7f0800b3;
    public static final int my_apply_update_status=0x7f0800b2;
    public static final int my_area=0x7f0800ae;
    public static final int my_budget=0x7f0800af;
    /**
     * my_collect is 0xd6, one below add_collect at 0xd7, while the my_collect_ variants sit later
     * at 0xe2 to 0xe7.
     */
    public static final int my_collect=0x7f0800d6;
    public static final int my_collect_case=0x7f0800e2;
    public static final int my_collect_company=0x7f0800e5;
    public static final int my_collect_edit=0x7f0800e6;
    public static final int my_collect_finish=0x7f0800e7;
    public static final int my_collect_post=0x7f0800e4;
    public static final int my_collect_rendering=0x7f0800e3;
    public static final int my_commit=0x7f0800cc;
    public static final int my_company_case=0x7f0800f0;
    public static final int my_company_decoration=0x7f0800ea;
    public static final int my_company_detail=0x7f0800ee;
    public static final int my_company_furniture=0x7f0800e9;
    public static final int my_company_market=0x7f0800eb;
    public static final int my_company_material=0x7f0800e8;
    public static final int my_company_new_promotion=0x7f0800ef;
    public static final int my_company_promotion=0x7f0800ed;
    public static final int my_company_soft_decoration=0x7f0800ec;
    public static final int my_edit=0x7f0800ca;
    public static final int my_edit_userinfo=0x7f0800cb;
    public static final int my_email=0x7f0800c1;
    public static final int my_email_hint=0x7f0800ba;
    public static final int my_email_zh=0x7f0800c9;
    public static final int my_forget_pwd=0x7f0800c7;
    public static final int my_forget_pwd_tip=0x7f0800c8;
    public static final int my_forums=0x7f08009b;
    public static final int my_hot_thread=0x7f08009a;
    public static final int my_login=0x7f0800bd;
    public static final int my_login_tip=0x7f0800d0;
    public static final int my_name=0x7f0800ab;
    public static final int my_order=0x7f0800de;
    public static final int my_order_applying=0x7f0800a4;
    public static final int my_order_company=0x7f0800e1;
    public static final int my_order_detail=0x7f0800a3;
    public static final int my_order_finish=0x7f0800a6;
    public static final int my_order_finish_no_login=0x7f0800a7;
    public static final int my_order_verify=0x7f0800a5;
    public static final int my_phone=0x7f0800ac;
    public static final int my_post=0x7f0800db;
    public static final int my_pwd=0x7f0800c2;
    public static final int my_pwd_comfirm=0x7f0800c6;
    public static final int my_pwd_comfirm_hint=0x7f0800bc;
    public static final int my_pwd_hint=0x7f0800bb;
    public static final int my_pwd_new=0x7f0800c4;
    public static final int my_pwd_new_comfirm=0x7f0800c5;
    public static final int my_pwd_old=0x7f0800c3;
    public static final int my_question=0x7f0800dd;
    public static final int my_register=0x7f0800be;
    public static final int my_reply=0x7f0800dc;
    public static final int my_third_part_login_mama=0x7f0800d4;
    public static final int my_third_part_login_mama_hint=0x7f0800d5;
    public static final int my_third_part_login_qq=0x7f0800d1;
    public static final int my_third_part_login_sina=0x7f0800d2;
    public static final int my_third_part_login_tencent=0x7f0800d3;
    public static final int my_tip_first=0x7f0800a9;
    public static final int my_tip_second=0x7f0800aa;
    public static final int my_update_pwd=0x7f0800cf;
    public static final int my_user_city=0x7f0800cd;
    public static final int my_user_logo=0x7f0800ce;
    public static final int my_username=0x7f0800c0;
    public static final int my_username_hint=0x7f0800b9;
    public static final int neteasemicroblog=0x7f080068;
    public static final int no_case_data=0x7f080090;
    public static final int no_data=0x7f08008f;
    public static final int no_load=0x7f08008d;
    public static final int no_more=0x7f08008e;
    public static final int not_register_tip=0x7f0800bf;
    public static final int not_yet_authorized=0x7f08003b;
    public static final int operate_fail=0x7f08008c;
    public static final int order=0x7f0800a0;
    public static final int other_company_case=0x7f0800f1;
    public static final int pic_only=0x7f08009c;
    public static final int pinterest=0x7f080070;
    public static final int pinterest_client_inavailable=0x7f080059;
    public static final int platform_id=0x7f080076;
    public static final int please_select=0x7f0800ad;
    public static final int plz_choose_wechat=0x7f080023;
    public static final int proj_name=0x7f080018;
    /**
     * The four ptr_ ids are entries 1 to 4 in the order pull (1), release (2), refreshing (3),
     * last updated (4); this field, listed first, holds the highest of them.
     */
    public static final int ptr_last_updated=0x7f080004;
    public static final int ptr_pull_to_refresh=0x7f080001;
    public static final int ptr_refreshing=0x7f080003;
    public static final int ptr_release_to_refresh=0x7f080002;
    /**
     * The seven pull_to_refresh_ ids run 0xf4 tap, 0xf5 pull, 0xf6 release, 0xf7 refreshing, 0xf8
     * success, 0xf9 fail, 0xfa last update; this one, listed first, is the highest. They are
     * separate strings from the ptr_ group at entries 1 to 4.
     */
    public static final int pull_to_refresh_last_update=0x7f0800fa;
    public static final int pull_to_refresh_pull_label=0x7f0800f5;
    public static final int pull_to_refresh_refreshing_fail_label=0x7f0800f9;
    public static final int pull_to_refresh_refreshing_label=0x7f0800f7;
    public static final int pull_to_refresh_refreshing_success_label=0x7f0800f8;
    public static final int pull_to_refresh_release_label=0x7f0800f6;
    public static final int pull_to_refresh_tap_label=0x7f0800f4;
    public static final int qq=0x7f08006f;
    public static final int qq_client_inavailable=0x7f080058;
    public static final int qzone=0x7f08005d;
    public static final int qzone_add_blog_sample=0x7f080050;
    public static final int read_and_agree=0x7f08010e;
    public static final int renren=0x7f080062;
    public static final int replying=0x7f080099;
    public static final int select_area=0x7f0800df;
    public static final int select_budget=0x7f0800e0;
    public static final int select_one_plat_at_least=0x7f080014;
    public static final int setting=0x7f08009f;
    /**
     * The setting_ ids start at 0xfb, right after pull_to_refresh_last_update at 0xfa, and run to
     * 0x10b, but 0x107 in that span is dream_home, so the sixteen setting_ fields share the
     * seventeen-entry span with one other name.
     */
    public static final int setting_account_add=0x7f0800fd;
    public static final int setting_account_tip=0x7f0800fc;
    public static final int setting_account_title=0x7f0800fb;
    public static final int setting_account_useing=0x7f0800fe;
    public static final int setting_client_check_update=0x7f080104;
    public static final int setting_client_clear=0x7f080105;
    public static final int setting_client_title=0x7f080103;
    public static final int setting_message_post=0x7f080101;
    public static final int setting_message_promotion=0x7f080100;
    public static final int setting_message_question=0x7f080102;
    public static final int setting_message_title=0x7f0800ff;
    public static final int setting_other_favorable=0x7f080109;
    public static final int setting_other_feedback=0x7f08010a;
    public static final int setting_other_feedback_send=0x7f08010b;
    public static final int setting_other_share=0x7f080108;
    public static final int setting_other_title=0x7f080106;
    public static final int share=0x7f080010;
    public static final int share_canceled=0x7f080013;
    public static final int share_completed=0x7f080012;
    public static final int share_content=0x7f08003c;
    public static final int share_content_short=0x7f08003d;
    public static final int share_failed=0x7f080016;
    public static final int share_to=0x7f08000f;
    public static final int share_to_format=0x7f080027;
    public static final int share_to_moment=0x7f08004e;
    public static final int sharing=0x7f08000e;
    public static final int shortmessage=0x7f080065;
    public static final int sinaweibo=0x7f08005b;
    public static final int sm_item_about=0x7f080022;
    public static final int sm_item_auth=0x7f08001b;
    public static final int sm_item_customer=0x7f08001d;
    public static final int sm_item_demo=0x7f08001a;
    public static final int sm_item_fl_tc=0x7f08001f;
    public static final int sm_item_fl_weibo=0x7f08001e;
    public static final int sm_item_visit_website=0x7f080021;
    public static final int sm_item_visit_wechat=0x7f080020;
    public static final int sm_item_wechat=0x7f08001c;
    public static final int sohumicroblog=0x7f080066;
    public static final int sohusuishenkan=0x7f080067;
    public static final int style_toolbar_left_button_name=0x7f080088;
    public static final int style_toolbar_right_button_name=0x7f080089;
    public static final int styles_tab_title=0x7f08007e;
    public static final int syncing_question=0x7f080097;
    public static final int tel=0x7f0800f3;
    public static final int tencentweibo=0x7f08005c;
    public static final int threading=0x7f080098;
    /**
     * The title_activity_ ids are spread from 0x7c (this one) to 0x11b (the search title) rather
     * than kept together.
     */
    public static final int title_activity_cases=0x7f08007c;
    public static final int title_activity_choose_model=0x7f080119;
    public static final int title_activity_choose_style=0x7f080118;
    public static final int title_activity_communicate=0x7f080085;
    public static final int title_activity_companies_tab=0x7f080086;
    public static final int title_activity_forum_thread_detail=0x7f080113;
    public static final int title_activity_forum_thread_list=0x7f08011a;
    public static final int title_activity_main=0x7f080112;
    public static final int title_activity_me_tab=0x7f080087;
    public static final int title_activity_search=0x7f08011b;
    public static final int title_activity_single_case=0x7f080116;
    public static final int title_activity_single_case_image=0x7f080117;
    public static final int title_activity_style_detail_photo=0x7f08008b;
    public static final int title_activity_style_waterfall=0x7f08008a;
    public static final int title_activity_styles=0x7f080082;
    public static final int title_activity_thread_editor=0x7f080114;
    public static final int title_activity_thread_reply=0x7f080115;
    public static final int tumblr=0x7f080072;
    public static final int twitter=0x7f080061;
    /**
     * The twelve fields with this common-action and download prefix take 0x11c to 0x127, ending
     * just below the UM group at 0x128.
     */
    public static final int umeng_common_action_cancel=0x7f080120;
    public static final int umeng_common_action_continue=0x7f08011f;
    public static final int umeng_common_action_info_exist=0x7f08011c;
    public static final int umeng_common_action_pause=0x7f08011e;
    public static final int umeng_common_download_failed=0x7f080125;
    public static final int umeng_common_download_finish=0x7f080126;
    public static final int umeng_common_download_notification_prefix=0x7f080121;
    public static final int umeng_common_info_interrupt=0x7f08011d;
    public static final int umeng_common_network_break_alert=0x7f080124;
    public static final int umeng_common_patch_finish=0x7f080127;
    public static final int umeng_common_start_download_notification=0x7f080122;
    public static final int umeng_common_start_patch_notification=0x7f080123;
    public static final int update=0x7f08003f;
    public static final int uploading=0x7f080096;
    /**
     * A layout field has the same name with value 0x7f030081; the type byte differs, 08 here and
     * 03 there, so a call that expects a layout id must be given the layout field, not this one.
     */
    public static final int user_agreement=0x7f08010f;
    public static final int user_agreement_title=0x7f080110;
    public static final int video_upload=0x7f080047;
    public static final int vkontakte=0x7f080074;
    public static final int webpage_upload=0x7f080048;
    public static final int webpage_upload_bitmap=0x7f080049;
    public static final int webpage_upload_url=0x7f08004a;
    public static final int website=0x7f080054;
    public static final int wechat=0x7f08005e;
    public static final int wechat_client_inavailable=0x7f080056;
    public static final int wechat_client_is_not_installed_correctly=0x7f080051;
    public static final int wechat_client_not_support_following_operation=0x7f080052;
    public static final int wechat_demo_title=0x7f08004f;
    public static final int wechatmoments=0x7f08005f;
    public static final int weibo_oauth_regiseter=0x7f080053;
    public static final int weibo_upload_content=0x7f080055;
    /**
     * The xlistview_ ids are entries 5 to 0x0b: header normal 5, ready 6, loading 7, last time 8,
     * then footer normal 9, ready 0x0a, no data 0x0b, so for both header and footer the ready id
     * is the normal id plus 1.
     */
    public static final int xlistview_footer_hint_nodata=0x7f08000b;
    public static final int xlistview_footer_hint_normal=0x7f080009;
    public static final int xlistview_footer_hint_ready=0x7f08000a;
    public static final int xlistview_header_hint_loading=0x7f080007;
    public static final int xlistview_header_hint_normal=0x7f080005;
    public static final int xlistview_header_hint_ready=0x7f080006;
    public static final int xlistview_header_last_time=0x7f080008;
    /**
     * Last field by name, yet its id, 0x6a, lies mid-range; the end of the listing is not the
     * highest id.
     */
    public static final int youdao=0x7f08006a;
}
