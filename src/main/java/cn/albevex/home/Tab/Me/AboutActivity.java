/*
 * Shows an about screen with the app's version name from the package manager, formatted as "V x",
 * and a back button whose click handling is delegated to AboutClickListener.
 */
package cn.albevex.home.Tab.Me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;

public class AboutActivity extends ActivityController {
    private TextView versionText;
    private ImageButton backButton;

    /**
     * If the package lookup fails, the stack trace is printed and the version text keeps whatever
     * the layout gave it. The back button is still wired up in that case.
     */
    private void initViews() {
        versionText = (TextView) findViewById(R.id.about_version);
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionText.setText(String.format("V %s", pi.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        backButton = (ImageButton) findViewById(R.id.about_button_back);
        backButton.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature request must come before setContentView, or Android refuses it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
