/*
 * Finishes saving one notification setting, with the activity's checkedViewId naming the checkbox
 * the user changed. A positive result stores that box's new state in HomeApp for the logged-in
 * user. An empty result, or a count of zero or less, flips the same box back and shows a failure
 * toast.
 */
package cn.albevex.home.Tab.Me;

import android.widget.Toast;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

class SettingsSaveCallback implements Callback {
    final SettingMoreActivity activity;

    SettingsSaveCallback(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(this.activity, "设置失败", Toast.LENGTH_SHORT).show();
        switch (this.activity.checkedViewId) {
            case R.id.promotion_checkbox:
                // The listener is removed around the revert so that flipping the box back does not
                // reach the activity as a new user change.
                this.activity.promotionCheck.setOnCheckedChangeListener(null);
                // Negating isChecked restores the state before the user's click, so a box just
                // turned on is set off again.
                this.activity.promotionCheck.setChecked(!this.activity.promotionCheck.isChecked() ? true : false);
                this.activity.promotionCheck.setOnCheckedChangeListener(this.activity);
                return;
            case R.id.thread_checkbox:
                this.activity.threadCheck.setOnCheckedChangeListener(null);
                this.activity.threadCheck.setChecked(!this.activity.threadCheck.isChecked() ? true : false);
                this.activity.threadCheck.setOnCheckedChangeListener(this.activity);
                return;
            case R.id.ask_checkbox:
                this.activity.askCheck.setOnCheckedChangeListener(null);
                this.activity.askCheck.setChecked(!this.activity.askCheck.isChecked() ? true : false);
                this.activity.askCheck.setOnCheckedChangeListener(this.activity);
                return;
            // Any other view id leaves every box as it is after the toast.
            default:
                return;
        }
    }

    @Override
    public void onResult(Object object) {
        String uid = HomeApp.getInstance().getLoginUserId();
        // Above zero means the server accepted the change. Every case returns, so the failure code
        // below runs only for zero or less, or an unmatched id in the failure path.
        if ((Integer) object > 0) {
            switch (this.activity.checkedViewId) {
                case R.id.promotion_checkbox:
                    // The box already shows the user's new value, so its current state is what
                    // gets stored.
                    HomeApp.getInstance().setPromotionSetting(uid, this.activity.promotionCheck.isChecked());
                    return;
                case R.id.thread_checkbox:
                    HomeApp.getInstance().setPostReplySetting(uid, this.activity.threadCheck.isChecked());
                    return;
                case R.id.ask_checkbox:
                    HomeApp.getInstance().setQuestionReplySetting(uid, this.activity.askCheck.isChecked());
                    return;
                default:
                    return;
            }
        }
        // Reached for a count of zero or less, and reverts the changed box the same way onEmpty
        // does.
        Toast.makeText(this.activity, "设置失败", Toast.LENGTH_SHORT).show();
        switch (this.activity.checkedViewId) {
            case R.id.promotion_checkbox:
                this.activity.promotionCheck.setOnCheckedChangeListener(null);
                this.activity.promotionCheck.setChecked(!this.activity.promotionCheck.isChecked() ? true : false);
                this.activity.promotionCheck.setOnCheckedChangeListener(this.activity);
                return;
            case R.id.thread_checkbox:
                this.activity.threadCheck.setOnCheckedChangeListener(null);
                this.activity.threadCheck.setChecked(!this.activity.threadCheck.isChecked() ? true : false);
                this.activity.threadCheck.setOnCheckedChangeListener(this.activity);
                return;
            case R.id.ask_checkbox:
                this.activity.askCheck.setOnCheckedChangeListener(null);
                this.activity.askCheck.setChecked(!this.activity.askCheck.isChecked() ? true : false);
                this.activity.askCheck.setOnCheckedChangeListener(this.activity);
                return;
            default:
                return;
        }
    }
}
