/*
 * Collects a username, email, password with confirmation and a city for a new account, and submits
 * them through RegisterTask. The city is chosen in CasesLocationActivity, which is started for a
 * result with request code 1 and read back in onActivityResult. The register button checks the
 * agreement box and then each field in turn, shows a toast for the first problem and stops. Only
 * when every check passes does it hide the keyboard and run the task with registerCallback.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.CasesLocationActivity;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.RegisterTask;

public class RegisterActivity extends ActivityController implements View.OnClickListener {

	private Button submitButton;
	private ImageButton backButton;
	EditText usernameInput;
	private EditText emailInput;
	EditText passwordInput;
	private EditText confirmPasswordInput;
	TextView cityView;
	private LinearLayout cityRow;
	/**
	 * The box starts checked in initViews, so submitting is only blocked if the user unticks it.
	 */
	private CheckBox agreementCheck;
	private TextView agreementLink;

	private RegisterTask registerTask;

	/**
	 * These callbacks are built with this activity, and registerCallback receives the RegisterTask
	 * result.
	 */
	Callback registerCallback = new RegisterCallback(this);
	Callback cityCallback = new RegisterResultCallback(this);
	Callback agreementCallback = new RegisterLoginCallback(this);

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.username);
		emailInput = (EditText) findViewById(R.id.email);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);

		usernameInput.setHintTextColor(getResources().getColor(R.color.E0));
		emailInput.setHintTextColor(getResources().getColor(R.color.E0));
		passwordInput.setHintTextColor(getResources().getColor(R.color.E0));
		confirmPasswordInput.setHintTextColor(getResources().getColor(R.color.E0));

		agreementCheck = (CheckBox) findViewById(R.id.protocol_checkbox);
		agreementCheck.setChecked(true);
		agreementLink = (TextView) findViewById(R.id.user_agreement);
		agreementLink.setOnClickListener(this);
		cityRow = (LinearLayout) findViewById(R.id.location);
		cityView = (TextView) findViewById(R.id.city);
		cityRow.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.register_back);
		backButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.register);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			// The caller receives RESULT_OK on back instead of the cancelled default.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.location:
			Intent intent = new Intent(this, CasesLocationActivity.class);
			// The location screen receives signal 2, and request code 1 matches the case handled
			// in onActivityResult.
			intent.putExtra("signal", 2);
			startActivityForResult(intent, 1);
			break;

		case R.id.register:
			// Each check uses break to leave the switch, so only the first failing field is
			// reported. Values are trimmed first, so "  abc " becomes "abc" and a field of only
			// spaces counts as empty.
			if(agreementCheck.isChecked()){
			String username = usernameInput.getText().toString().trim();
			if (username.equals("")) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			String email = emailInput.getText().toString().trim();
			if (email.equals("")) {
				Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			String password = passwordInput.getText().toString().trim();
			if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			String confirmPassword = confirmPasswordInput.getText().toString().trim();
			// password is already non-empty at this point, so an empty confirmation also fails
			// this equality test.
			if (!password.equals(confirmPassword)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			// cityView stays empty until a city comes back from the location screen.
			if (cityView.getText().equals("")) {
				Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
				break;
			}

			if (username.equals("") || email.equals("") || password.equals("") || confirmPassword.equals("") || !password.equals(confirmPassword) || cityView.getText().equals("")) {
				break;
			}
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the window token of the view that currently has
			// focus, before the task starts.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			registerTask = new RegisterTask(this, true);
			registerTask.setCallback(registerCallback);
			// The task receives the four values in this order: username, email, password,
			// confirmation.
			registerTask.execute(username, email, password, confirmPassword);
			} else {
				Toast.makeText(this, "请接受用户协议", Toast.LENGTH_SHORT).show();
				break;
				}
			break;

		case R.id.protocol_row:
			if (agreementCheck.isChecked()) {
				agreementCheck.setChecked(false);
			} else {
				agreementCheck.setChecked(true);
			}
			break;

		case R.id.user_agreement:
			Intent agreementIntent = new Intent(this, UserAgreementActivity.class);
			// UserAgreementActivity receives the agreement page address in the "url" extra.
			agreementIntent.putExtra("url", "http://agreement.example/home_protocol.html");
			startActivity(agreementIntent);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initViews();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply with request code 1 is handled, and its data must carry a
		// serializable "city" whose name fills cityView.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				City city = (City) data.getExtras().getSerializable("city");
				cityView.setText(city.getName());
				break;
			}
		}
	}
}
