/*
 * Applies notification settings loaded from the server. It parses the JSON result, stores the
 * promotions, thread and ask flags for the logged-in user in HomeApp, and then sets the three
 * checkboxes from those stored values.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsLoadCallback implements Callback {
    final SettingMoreActivity activity;

    SettingsLoadCallback(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onResult(Object object) {
        try {
            JSONObject json = new JSONObject(String.valueOf(object));
            // Listeners are detached first so that setting the boxes from server data does not
            // reach the activity's change listener as if the user had changed them.
            this.activity.promotionCheck.setOnCheckedChangeListener(null);
            this.activity.threadCheck.setOnCheckedChangeListener(null);
            this.activity.askCheck.setOnCheckedChangeListener(null);
            String uid = HomeApp.getInstance().getLoginUserId();
            // A flag counts as on only when its value is exactly 1, so 0 and 2 both read as off.
            HomeApp.getInstance().setPromotionSetting(uid, json.getInt("promotions") == 1);
            HomeApp.getInstance().setPostReplySetting(uid, json.getInt("thread") == 1);
            HomeApp.getInstance().setQuestionReplySetting(uid, json.getInt("ask") == 1);
            this.activity.promotionCheck.setChecked(HomeApp.getInstance().isPromotionSetting(uid));
            this.activity.threadCheck.setChecked(HomeApp.getInstance().isPostReplySetting(uid));
            this.activity.askCheck.setChecked(HomeApp.getInstance().isQuestionReplySetting(uid));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            this.activity.promotionCheck.setOnCheckedChangeListener(this.activity);
            this.activity.threadCheck.setOnCheckedChangeListener(this.activity);
            this.activity.askCheck.setOnCheckedChangeListener(this.activity);
        }
    }
}
