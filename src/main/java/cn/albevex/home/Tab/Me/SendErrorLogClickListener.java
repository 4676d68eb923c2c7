/*
 * On click, opens a mail through MailSender with a fixed subject and recipient. The app's log file
 * is attached only when it exists, and its path is written to the debug log.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;
import android.view.View;

import cn.albevex.home.HomeApp;

import com.melrerex.Util.MailSender;

import java.io.File;

class SendErrorLogClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    SendErrorLogClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onClick(View view) {
        File logFile = new File(HomeApp.getInstance().getLogFilePath());
        if (logFile == null || !logFile.exists()) {
            // With no log file, an empty attachment array is passed, so the mail carries no
            // attachment.
            new MailSender(this.activity, "Home.mama Error Log", "", new String[]{"bugreport@mail.example"}, new String[0], 3).send();
        } else {
            new MailSender(this.activity, "Home.mama Error Log", "", new String[]{"bugreport@mail.example"}, new String[]{logFile.getAbsolutePath()}, 3).send();
        }
        if (logFile != null) {
            Log.d("homeAppp", logFile.getAbsolutePath());
        }
    }
}
