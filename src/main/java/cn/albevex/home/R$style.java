/*
 * Style resource IDs for the app's themes, dialogs, animations and other named styles, one int per
 * style, for use wherever the platform takes a style ID.
 */
package cn.albevex.home;

public final class R$style {
    /**
     * Each number has to equal the ID in the packaged resource table, or it points at another
     * style or at none. The constants are sorted by name, not by ID.
     */
    public static final int AppBaseTheme = 2131165192;
    public static final int AppTheme = 2131165191;
    public static final int CustomDialog = 2131165197;
    public static final int CustomProgressDialog = 2131165198;
    public static final int PopupAnimation = 2131165193;
    public static final int PopupAnimationFromRight = 2131165194;
    public static final int Theme_Dialog_ListSelect = 2131165196;
    public static final int ZoomAnimation = 2131165195;
    public static final int mScaleAnimation = 2131165201;
    public static final int main_tab_bottom = 2131165199;
    public static final int mydialogstyle = 2131165200;
    public static final int ptr_arrow = 2131165186;
    public static final int ptr_header = 2131165185;
    public static final int ptr_headerContainer = 2131165184;
    public static final int ptr_last_updated = 2131165190;
    public static final int ptr_spinner = 2131165187;
    public static final int ptr_text = 2131165189;
    public static final int ptr_textwrapper = 2131165188;
}
