/*
 * Lets the logged-in user change their password. initViews wires the back and submit buttons and
 * posts OldPasswordKeyboardRunnable for the old-password field to run 300 ms later. Submitting
 * checks the three inputs in order, then hides the keyboard and runs ChangePasswordTask with the
 * user id and both passwords, and PasswordChangeCallback receives the result.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.ChangePasswordTask;
import cn.albevex.home.task.Callback;

public class UpdatePwdActivity extends ActivityController implements View.OnClickListener {
	private ImageButton backButton;
	private Button submitButton;
	EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	Callback submitListener;
	Callback passwordListener;

	public UpdatePwdActivity() {
		submitListener = new PasswordChangeCallback(this);
		passwordListener = new PasswordChangeLogoutCallback(this);
	}

	private void initViews() {

		backButton = (ImageButton) findViewById(R.id.update_pwd_back_btn);
		submitButton = (Button) findViewById(R.id.update_pwd_submit_btn);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		oldPasswordInput = (EditText) findViewById(R.id.old_password_input);
		// Posted to this thread's looper with a 300 ms delay rather than run during initViews.
		new Handler().postDelayed(new OldPasswordKeyboardRunnable(this), 300);
		newPasswordInput = (EditText) findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_pwd_back_btn:

			// Hides the keyboard before closing; the back button sets no result for the caller.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘

			finish();
			break;
		case R.id.update_pwd_submit_btn:
			// Inputs are not trimmed, so spaces count toward the length and the match.
			String oldPassword = oldPasswordInput.getText().toString();
			String newPassword = newPasswordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText().toString();

			// Checks run in order and only the first failure is shown: any empty field, then any
			// field shorter than 6 characters, then a mismatch. Example: old "secret1" with new
			// and confirm both "abc12" stops at the length check, because "abc12" has 5
			// characters.
			if (oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {

				Toast.makeText(UpdatePwdActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
			} else if (oldPassword.length() < 6 || newPassword.length() < 6 || confirmPassword.length() < 6) {
				Toast.makeText(UpdatePwdActivity.this, "请输入六位或以上的密码", Toast.LENGTH_SHORT)
						.show();
			} else if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(UpdatePwdActivity.this, "新密码不一致", Toast.LENGTH_SHORT)
						.show();
			} else {
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
				// The task is created with its progress flag set to true.
				ChangePasswordTask cpt = new ChangePasswordTask(UpdatePwdActivity.this, true);
				cpt.setCallback(submitListener);
				// Sends the user id, the old password and the new password; the confirmation is
				// not sent.
				cpt.execute(HomeApp.getInstance().getLoginUserId(), oldPassword, newPassword);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_update_password);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
