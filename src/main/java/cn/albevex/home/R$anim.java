/*
 * Holds integer identifiers for animation resources, each a compile-time constant that callers
 * pass to Android APIs taking an animation resource ID. The 34 values run without a gap from
 * 0x7f040000 to 0x7f040021, in the same order as the alphabetically sorted names. The shared
 * 0x7f04 prefix is common to every entry, so only the low 16 bits tell entries apart.
 */
package cn.albevex.home;

public final class R$anim {
	/**
	 * Because these fields are static final int literals, Java copies their values into every
	 * class that uses them, so a changed value reaches a caller only after that caller is
	 * recompiled.
	 */
	public static final int dialog_enter = 0x7f040000;
	public static final int dialog_exit = 0x7f040001;
	public static final int no_anim = 0x7f040002;
	public static final int push_bottom_in = 0x7f040003;
	public static final int push_bottom_out = 0x7f040004;
	public static final int push_right_in = 0x7f040005;
	public static final int push_right_out = 0x7f040006;
	public static final int scale_in = 0x7f040007;
	public static final int scale_out = 0x7f040008;
	public static final int slide_in_right = 0x7f040009;
	public static final int slide_out_left = 0x7f04000a;
	public static final int umeng_fb_slide_in_from_left = 0x7f04000b;
	public static final int umeng_fb_slide_in_from_right = 0x7f04000c;
	public static final int umeng_fb_slide_out_from_left = 0x7f04000d;
	public static final int umeng_fb_slide_out_from_right = 0x7f04000e;
	public static final int umeng_xp_fade_in = 0x7f04000f;
	public static final int umeng_xp_fade_out = 0x7f040010;
	public static final int umeng_xp_large_gallery_in = 0x7f040011;
	public static final int umeng_xp_progressbar = 0x7f040012;
	public static final int umeng_xp_push_down_out = 0x7f040013;
	public static final int umeng_xp_push_up_in = 0x7f040014;
	public static final int umeng_xp_push_up_out = 0x7f040015;
	public static final int umeng_xp_slide_in_from_bottom = 0x7f040016;
	public static final int umeng_xp_slide_in_from_left = 0x7f040017;
	public static final int umeng_xp_slide_in_from_right = 0x7f040018;
	public static final int umeng_xp_slide_in_from_top = 0x7f040019;
	public static final int umeng_xp_slide_out_from_bottom = 0x7f04001a;
	public static final int umeng_xp_slide_out_from_left = 0x7f04001b;
	public static final int umeng_xp_slide_out_from_right = 0x7f04001c;
	public static final int umeng_xp_slide_out_from_top = 0x7f04001d;
	public static final int umeng_xp_zoom_in = 0x7f04001e;
	public static final int umeng_xp_zoom_out = 0x7f04001f;
	public static final int zoomin = 0x7f040020;
	public static final int zoomout = 0x7f040021;
}
