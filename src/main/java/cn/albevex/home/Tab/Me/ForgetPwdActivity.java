/*
 * Lets a user request a password reset by submitting an account name and a new password. The
 * submit button starts ForgetPasswordTask with both values only when neither is empty.
 * resetCallback, a ForgetPwdCallback bound to this activity, receives the task's outcome, and the
 * back button simply closes the screen.
 */
package cn.albevex.home.Tab.Me;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.ForgetPasswordTask;

public class
        ForgetPwdActivity extends ActivityController implements View.OnClickListener {

    private ImageButton backButton;
    private Button submitButton;

    private EditText accountEdit;
    private EditText newPasswordEdit;

    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.forget_pwd_back_btn);
        submitButton = (Button) findViewById(R.id.forget_pwd_submit_btn);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Bound after the listeners are set; both fields must exist before the first submit click
        // reads them.
        accountEdit = (EditText) findViewById(R.id.email_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.forget_pwd_back_btn:
                finish();
                break;

            case R.id.forget_pwd_submit_btn:
                String username = accountEdit.getText().toString();
                String password = newPasswordEdit.getText().toString();
                // The values are not trimmed, so input made only of spaces counts as filled in and
                // is sent, unlike the login screen, which trims.
                if (!username.equals("") && !password.equals("")){
                    ForgetPasswordTask task = new ForgetPasswordTask(this, true);
                                       task.setCallback(resetCallback);
                    // The username and the new password are passed in that order.
                    task.execute(username, password);

                }else {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Created when the activity is constructed, so it is already set before any submit click.
     */
    Callback resetCallback = new ForgetPwdCallback(this);

}
