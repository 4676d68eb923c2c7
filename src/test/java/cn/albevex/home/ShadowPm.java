/*
 * Shadows the application package manager so that getSdkSandboxPackageName returns a fixed package
 * name. StartRun and CasesTabTest register it.
 */
package cn.albevex.home;
import org.robolectric.annotation.*; import org.robolectric.shadows.ShadowApplicationPackageManager;
@Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPm extends ShadowApplicationPackageManager {
  @Implementation protected String getSdkSandboxPackageName() { return "com.android.sdksandbox"; }
}
