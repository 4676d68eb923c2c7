/*
 * Holds integer identifiers for color resources, as compile-time constants that callers pass to
 * Android APIs taking a color resource ID. Fields are sorted by name rather than by value. Even
 * so, the 26 IDs cover 0x7f090000 through 0x7f090019 with each value used exactly once.
 */
package cn.albevex.home;

public final class R$color {
	public static final int black = 0x7f09000c;
	/** Background of casedialog */
	public static final int casedialog_background = 0x7f090004;
	public static final int company_item_bg = 0x7f090011;
	public static final int darktranslucent = 0x7f090001;
	public static final int gold = 0x7f09000e;
	public static final int gray = 0x7f09000f;
	/** 消息项点击收背景 */
	public static final int item_active_bg = 0x7f090012;
	public static final int menu_child_normal = 0x7f090007;
	public static final int menu_child_select = 0x7f090006;
	public static final int normal_gray_pressed_white = 0x7f090018;
	public static final int orange = 0x7f090002;
	public static final int order = 0x7f090009;
	public static final int order_selectable = 0x7f09000a;
	public static final int pagenumberselected = 0x7f090008;
	public static final int register_hint = 0x7f090010;
	/** 回复 引用背景 */
	public static final int reply_quote_bg = 0x7f090013;
	/** 侧滑菜单背景色 */
	public static final int sliding_menu_background = 0x7f090016;
	/** 侧滑菜单内版背景色 */
	public static final int sliding_menu_body_background = 0x7f090017;
	public static final int sliding_menu_item_down = 0x7f090014;
	public static final int sliding_menu_item_release = 0x7f090015;
	public static final int text_color_selelctor = 0x7f090019;
	/**
	 * translucent holds the lowest color ID, 0x7f090000, and text_color_selelctor just above it
	 * holds the highest, 0x7f090019.
	 */
	public static final int translucent = 0x7f090000;
	public static final int translucent_background = 0x7f090003;
	/** 半透明白色 */
	public static final int translucent_white = 0x7f090005;
	public static final int transparent = 0x7f09000d;
	public static final int white = 0x7f09000b;
}
