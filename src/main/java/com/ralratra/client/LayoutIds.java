/*
 * Maps each layout resource name to the fixed int id Android uses for it, so code can name a
 * layout instead of using a bare number. All values are compile-time constants, which javac copies
 * into every class that reads them, so a changed value reaches already-compiled callers only after
 * they are rebuilt too. The ids have no gaps: 207 entries run from 2130903040 to 2130903246, each
 * one more than the line above, so no two layouts share an id. Entries are listed in ASCII order
 * of their names, and the ids rise in that same order.
 */
package com.ralratra.client;

/** 布局文件的资源Id
 *
 */
public final class LayoutIds {

	/**
	 * In hex 2130903040 is 0x7f030000. In Android's resource id layout that is package 0x7f, type
	 * 0x03 and entry 0x0000. This first layout is therefore entry 0, and every later layout is
	 * 2130903040 plus its entry number.
	 */
	public static final int acc_addbank_layout = 2130903040;
	public static final int acc_app_list_item = 2130903041;
	public static final int acc_app_list_item2 = 2130903042;
	public static final int acc_detail_layout = 2130903043;
	public static final int acc_recharge_fail = 2130903044;
	public static final int acc_recharge_money_layout = 2130903045;
	public static final int acc_recharge_success = 2130903046;
	public static final int acc_vip_share_layout = 2130903047;
	public static final int acc_vip_up_layout = 2130903048;
	public static final int acc_withdraw_ggk_layout = 2130903049;
	public static final int acc_withdraw_layout = 2130903050;
	public static final int acc_withdraw_safe = 2130903051;
	public static final int acc_withdraw_success_layout = 2130903052;
	public static final int acc_yrb_layout = 2130903053;
	public static final int account_fragment = 2130903054;
	public static final int account_fragment_3 = 2130903055;
	public static final int account_list_layout = 2130903056;
	public static final int account_user_layout = 2130903057;
	public static final int account_vip_layout = 2130903058;
	public static final int account_vip_personal = 2130903059;
	/**
	 * Worked example of the entry rule: 2130903060 minus 2130903040 is 20, so activity_main is
	 * entry 0x14 and its id prints as 0x7f030014.
	 */
	public static final int activity_main = 2130903060;
	public static final int alternative_fragment_layout = 2130903061;
	public static final int bank_choose_bankfiliale_layout = 2130903062;
	public static final int bank_list_item = 2130903063;
	public static final int bank_list_layout = 2130903064;
	/**
	 * bankcard_add_button_layout and bankcard_add_button_layout1 are separate layouts with ids
	 * 2130903065 and 2130903066. The shorter name comes first because a name that is a prefix of
	 * another sorts before it in ASCII order.
	 */
	public static final int bankcard_add_button_layout = 2130903065;
	public static final int bankcard_add_button_layout1 = 2130903066;
	public static final int bankcard_add_layout = 2130903067;
	public static final int bankcard_choose_layout = 2130903068;
	public static final int bankcard_choose_list_item = 2130903069;
	public static final int bankcard_layout = 2130903070;
	public static final int bankcard_support_layout = 2130903071;
	public static final int bankcard_support_list_footer = 2130903072;
	public static final int bankcard_support_list_item = 2130903073;
	public static final int bankcard_support_main_layout = 2130903074;
	public static final int bankcard_support_with_list_item = 2130903075;
	public static final int bankcard_support_with_main_layout = 2130903076;
	public static final int bankcard_withdraw_choose_layout = 2130903077;
	/**
	 * Names are used as they stand, spelling included. Renaming a constant breaks every caller
	 * that uses the old name, and each value must still match that layout's entry in the packaged
	 * resource table.
	 */
	public static final int bankfafiale_item = 2130903078;
	public static final int button_in_bottom = 2130903079;
	public static final int choose_date_item = 2130903080;
	public static final int choose_date_layout = 2130903081;
	public static final int city_list_item = 2130903082;
	public static final int city_list_layout = 2130903083;
	public static final int community_calculator_layout = 2130903084;
	public static final int community_calculator_result_layout = 2130903085;
	public static final int community_fragment = 2130903086;
	public static final int community_item = 2130903087;
	public static final int community_save_layout = 2130903088;
	public static final int community_save_result_item = 2130903089;
	public static final int community_save_result_layout = 2130903090;
	public static final int coupons_item = 2130903091;
	public static final int coupons_item_head = 2130903092;
	public static final int coupons_layout = 2130903093;
	/**
	 * The twelve dialog_ layouts form one run of consecutive ids, 2130903094 through 2130903105,
	 * only because they share a prefix. Being next to each other in value says nothing about how
	 * the layouts relate when the app runs.
	 */
	public static final int dialog_benxi_protection = 2130903094;
	public static final int dialog_coupons = 2130903095;
	public static final int dialog_giftbag_layout = 2130903096;
	public static final int dialog_list_layout = 2130903097;
	public static final int dialog_pay = 2130903098;
	public static final int dialog_portol = 2130903099;
	public static final int dialog_register = 2130903100;
	public static final int dialog_return_success = 2130903101;
	public static final int dialog_self_title = 2130903102;
	public static final int dialog_self_title_one = 2130903103;
	public static final int dialog_self_title_two = 2130903104;
	public static final int dialog_verify_login = 2130903105;
	public static final int earn_list_item_layout = 2130903106;
	public static final int error_report_layout = 2130903107;
	public static final int find_password_top_layout = 2130903108;
	public static final int frozen_time_layout = 2130903109;
	public static final int fund_detail_layout = 2130903110;
	public static final int fund_income_layout = 2130903111;
	public static final int gift_item = 2130903112;
	public static final int gift_layout = 2130903113;
	public static final int guide_layout = 2130903114;
	/**
	 * The guide pages sort by the spelled-out word, not by page number, so their ids do not follow
	 * page order. guide_page_five is 2130903115 (entry 75), guide_page_one is 2130903117 (entry
	 * 77) and guide_page_two is 2130903120 (entry 80). Never compute one page's id from another's
	 * by adding an offset.
	 */
	public static final int guide_page_five = 2130903115;
	public static final int guide_page_four = 2130903116;
	public static final int guide_page_one = 2130903117;
	public static final int guide_page_six = 2130903118;
	public static final int guide_page_three = 2130903119;
	public static final int guide_page_two = 2130903120;
	public static final int home_new_fragment = 2130903121;
	public static final int home_slideweb_layout = 2130903122;
	public static final int home_tabs = 2130903123;
	public static final int id5_layout = 2130903124;
	public static final int id_change_layout = 2130903125;
	public static final int identity = 2130903126;
	public static final int income_layout = 2130903127;
	public static final int intro_layout = 2130903128;
	/**
	 * intro_layout and intro_layout_new are two distinct layouts with neighbouring ids, 2130903128
	 * and 2130903129. Choosing one constant over the other selects a different resource.
	 */
	public static final int intro_layout_new = 2130903129;
	public static final int issue_reply_dialog_layout = 2130903130;
	public static final int issue_tiele_lv_item = 2130903131;
	public static final int issue_title_layout = 2130903132;
	public static final int item_pager_image = 2130903133;
	public static final int layout_fund_supervision_inform = 2130903134;
	public static final int layout_popwindow = 2130903135;
	public static final int list_item_composer_header = 2130903136;
	public static final int lock_pattern_password = 2130903137;
	public static final int lock_pattern_passworid_gridview_item = 2130903138;
	public static final int login_layout = 2130903139;
	public static final int login_main_layout = 2130903140;
	public static final int login_name_auth_layout = 2130903141;
	public static final int lottery_record_list_item = 2130903142;
	public static final int lottery_record_list_layout = 2130903143;
	public static final int luck_dialog = 2130903144;
	public static final int lucy_layout = 2130903145;
	public static final int main_fragment_layout = 2130903146;
	public static final int main_fragment_tab_layout = 2130903147;
	public static final int main_layout = 2130903148;
	public static final int main_top_layout = 2130903149;
	public static final int member_explain_layout = 2130903150;
	public static final int member_item = 2130903151;
	public static final int member_layout = 2130903152;
	public static final int member_layout_head = 2130903153;
	public static final int message_empty = 2130903154;
	public static final int more_about_layout = 2130903155;
	public static final int more_brand_layout = 2130903156;
	public static final int more_brand_layout2 = 2130903157;
	public static final int more_contactus_layout = 2130903158;
	public static final int more_fragment = 2130903159;
	public static final int more_fund_layout = 2130903160;
	public static final int more_problem_details = 2130903161;
	public static final int more_problem_layout = 2130903162;
	public static final int more_problem_listview_item = 2130903163;
	public static final int more_question = 2130903164;
	/**
	 * The six more_security_image layouts do sort in numeric order, because single digits compare
	 * the same in ASCII as by value. Image n is therefore 2130903165 plus n minus 1; for example,
	 * image 4 is 2130903165 + 3 = 2130903168. This holds only while every suffix stays a single
	 * digit.
	 */
	public static final int more_security_image_1 = 2130903165;
	public static final int more_security_image_2 = 2130903166;
	public static final int more_security_image_3 = 2130903167;
	public static final int more_security_image_4 = 2130903168;
	public static final int more_security_image_5 = 2130903169;
	public static final int more_security_image_6 = 2130903170;
	public static final int more_security_item = 2130903171;
	public static final int more_security_layout = 2130903172;
	public static final int more_withdraw_layout = 2130903173;
	public static final int move_item = 2130903174;
	public static final int move_layout = 2130903175;
	public static final int msg_con = 2130903176;
	public static final int msg_con2 = 2130903177;
	public static final int msg_emp = 2130903178;
	public static final int msg_item = 2130903179;
	public static final int msg_list = 2130903180;
	public static final int notify_view = 2130903181;
	public static final int order_apply_info_item = 2130903182;
	public static final int order_apply_info_layout = 2130903183;
	public static final int order_apply_layout = 2130903184;
	public static final int order_apply_rule_layout = 2130903185;
	public static final int order_detail_layout = 2130903186;
	public static final int order_earnings_rule = 2130903187;
	public static final int order_faile_layout = 2130903188;
	public static final int order_status_layout = 2130903189;
	/**
	 * ordersuccess_layout comes after order_status_layout because the underscore (0x5F) sorts
	 * before the letter s (0x73). It is entry 150, id 2130903190.
	 */
	public static final int ordersuccess_layout = 2130903190;
	public static final int pay_new_layout = 2130903191;
	public static final int pay_newuser_layout = 2130903192;
	public static final int product_details_layout_new = 2130903193;
	public static final int product_empty = 2130903194;
	public static final int product_fragment = 2130903195;
	public static final int product_fragment_head = 2130903196;
	public static final int product_list_item = 2130903197;
	public static final int product_list_press = 2130903198;
	public static final int product_particulars_layout = 2130903199;
	public static final int progress_dialog_layout = 2130903200;
	public static final int pull_refresh_no_network = 2130903201;
	public static final int push_custom_layout = 2130903202;
	public static final int recommend_home_dialog = 2130903203;
	public static final int refresh_footer = 2130903204;
	public static final int refresh_header = 2130903205;
	public static final int refresh_top_item = 2130903206;
	public static final int reg_id5_dialog = 2130903207;
	public static final int reg_password_layout = 2130903208;
	public static final int reg_success = 2130903209;
	public static final int reg_verify_auth = 2130903210;
	public static final int reg_verify_code = 2130903211;
	public static final int reg_verify_layout = 2130903212;
	public static final int reg_verify_mobile = 2130903213;
	public static final int resetpassword = 2130903214;
	public static final int risk = 2130903215;
	public static final int risk_question_item = 2130903216;
	public static final int risk_res_fund = 2130903217;
	public static final int risk_res_item = 2130903218;
	public static final int risk_res_layout = 2130903219;
	public static final int risk_res_pager = 2130903220;
	public static final int risk_test_rsult_layout = 2130903221;
	public static final int risk_test_rule_layout = 2130903222;
	public static final int select_withdraw_cash_bankcard_item1 = 2130903223;
	public static final int set_layout = 2130903224;
	public static final int share_matters_layout = 2130903225;
	public static final int sign_layout = 2130903226;
	public static final int sign_lottery_list_item = 2130903227;
	public static final int sign_lottery_list_title = 2130903228;
	public static final int test = 2130903229;
	public static final int test_testlayout = 2130903230;
	public static final int time_dialog_layout = 2130903231;
	public static final int toast_layout = 2130903232;
	public static final int toast_pop_layout = 2130903233;
	public static final int transfer_money_layout = 2130903234;
	public static final int two_dimension_layout = 2130903235;
	public static final int update_layout = 2130903236;
	public static final int update_progress = 2130903237;
	public static final int userid_check = 2130903238;
	public static final int view_content = 2130903239;
	public static final int view_expandable = 2130903240;
	public static final int view_header = 2130903241;
	public static final int yrb_list_item = 2130903242;
	public static final int yrb_list_layout = 2130903243;
	public static final int yrb_list_top_layout = 2130903244;
	public static final int yrb_main_top_layout = 2130903245;
	/**
	 * The last layout is entry 206 (0xce), id 2130903246 or 0x7f0300ce. Any value placed in this
	 * table must agree with the packaged resource table, since Android finds the layout by this
	 * number alone.
	 */
	public static final int yzm_check_layout = 2130903246;

}
