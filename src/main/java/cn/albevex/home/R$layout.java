/*
 * Maps each layout resource name to the integer id that the Android resource system uses to find
 * that layout, as passed to setContentView or LayoutInflater.inflate. Every id has the form
 * 0x7fTTEEEE: 0x7f is the application package, the type byte 03 marks layouts, and the low 16 bits
 * are the entry index. Here the entries run without gaps from 0x0000 to 0x0083, 132 layouts, in
 * the same order as the names are listed. Each field is a compile-time constant, so a class that
 * reads one gets the number copied into its own bytecode when it is compiled.
 */
package cn.albevex.home;

/**
 * Final and made only of static constants, so code reads the fields directly and never needs an
 * instance.
 */
public final class R$layout {
    /**
     * Entry index 0: 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000. Each
     * following field is one higher, so account at 0x7f030001 is entry 1 and the last field is
     * entry 131.
     */
    public static final int about=0x7f030000;
    public static final int account=0x7f030001;
    public static final int act_pull_to_refresh_sample=0x7f030002;
    public static final int act_sample=0x7f030003;
    public static final int activity_cases=0x7f030004;
    public static final int activity_cases_location=0x7f030005;
    public static final int activity_check_pic_only=0x7f030006;
    public static final int activity_choose_model=0x7f030007;
    public static final int activity_choose_style=0x7f030008;
    public static final int activity_communicate=0x7f030009;
    public static final int activity_companies_tab=0x7f03000a;
    public static final int activity_forum_thread_detail=0x7f03000b;
    public static final int activity_forum_thread_list=0x7f03000c;
    public static final int activity_intro=0x7f03000d;
    public static final int activity_me_tab=0x7f03000e;
    /**
     * The shorter name activity_me_tab sorts before activity_me_tab_sub_view, which is why it
     * holds the lower entry, 0x0e against 0x0f.
     */
    public static final int activity_me_tab_sub_view=0x7f03000f;
    public static final int activity_search=0x7f030010;
    public static final int activity_single_case=0x7f030011;
    public static final int activity_single_case_image=0x7f030012;
    public static final int activity_splash_screen=0x7f030013;
    public static final int activity_styles=0x7f030014;
    public static final int activity_thread_editor=0x7f030015;
    public static final int activity_thread_reply=0x7f030016;
    public static final int area_and_budget=0x7f030017;
    public static final int area_and_budget_item=0x7f030018;
    public static final int auth_page_item=0x7f030019;
    public static final int button_list_item=0x7f03001a;
    public static final int case_tip_pupup=0x7f03001b;
    public static final int cases_citylistitems=0x7f03001c;
    public static final int cases_cityoverlay=0x7f03001d;
    public static final int cases_dialogitem=0x7f03001e;
    /**
     * The even and odd image-row layouts are entries 0x1f and 0x22, not neighbours, so one id
     * cannot be reached from the other by adding 1.
     */
    public static final int cases_even_imageitem=0x7f03001f;
    public static final int cases_mydialog=0x7f030020;
    public static final int cases_myprocessbar=0x7f030021;
    public static final int cases_odd_imageitem=0x7f030022;
    public static final int cases_popuwindow=0x7f030023;
    public static final int cases_popuwindow2=0x7f030024;
    public static final int cases_popwindow_item=0x7f030025;
    public static final int cases_popwindow_item2=0x7f030026;
    public static final int cases_tab_view=0x7f030027;
    public static final int check_large_pic_window=0x7f030028;
    public static final int collect_fail_dialog=0x7f030029;
    public static final int collect_success_dialog=0x7f03002a;
    public static final int communicate_forum_list=0x7f03002b;
    public static final int communicate_hot_thread=0x7f03002c;
    public static final int communication_new_thread_item_picker=0x7f03002d;
    public static final int compant_case_item=0x7f03002e;
    public static final int company_collect_list_item=0x7f03002f;
    public static final int company_detail=0x7f030030;
    public static final int company_list_item=0x7f030031;
    public static final int custom_progressdialog=0x7f030032;
    public static final int demo_page_item=0x7f030033;
    public static final int edit_userinfo=0x7f030034;
    public static final int feedback=0x7f030035;
    public static final int footer=0x7f030036;
    public static final int forget_pwd=0x7f030037;
    public static final int forum_list_cell=0x7f030038;
    public static final int forum_thread_detail_reply_cell=0x7f030039;
    public static final int forum_thread_detail_subject_cell=0x7f03003a;
    public static final int forum_thread_list_cell=0x7f03003b;
    public static final int forum_thread_list_search_item=0x7f03003c;
    public static final int free_label=0x7f03003d;
    public static final int infos_list=0x7f03003e;
    /**
     * Because ids follow name order here, the three intro pages sit at 0x3f, 0x40 and 0x41; page i
     * from 1 to 3 is 0x7f03003e + i, for example i = 2 gives 0x7f030040.
     */
    public static final int intro_view_page_1=0x7f03003f;
    public static final int intro_view_page_2=0x7f030040;
    public static final int intro_view_page_3=0x7f030041;
    public static final int item_sample=0x7f030042;
    public static final int login=0x7f030043;
    /**
     * The menu table also has a field named main, valued 0x7f0c0003; the type byte differs (03
     * here, 0c there), so the two ids never match and each must go to the matching inflate call.
     */
    public static final int main=0x7f030044;
    public static final int main_tab_view_communicate=0x7f030045;
    public static final int main_tab_view_company=0x7f030046;
    public static final int main_tab_view_home=0x7f030047;
    public static final int main_tab_view_my=0x7f030048;
    public static final int main_tab_view_style=0x7f030049;
    public static final int my_case_rendering_item=0x7f03004a;
    public static final int my_collect_list=0x7f03004b;
    public static final int my_collect_subview=0x7f03004c;
    public static final int my_company_list=0x7f03004d;
    public static final int my_order_apply_pop_success=0x7f03004e;
    public static final int my_order_detail=0x7f03004f;
    public static final int my_order_item=0x7f030050;
    public static final int my_order_question_post_reply_list=0x7f030051;
    public static final int my_order_select_company=0x7f030052;
    public static final int my_order_select_company_item=0x7f030053;
    public static final int my_post_reply_item=0x7f030054;
    public static final int my_question_item=0x7f030055;
    public static final int page_auth=0x7f030056;
    public static final int page_customer=0x7f030057;
    public static final int page_demo=0x7f030058;
    public static final int page_get_access_token=0x7f030059;
    public static final int page_get_friend_list=0x7f03005a;
    public static final int page_get_friend_list_item=0x7f03005b;
    public static final int page_get_user_info=0x7f03005c;
    public static final int page_show_user_info=0x7f03005d;
    public static final int page_wechate=0x7f03005e;
    public static final int promotion=0x7f03005f;
    public static final int promotion_item=0x7f030060;
    /**
     * ptr_header (0x61) and pull_to_refresh_header (0x63) are separate layouts with separate ids;
     * entry 0x62 between them belongs to pull_to_refresh_footer, which sorts between the two
     * names.
     */
    public static final int ptr_header=0x7f030061;
    public static final int pull_to_refresh_footer=0x7f030062;
    public static final int pull_to_refresh_header=0x7f030063;
    public static final int question_answer_item=0x7f030064;
    public static final int question_detail=0x7f030065;
    public static final int question_item=0x7f030066;
    public static final int register=0x7f030067;
    public static final int register_third_part=0x7f030068;
    public static final int setting_more=0x7f030069;
    public static final int slidingmenumain=0x7f03006a;
    public static final int style_classification_fragment=0x7f03006b;
    public static final int style_detail_alert_dialog=0x7f03006c;
    public static final int style_detail_photo_view=0x7f03006d;
    public static final int style_detail_view=0x7f03006e;
    public static final int style_detail_view_item=0x7f03006f;
    public static final int style_gallery_item=0x7f030070;
    public static final int style_sliding_frame_menu=0x7f030071;
    public static final int style_sliding_menu_child_item=0x7f030072;
    public static final int style_sliding_menu_group_item=0x7f030073;
    public static final int style_waterfall_list_item=0x7f030074;
    public static final int style_waterfall_view=0x7f030075;
    public static final int styles_tab_view=0x7f030076;
    public static final int tab_case_spec=0x7f030077;
    public static final int tab_communication_spec=0x7f030078;
    public static final int tab_company_spec=0x7f030079;
    public static final int tab_me_spec=0x7f03007a;
    public static final int tab_style_spec=0x7f03007b;
    public static final int tabbar=0x7f03007c;
    public static final int test=0x7f03007d;
    public static final int umeng_common_download_notification=0x7f03007e;
    public static final int umeng_update_dialog=0x7f03007f;
    public static final int update_pwd=0x7f030080;
    public static final int user_agreement=0x7f030081;
    public static final int xlistview_footer=0x7f030082;
    /**
     * Highest entry, 0x83 = 131, which with entry 0 at about accounts for all 132 fields.
     */
    public static final int xlistview_header=0x7f030083;
}
