/*
 * Drives a settings screen: saved accounts you can switch between, three push-notification
 * checkboxes, a version display with an update check, sharing, about, feedback and cache clearing.
 * onStart calls refreshSettings, which rebuilds the account rows, restores the checkbox states
 * without firing their listener, shows the installed version and asks the server for settings
 * through PhoneMsgSetTask. Network work runs as tasks on new cached thread pools, and the Callback
 * fields receive the results. Platform sign-in results arrive in onComplete, onError and onCancel
 * and go to shareHandler as messages 0, 1 and 2. The accounts list and ownAccountIndex, filled by
 * showAccounts, let onClick and onLongClick map a tapped row back to a user.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.LoginTask;
import cn.albevex.home.task.PhoneMsgSetTask;
import cn.albevex.home.task.PushStateTask;
import cn.albevex.home.task.ThirdPartyLoginTask;
import cn.albevex.home.task.VersionCheckTask;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.melrerex.Util.DensityUtils;
import com.melrerex.Util.ShareContentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SettingMoreActivity extends ActivityController implements View.OnClickListener,
		View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, PlatformActionListener {
	/**
	 * Static, so the last chosen platform (1 or 2) is shared across instances; onClick sets it
	 * before starting a platform login.
	 */
	static int platformType = 1;
	ProgressDialog loadingDialog;
	private ImageButton backButton;
	private LinearLayout loginLayout;
	private LinearLayout updateLayout;
	private LinearLayout clearCacheLayout;
	private TextView shareView;
	private TextView aboutView;
	private TextView feedbackView;
	private TextView versionText;
	LinearLayout accountsLayout;
	/**
	 * Filled by refreshSettings from the package info and later sent to VersionCheckTask; it stays
	 * null if the lookup fails.
	 */
	String versionName;
	CheckBox promotionCheck;
	CheckBox threadCheck;
	CheckBox askCheck;
	TextView cacheSizeText;
	/**
	 * Holds the id of the last checkbox whose change was sent to the server.
	 */
	int checkedViewId;
	/**
	 * Position in accounts of the logged-in user's row, or -1 when no row matches; reset on every
	 * showAccounts call.
	 */
	int ownAccountIndex = -1;

	List<User> accounts = new ArrayList<User>();

	Handler shareHandler = new SettingMoreHandler(this);
	Callback accountListener = new LogoutCallback(this);
	Callback updateListener = new CheckUpdateCallback(this);
	Callback versionListener = new SettingsLoadCallback(this);
	Callback checkBoxListener = new SettingsSaveCallback(this);

	private void initViews() {

		backButton = (ImageButton) findViewById(R.id.back_btn);
		accountsLayout = (LinearLayout) findViewById(R.id.account_switche_container);
		loginLayout = (LinearLayout) findViewById(R.id.account_add_layout);
		updateLayout = (LinearLayout) findViewById(R.id.check_update_layout);
		clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		promotionCheck = (CheckBox) findViewById(R.id.promotion_checkbox);
		threadCheck = (CheckBox) findViewById(R.id.thread_checkbox);
		askCheck = (CheckBox) findViewById(R.id.ask_checkbox);
		shareView = (TextView) findViewById(R.id.share_textview);
		aboutView = (TextView) findViewById(R.id.about_textview);
		feedbackView = (TextView) findViewById(R.id.feedback_textview);
		versionText = (TextView) findViewById(R.id.about_version_textview);

		cacheSizeText = (TextView) findViewById(R.id.cache_size_textview);

		backButton.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		shareView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);

		((Button) findViewById(R.id.revise_pwd_btn)).setOnClickListener(
				new SendErrorLogClickListener(this));

	}

	/**
	 * Called from onStart and whenever a child activity returns RESULT_OK, so the rows, checkboxes
	 * and version text are rebuilt after the login or feedback screen closes.
	 */
	private void refreshSettings() {
		showAccounts();
		restoreCheckStates();

		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionText.setText(String.format("V %s", versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		PhoneMsgSetTask phoneMsgSetTask = new PhoneMsgSetTask(this, false);
		phoneMsgSetTask.setCallback(versionListener);

		// The server request uses the logged-in user id, and its result goes to versionListener.
		phoneMsgSetTask.executeOn(Executors.newCachedThreadPool(), HomeApp
				.getInstance().getLoginUserId());

	}

	// 比较版本号：vs1较新返回1，较旧返回-1，相同返回0
	public int compareVersion(String vs1, String vs2) {
		// Compares the dot-separated numeric parts from left to right, and the first part that
		// differs decides. Example: "1.2.10" against "1.2.9" gives 1 because 10 > 9. "1.2" against
		// "1.2.0" shares a prefix, so the longer string counts as newer and the result is -1. A
		// part that is not an integer makes Integer.parseInt throw NumberFormatException.
		if (vs1.equals(vs2)) {
			return 0;
		}
		String[] v1 = vs1.split("\\.");
		String[] v2 = vs2.split("\\.");
		int i = 0;
		for (; i < Math.min(v1.length, v2.length); ++i) {
			if (Integer.parseInt(v1[i]) > Integer.parseInt(v2[i])) {
				return 1;
			} else if (Integer.parseInt(v1[i]) < Integer.parseInt(v2[i])) {
				return -1;
			}
		}
		if (v1.length > v2.length) {
			return 1;
		} else if (v1.length < v2.length) {
			return -1;
		}
		return 0;
	}

	final void showAccounts() {
		// Old rows are removed first so repeated calls from onStart do not stack duplicates.
		accountsLayout.removeAllViews();

		UserInfoStore dataSource = new UserInfoStore(this);
		dataSource.loadUsers();
		Map<String, User> accountsMap = dataSource.getUserMap();

		Iterator<String> it = accountsMap.keySet().iterator();

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.LEFT;

		// accounts and index advance only for kept entries, so each row's tag equals its position
		// in accounts, which onClick uses to look the user up.
		accounts.clear();
		int index = 0;
		ownAccountIndex = -1;

		while (it.hasNext()) {
			String key = it.next();
			User account = accountsMap.get(key);

			// Skips entries keyed by null or the text "null", and users whose nickname or address
			// is null, empty or the text "null"; these get no row.
			if ("null".equals(key) || key == null || account.getNickname() == null
					|| account.getNickname().equals("")
					|| account.getNickname().equals("null")
					|| account.getAddress() == null
					|| account.getAddress().equals("")
					|| account.getAddress().equals("null")) {
				continue;
			}

			accounts.add(account);

			View itemView = LayoutInflater.from(this).inflate(
					R.layout.setting_account_item, null);
			itemView.setOnClickListener(this);
			itemView.setTag(index);

			// The first row gets the top-cell background and later rows the middle-cell one;
			// loginLayout below takes the bottom-cell or single-cell background.
			if (index == 0)
				itemView.setBackgroundResource(R.drawable.acount_top_cell_white_bg);
			else
				itemView.setBackgroundResource(R.drawable.acount_center_cell_white_bg);

			// The row whose avatar value equals the logged-in user id gets the login marker and
			// the long-click listener, and its index becomes ownAccountIndex.
			if (account.getAvatar().equals(HomeApp.getInstance().getLoginUserId())) {
				itemView.findViewById(R.id.login_icon_image).setVisibility(
						View.VISIBLE);
				itemView.findViewById(R.id.login_icon_bg).setVisibility(
						View.VISIBLE);

				itemView.setOnLongClickListener(this);
				ownAccountIndex = index;
			} else {
				itemView.findViewById(R.id.login_icon_image).setVisibility(
						View.GONE);
				itemView.findViewById(R.id.login_icon_bg).setVisibility(
						View.GONE);
			}

			TextView nickText = (TextView) itemView
					.findViewById(R.id.account_nick_textview);
			nickText.setText(account.getNickname());

			itemView.setPadding(DensityUtils.dpToPx(10, this), 0,
					DensityUtils.dpToPx(15, this), 0);

			accountsLayout.addView(itemView, layoutParams);
			++index;
		}

		// 销毁所获取的所有用户信息
		if (accountsMap != null) {
			// Clears the map from the store after the rows are built; accounts still holds the
			// kept User objects.
			accountsMap.clear();
		}

		// With no rows, the add-account row stands alone and uses the single-cell background.
		if (accounts.size() == 0) {
			loginLayout.setBackgroundResource(R.drawable.acount_single_cell_white_bg);
			loginLayout.setPadding(DensityUtils.dpToPx(10, this), 0,
					DensityUtils.dpToPx(15, this), 0);
		} else {
			loginLayout.setBackgroundResource(R.drawable.acount_bottom_cell_white_bg);
			loginLayout.setPadding(DensityUtils.dpToPx(10, this), 0,
					DensityUtils.dpToPx(15, this), 0);
		}

	}

	/**
	 * Listeners are detached while the boxes are set, so these programmatic changes do not reach
	 * onCheckedChanged and send a server update; they are attached again at the end.
	 */
	private void restoreCheckStates() {

		promotionCheck.setOnCheckedChangeListener(null);
		threadCheck.setOnCheckedChangeListener(null);
		askCheck.setOnCheckedChangeListener(null);

		// Logged-in users see their stored per-user values; otherwise all three boxes are
		// unchecked.
		if (HomeApp.getInstance().isLoggedIn()) {

			String uid = HomeApp.getInstance().getLoginUserId();
			promotionCheck.setChecked(HomeApp.getInstance().isPromotionSetting(uid));
			threadCheck.setChecked(HomeApp.getInstance().isPostReplySetting(uid));
			askCheck.setChecked(HomeApp.getInstance().isQuestionReplySetting(uid));

		} else {

			promotionCheck.setChecked(false);
			threadCheck.setChecked(false);
			askCheck.setChecked(false);
		}

		promotionCheck.setOnCheckedChangeListener(this);
		threadCheck.setOnCheckedChangeListener(this);
		askCheck.setOnCheckedChangeListener(this);

	}

	// 删除缓存文件，保留用户信息和城市列表
	public void clearCacheFiles(File file) {

		// A missing path returns without doing anything.
		if (!file.exists())
			return;

		if (file.isDirectory()) {
			// Only the direct children of a directory are visited, not their contents; files named
			// userinfo, city_list or case_hotcity_list are kept.
			File[] files = file.listFiles();
			for (File f : files) {
				if (!f.getName().equals("userinfo") && !f.getName().equals("city_list")
						&& !f.getName().equals("case_hotcity_list")) {
					f.delete();
				}
			}
		} else {
			if (!file.getName().equals("userinfo")
					&& !file.getName().equals("city_list")
					&& !file.getName().equals("case_hotcity_list")) {
				file.delete();
			}
		}
	}

	// 计算文件或目录大小（MB）
	public double getFileSizeMb(File file) {
		// Sums sizes recursively over a directory tree, dividing each file's bytes by 1024 twice;
		// a 3,145,728-byte file adds 3.0, and a missing path gives 0.
		double size = 0;
		if (!file.exists())
			return size;

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File f : files) {
				size += getFileSizeMb(f);
			}
		} else {
			size += file.length() / 1024.0 / 1024.0;
		}

		return size;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked: any child that returns RESULT_OK, such as the login or
		// feedback screen, triggers a full refresh.
		if (resultCode == RESULT_OK) {
			refreshSettings();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// A cancelled platform sign-in goes to the handler as message 2, with the platform
		// attached.
		Message message = Message.obtain();
		message.obj = platform;
		message.what = 2;
		shareHandler.sendMessage(message);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Used if the id matches none of the three boxes.
		String type = "promotions";

		// When logged out, only the local checkbox changes and nothing is sent.
		if (!HomeApp.getInstance().isLoggedIn()) {
			return;
		}

		checkedViewId = button.getId();

		switch (button.getId()) {
		case R.id.promotion_checkbox:
			type = "promotions";
			break;
		case R.id.thread_checkbox:
			type = "thread";
			break;
		case R.id.ask_checkbox:
			type = "ask";
			break;
		default:
			break;
		}

		PushStateTask pushStateTask = new PushStateTask(this, false);
		pushStateTask.setCallback(checkBoxListener);
		// Sends the user id, 1 or 0 for the new state, and the type string; checkBoxListener
		// receives the result.
		pushStateTask.executeOn(Executors.newCachedThreadPool(), HomeApp.getInstance()
				.getLoginUserId(), isChecked ? 1 : 0, type);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.share_textview:

			ShareSDK.initSDK(this);
			// Copies the bundled icon into the picture directory so the share helper gets a file
			// path to attach.
			String picDir= HomeApp.getInstance().getPicDir();
			String from = HomeApp.getInstance()
					.copyAssetToFile("mama_icon.png", picDir+"mama_icon.png");
			ShareContentHelper helper = new ShareContentHelper(this, "装修梦想家",
					"免费获得4份设计方案，还有海量效果图，助你装修梦想中的家！", from,
					"http://www.site.example/index.php");
			helper.share();
			break;
		case R.id.about_textview:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.feedback_textview:
			intent = new Intent(this, FeedbackActivity.class);
			startActivityForResult(intent, 1);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.account_switche_item_layout:
			// The row tag set in showAccounts is the row's index in accounts.
			int position = (Integer) v.getTag();

			// Tapping the row of the account already logged in does nothing.
			if (position != ownAccountIndex) {

				// The gender field selects the login route, as noted below; for ordinary accounts
				// the phone field is sent as the password.
				String nick = accounts.get(position).getNickname();
				String pass = accounts.get(position).getPhone();
				int gender = accounts.get(position).getGender();
				// 1: 新浪微博账号，2: QQ空间账号，其它为普通账号
				if (gender == 1) {
					platformType = 1;
					ShareSDK.initSDK(this);
					Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
					// A valid session with a stored user id logs in directly through
					// ThirdPartyLoginTask with type 1 behind a non-cancelable progress dialog.
					// Otherwise showUser(null) starts the platform's own sign-in, whose outcome
					// returns through onComplete, onError or onCancel.
					if (weibo.isValid()) {
						String uid = weibo.getDb().getUserId();

						if (uid != null) {
							loadingDialog = ProgressDialog.show(this, "",
									"登录中...", true, false);

							ThirdPartyLoginTask thirdPartloginTask = new ThirdPartyLoginTask(
									this, false);
							thirdPartloginTask.setCallback(new WeiboAccountLoginCallback(
									this, v, position, uid, weibo));
							thirdPartloginTask.executeOn(
									Executors.newCachedThreadPool(),
									1,
									uid);

						} else {

							weibo.setPlatformActionListener(this);
							weibo.showUser(null);

						}
					} else {

						weibo.setPlatformActionListener(this);
						weibo.showUser(null);
					}
				} else if (gender == 2) {
					platformType = 2;
					ShareSDK.initSDK(this);
					Platform qZone = ShareSDK.getPlatform(this, QZone.NAME);
					// Same flow as the Weibo branch, with platform type 2 and
					// QZoneAccountLoginCallback.
					if (qZone.isValid()) {
						String uid = qZone.getDb().getUserId();

						if (uid != null) {
							loadingDialog = ProgressDialog.show(this, "",
									"登录中...", true, false);

							ThirdPartyLoginTask thirdPartloginTask = new ThirdPartyLoginTask(
									this, false);
							thirdPartloginTask
									.setCallback(new QZoneAccountLoginCallback(this, v,
											position, uid, qZone));
							thirdPartloginTask.executeOn(
									Executors.newCachedThreadPool(),
									2,
									uid);

						} else {

							qZone.setPlatformActionListener(this);
							qZone.showUser(null);

						}
					} else {

						qZone.setPlatformActionListener(this);
						qZone.showUser(null);
					}
				} else {

					// Ordinary accounts log in with the nickname and the stored value as the
					// password; SwitchUserCallback gets the row view and its position.
					loadingDialog = ProgressDialog.show(this, "", "登录中...",
							true, false);

					LoginTask loginTask = new LoginTask(this, false);
					loginTask.setCallback(new SwitchUserCallback(this, v,
							position, pass));
					loginTask.executeOn(Executors.newCachedThreadPool(), nick,
							pass);
				}

			}

			break;
		case R.id.account_add_layout:
			intent = new Intent(this, LoginActivity.class);
			// Also request code 1; onActivityResult refreshes the screen when the login screen
			// returns RESULT_OK.
			startActivityForResult(intent, 1);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.check_update_layout:

			// The version check shows progress and sends versionName, which is null if
			// refreshSettings could not read it.
			VersionCheckTask vct = new VersionCheckTask(this, true);
			vct.setCallback(updateListener);
			vct.executeOn(Executors.newCachedThreadPool(), versionName);

			break;
		case R.id.clear_cache_layout:

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setTitle("清除缓存数据");

			dialog.setNegativeButton("取消", null);
			// Cache clearing runs only if the user confirms, through StartSyncClickListener.
			dialog.setPositiveButton("清除", new StartSyncClickListener(this));

			dialog.show();

			break;

		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		Message message = Message.obtain();
		message.obj = plat;
		// A completed platform sign-in goes to the handler as message 0.
		message.what = 0;
		shareHandler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up here, again in onStart and before each share or platform login;
		// onDestroy stops it.
		ShareSDK.initSDK(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_more);
		initViews();

		CacheSizeTask cacheSizeTask = new CacheSizeTask(this, this, false);
		// The cache size is computed on a background pool with no arguments; CacheSizeTask handles
		// its result.
		cacheSizeTask.executeOn(Executors.newCachedThreadPool(), new Void[0]);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message message = Message.obtain();
		message.obj = platform;
		// A failed platform sign-in goes to the handler as message 1.
		message.what = 1;
		shareHandler.sendMessage(message);
	}

	@Override
	public boolean onLongClick(View v) {
		// Only the logged-in user's row has this listener, so this confirmation appears only for
		// that account.
		new AlertDialog.Builder(this)
				.setMessage("您真的要退出吗？")
				.setPositiveButton("确定", new CacheClearClickListener(this))
				.setNegativeButton("取消", new DialogCancelListener(this))
				.create().show();

		// Returning true consumes the long press, so the row's click handler does not also run.
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
		ShareSDK.initSDK(this);
		refreshSettings();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
