/*
 * Signs a user in with a username and password, or through the QZone or SinaWeibo platforms of
 * ShareSDK. A password login runs LoginTask, which reports to loginCallback. A third-party button
 * first looks for a valid stored authorization with a user id and, if there is one, runs
 * ThirdPartyLoginTask at once. Otherwise it asks the platform to authorize and show the user, and
 * the outcome arrives in onComplete, onError or onCancel and is relayed to LoginAuthHandler as a
 * Message. ShareSDK is started in onCreate and stopped in onDestroy, and results from the register
 * screen (request 11) and request 12 decide whether this screen closes.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.LoginTask;
import cn.albevex.home.task.ThirdPartyLoginTask;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.HashMap;
import java.util.concurrent.Executors;

public class LoginActivity extends ActivityController implements View.OnClickListener, PlatformActionListener {

    private ImageButton backButton;

    private Button loginButton;
    private Button registerButton;

    private TextView forgetPwdText;
    private EditText usernameEdit;
    EditText passwordEdit;

    LinearLayout qqLoginLayout;
    LinearLayout weiboLoginLayout;
    private LinearLayout accountHintLayout;

    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.login_back_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        registerButton = (Button) findViewById(R.id.register_btn);
        forgetPwdText = (TextView) findViewById(R.id.forget_password);
        // setFlags replaces every paint flag already on the text with just the underline flag.
        forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        usernameEdit = (EditText) findViewById(R.id.email_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);

        qqLoginLayout = (LinearLayout) findViewById(R.id.qq_login_layout);
        weiboLoginLayout = (LinearLayout) findViewById(R.id.weibo_login_layout);
        accountHintLayout = (LinearLayout) findViewById(R.id.account_hint_layout);

        qqLoginLayout.setOnClickListener(this);
        weiboLoginLayout.setOnClickListener(this);
        accountHintLayout.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before any click can call ShareSDK.getPlatform; onDestroy stops it again.
        ShareSDK.initSDK(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 10 from the register screen closes login as well; result 9 for request 12 is
        // turned into RESULT_OK with no data before closing.
        switch (requestCode){
            case 11: //register
                if (resultCode == 10){
                    finish();
                }
                break;

            case 12:
                if(resultCode == 9){
                    setResult(this.RESULT_OK, null);
                    finish();
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, matching the initSDK call in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.login_btn:
                // With no connection the method breaks here, before the keyboard is hidden, which
                // the other login outcomes do.
                if (!HomeApp.getInstance().isNetworkConnected()){
                    Toast.makeText(this, "网络没有连接", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Both fields are trimmed, so "  " counts as empty and gives the toast.
                String username = usernameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                if (!username.equals("") && !password.equals("")){
                    loginTask = new LoginTask(this, true);
                    loginTask.setMessageResId(R.string.login_hint);
                    loginTask.setCallback(loginCallback);
                    // Each click builds a new cached thread pool to run the task on, with username
                    // and password as its two parameters.
                    loginTask.executeOnExecutor(Executors.newCachedThreadPool(), username, password);
                }else{
                    Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
                }


                //收起键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.forget_password:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.register_btn:
                //启动注册
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivityForResult(registerIntent, 11);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.qq_login_layout:
                // loginType is static, so the value chosen here is shared by every instance of
                // this class; 2 is also the code passed to ThirdPartyLoginTask below and the one
                // EditUserInfoActivity treats as QQ-bound.
                loginType = 2;

                Platform thirdPartyQQ = ShareSDK.getPlatform(this, QZone.NAME);
                // A valid stored authorization with a user id skips the platform's authorization
                // step, and the break leaves the switch before the listener is set.
                if (thirdPartyQQ.isValid()){
                    String id = thirdPartyQQ.getDb().getUserId();
                    if (id != null){
                        ThirdPartyLoginTask qqTask = new ThirdPartyLoginTask(this, true);
                        qqTask.setMessageResId(R.string.login_hint);
                        qqTask.setCallback(new QZoneLoginCallback(this, id, thirdPartyQQ));
                        qqTask.executeOnExecutor(Executors.newCachedThreadPool(), 2, id);
                        break;
                    }
                }

                // Otherwise the platform asks the user to authorize, and because this activity is
                // the listener, the result comes back through onComplete, onError or onCancel.
                thirdPartyQQ.setPlatformActionListener(this);
                thirdPartyQQ.showUser(null);
                break;

            case R.id.weibo_login_layout:
                loginType = 1;
                ShareSDK.initSDK(this);

                Platform thirdPartyWeibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                if (thirdPartyWeibo.isValid()){
                    String id = thirdPartyWeibo.getDb().getUserId();
                    if (id != null){
                        ThirdPartyLoginTask weiboTask = new ThirdPartyLoginTask(this, true);
                        weiboTask.setMessageResId(R.string.login_hint);
                        weiboTask.setCallback(new WeiboLoginCallback(this, id, thirdPartyWeibo));
                        // Same path as QQ but with code 1, which EditUserInfoActivity treats as
                        // Weibo-bound.
                        weiboTask.executeOnExecutor(Executors.newCachedThreadPool(), 1, id);
                        break;
                    }

                }

                thirdPartyWeibo.setPlatformActionListener(this);
                thirdPartyWeibo.showUser(null);
                break;

            case R.id.account_hint_layout:
                // Only swaps the username field's hint for the account_hint string; nothing else
                // changes.
                usernameEdit.setHint(getResources().getString(R.string.account_hint));
                break;


            case  R.id.login_back_btn:
                // Leaving with back reports RESULT_OK with no data, the same result that request
                // 12 produces.
                setResult(this.RESULT_OK, null);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The single target of the three PlatformActionListener callbacks below.
     */
    Handler handler = new LoginAuthHandler(this);

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // what 0 means complete, 1 error and 2 cancel, with the platform carried in obj;
        // Message.obtain reuses a pooled message instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = platform;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = Message.obtain();
        msg.obj = platform;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = Message.obtain();
        msg.obj = platform;
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Holds the most recent password login task; each login click replaces it.
     */
    private LoginTask loginTask;
    Callback loginCallback = new LoginCallback(this);

    /**
     * Starts at 1 and is overwritten by each third-party button click, 2 for QQ and 1 for Weibo,
     * before that flow begins.
     */
    static int loginType = 1;
}
