/*
 * Shadows TabSpec with no overrides, so its real framework code runs.
 */
package cn.albevex.home;
import org.robolectric.annotation.Implements;
@Implements(android.widget.TabHost.TabSpec.class)
public class RealTabSpec {}
