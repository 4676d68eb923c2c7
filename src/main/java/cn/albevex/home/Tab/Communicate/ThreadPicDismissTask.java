/*
 * Runnable that ThreadPicListHandler posts after a picture-list request; it closes the loading
 * dialog unconditionally.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadingDialog;

class ThreadPicDismissTask implements Runnable {
    final ThreadPicListHandler handler;
    private final LoadingDialog dialog;

    ThreadPicDismissTask(ThreadPicListHandler h, LoadingDialog d) {

        handler = h;
        dialog = d;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }

}
