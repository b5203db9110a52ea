/*
 * Gives each style and theme resource a named int id, 66 in all, running without gaps from
 * 2131296256 (0x7f090000, type byte 0x09) to 2131296321 (0x7f090041). As in the other id tables,
 * these are compile-time constants that callers inline, so a changed value reaches them only after
 * they are recompiled.
 */
package com.ralratra.client;

public final class StyleIds {
	/**
	 * The nomal_rbt and spring_rbt groups take the first ten ids, entries 0 to 9, ahead of the
	 * names that start with capitals. The ids here are therefore not in plain ASCII order of all
	 * the names.
	 */
	public static final int nomal_rbt_1 = 2131296256;
	public static final int nomal_rbt_2 = 2131296257;
	public static final int nomal_rbt_3 = 2131296258;
	public static final int nomal_rbt_4 = 2131296259;
	public static final int nomal_rbt_5 = 2131296260;
	public static final int spring_rbt_1 = 2131296261;
	public static final int spring_rbt_2 = 2131296262;
	public static final int spring_rbt_3 = 2131296263;
	public static final int spring_rbt_4 = 2131296264;
	public static final int spring_rbt_5 = 2131296265;
	/**
	 * From this line on the names are in ASCII order, so the capitalised names from
	 * Activity_Transparent through Widget_order_style_red come before the lowercase ones and take
	 * entries 10 to 18.
	 */
	public static final int Activity_Transparent = 2131296266;
	public static final int AppBaseTheme = 2131296267;
	public static final int AppTheme = 2131296268;
	/**
	 * MD sorts before MaterialDesignStyle because capital D (0x44) is below lowercase a (0x61),
	 * giving ids 2131296269 and 2131296270.
	 */
	public static final int MD = 2131296269;
	public static final int MaterialDesignStyle = 2131296270;
	public static final int Transparent = 2131296271;
	public static final int Widget_GifView = 2131296272;
	public static final int Widget_order_style_gray = 2131296273;
	public static final int Widget_order_style_red = 2131296274;
	public static final int add_dialog = 2131296275;
	public static final int bt_custom_style = 2131296276;
	public static final int bt_custom_style2 = 2131296277;
	public static final int bt_custom_style_round = 2131296278;
	public static final int dialog = 2131296279;
	public static final int dialog_bxbz = 2131296280;
	public static final int dialog_bxbz1 = 2131296281;
	public static final int gift_dialog = 2131296282;
	public static final int listDialog = 2131296283;
	public static final int main_text_style = 2131296284;
	public static final int myProgressBarStyleLarge = 2131296285;
	public static final int new_bid_pay_style = 2131296286;
	public static final int order_text_style = 2131296287;
	public static final int pop_dialog = 2131296288;
	public static final int product_details_table_ll = 2131296289;
	public static final int product_details_table_ll_left = 2131296290;
	public static final int product_details_table_ll_right = 2131296291;
	public static final int product_details_table_tv_left = 2131296292;
	public static final int product_details_table_tv_purchase_left = 2131296293;
	public static final int product_details_table_tv_right = 2131296294;
	public static final int product_details_table_tv_right_data = 2131296295;
	public static final int product_details_table_tv_right_data_small = 2131296296;
	public static final int product_table_tv = 2131296297;
	public static final int product_table_tv_data = 2131296298;
	public static final int product_table_tv_emphasize = 2131296299;
	public static final int product_table_tv_percent = 2131296300;
	public static final int product_table_tv_title = 2131296301;
	public static final int radio_button = 2131296302;
	public static final int save_rb_style = 2131296303;
	public static final int shouye_table = 2131296304;
	public static final int shouye_table1 = 2131296305;
	public static final int shouye_table2 = 2131296306;
	public static final int shouye_table3 = 2131296307;
	public static final int spilt_line__color_style = 2131296308;
	public static final int spilt_line_recommend_style = 2131296309;
	public static final int spilt_line_vertical_color_style = 2131296310;
	public static final int tab_rb_style = 2131296311;
	public static final int tv_black_style = 2131296312;
	public static final int tv_divider = 2131296313;
	public static final int tv_divider_hight = 2131296314;
	public static final int tv_gray_style = 2131296315;
	public static final int tv_intro = 2131296316;
	public static final int tv_light_gray_style = 2131296317;
	public static final int tv_main_style = 2131296318;
	public static final int tv_more_black_style = 2131296319;
	public static final int tv_more_sub_black_style = 2131296320;

	/**
	 * view_divider_vertical is the last entry, 0x41 or 65, so its id is 2131296256 + 65 =
	 * 2131296321. The blank line above it does not change the numbering.
	 */
	public static final int view_divider_vertical = 2131296321;

}
