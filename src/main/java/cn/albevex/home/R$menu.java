/*
 * Maps each menu resource name to the id passed to MenuInflater.inflate; the type byte is 0c, and
 * the eight entries run 0x0000 to 0x0007 in name order.
 */
package cn.albevex.home;

public final class R$menu {
    public static final int choose_model=0x7f0c0000;
    public static final int choose_style=0x7f0c0001;
    public static final int forum_thread_detail=0x7f0c0002;
    public static final int main=0x7f0c0003;
    public static final int single_case=0x7f0c0004;
    public static final int single_case_image=0x7f0c0005;
    public static final int style_detail_photo=0x7f0c0006;
    public static final int thread_editor=0x7f0c0007;
}
