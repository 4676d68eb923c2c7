/*
 * Holds four dimension resource IDs, 0x7f0a0000 to 0x7f0a0003, listed by name rather than value.
 */
package cn.albevex.home;

public final class R$dimen {
	public static final int activity_horizontal_margin = 0x7f0a0000;
	public static final int activity_vertical_margin = 0x7f0a0001;
	public static final int shadow_width = 0x7f0a0003;
	public static final int slidingmenu_offset = 0x7f0a0002;
}
