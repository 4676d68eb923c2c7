/*
 * Runnable posted after a forum-list request ends; it closes the loading dialog.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadingDialog;

class ForumListDismissTask implements Runnable {
    final ForumListHandler handler;
    private final LoadingDialog dialog;

    ForumListDismissTask(ForumListHandler h, LoadingDialog d) {

        handler = h;
        dialog = d;
    }

    @Override
    public void run() {

        // The handler shows the dialog only when it was built with show set, so the dialog may not
        // be open here.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
