/*
 * Popup dismiss listener that holds the activity but runs no code when the popup is dismissed.
 */
package cn.albevex.home.Tab.Me;

import android.widget.PopupWindow;

class MeTabDismissListener implements PopupWindow.OnDismissListener {
    final MeTabActivity activity;


    MeTabDismissListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onDismiss() {
    }
}
