/*
 * Runnable that PostThreadHandler posts after a request ends; it closes the loading dialog
 * unconditionally.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadingDialog;

class PostThreadDismissTask implements Runnable {
    final PostThreadHandler handler;
    private final LoadingDialog dialog;

    PostThreadDismissTask(PostThreadHandler h, LoadingDialog d) {

        handler = h;
        dialog = d;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }

}
