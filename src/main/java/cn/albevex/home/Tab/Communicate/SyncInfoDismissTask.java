/*
 * Runnable that SyncInfoHandler posts after a sync request; it closes the loading dialog
 * unconditionally.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadingDialog;

class SyncInfoDismissTask implements Runnable {
    final SyncInfoHandler handler;
    private final LoadingDialog dialog;

    SyncInfoDismissTask(SyncInfoHandler h, LoadingDialog d) {

        handler = h;
        dialog = d;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }

}
