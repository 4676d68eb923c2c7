/*
 * Shadows TabHost with no overrides, so its real framework code runs.
 */
package cn.albevex.home;
import org.robolectric.annotation.Implements; import org.robolectric.shadows.ShadowViewGroup;
@Implements(android.widget.TabHost.class)
public class RealTabHost extends ShadowViewGroup {}
