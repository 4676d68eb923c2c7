/*
 * Collects a display name and a city for an account coming from a third-party platform, then
 * submits them through SocialBindTask. onCreate reads the uid, the platform type and an optional
 * prefilled name from the launching intent, then builds the views. The city row opens
 * CasesLocationActivity for a result, and onActivityResult writes the chosen city into the label.
 * Submitting checks both fields, hides the keyboard and runs the task with the platform type, uid,
 * name and city, and ThirdPartRegisterCallback receives the outcome.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import cn.albevex.home.task.SocialBindTask;

public class RegisterThirdPartAcitvity extends ActivityController implements View.OnClickListener {
	String userId = null;
	/**
	 * Platform type sent as the task's first argument; onCreate overwrites it from the
	 * "third_part" extra, which also defaults to 1.
	 */
	int thirdPartType = 1;
	/**
	 * Never assigned in this class, so the task is always created with false.
	 */
	private boolean showProgress;
	private SocialBindTask loginTask;
	private EditText nameInput;
	private LinearLayout cityLayout;
	private TextView cityText;
	Callback resultCallback;
	private Button submitButton;
	private ImageButton backButton;
	private String userName = "";

	public RegisterThirdPartAcitvity() {
		resultCallback = new ThirdPartRegisterCallback(this);
	}

	private void initViews() {

		nameInput = (EditText) findViewById(R.id.username_input);
		backButton = (ImageButton) findViewById(R.id.register_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.register_submit_btn);
		submitButton.setOnClickListener(this);
		cityLayout = (LinearLayout) findViewById(R.id.city_layout);
		cityText = (TextView) findViewById(R.id.city_textview);
		cityLayout.setOnClickListener(this);

		// Only a non-empty name from the "userName" extra prefills the input; otherwise the field
		// stays blank.
		if (userName != null && !userName.equals("")) {
			nameInput.setText(userName);
		}

	}

	/**
	 * 显示Activity返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1, the code used to open the city picker, is handled;
		// the picker must put a City under the "city" key.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1:

				Bundle extras = data.getExtras();
				City city = (City) extras.getSerializable("city");
				cityText.setText(city.getName());

				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back_btn:
			// The back button also reports RESULT_OK to the caller before closing.
			setResult(RESULT_OK);

			finish();
			break;
		case R.id.city_layout:

			Intent intent = new Intent(this, CasesLocationActivity.class);
			// The "signal" extra is set to 2, and request code 1 ties this launch to the branch in
			// onActivityResult.
			intent.putExtra("signal", 2);
			startActivityForResult(intent, 1);

			break;
		case R.id.register_submit_btn:

			String username = nameInput.getText().toString().trim();
			String city = cityText.getText().toString().trim();

			// Both values are trimmed first, so a name of only spaces counts as empty; the city
			// label is filled only from the picker result.
			if (username.equals("") || city.equals("")) {

				Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘

				loginTask = new SocialBindTask(this, showProgress);
				loginTask.setCallback(resultCallback);

				loginTask.execute(thirdPartType, userId, username, city);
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
		setContentView(R.layout.register_third_profile);

		if (getIntent() != null) {

			userId = getIntent().getStringExtra("uid");
			thirdPartType = getIntent().getIntExtra("third_part", 1);

			if (getIntent().getExtras().containsKey("userName")) {
				userName = getIntent().getExtras().getString("userName");

			}
		}
		// Runs after the extras are read, so initViews can prefill the name from userName.
		initViews();

	}
}
