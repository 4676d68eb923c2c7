/*
 * Runnable that SearchHandler posts after a search ends; it closes the loading dialog.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadingDialog;

class SearchDismissTask implements Runnable {
    final SearchHandler handler;
    private final LoadingDialog dialog;

    SearchDismissTask(SearchHandler h, LoadingDialog d) {

        handler = h;
        dialog = d;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }

}
