/*
 * Collects a feedback title and body and sends them by mail through MailSender, attaching
 * HomeApp's log file when that file exists. initViews focuses the title field and posts a
 * ShowKeyboardRunnable 300 ms later. onClick either closes the screen or checks both fields and
 * sends, and it hides the keyboard on both paths before finish.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.melrerex.Util.MailSender;

import java.io.File;

public class FeedbackActivity extends ActivityController implements View.OnClickListener {

    private EditText contentEdit;
    EditText titleEdit;
    private ImageButton backButton;
    private Button submitButton;

    private void initViews(){
        titleEdit = (EditText) findViewById(R.id.title_edit);
        //动作焦点，弹出键盘
        titleEdit.requestFocus();
        //延迟显示输入法
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 300);

        contentEdit = (EditText) findViewById(R.id.content_edit);
        submitButton = (Button) findViewById(R.id.submit_btn);
        backButton = (ImageButton) findViewById(R.id.feedback_back_btn);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_back_btn: {
                //收起键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            }

            case R.id.submit_btn:
                String subject = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();

                // Each empty field gets its own toast, and the break leaves the switch so nothing
                // is sent; a title made only of spaces is not empty and passes.
                if (subject.equals("")){
                    Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (content.equals("")){
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Reached only with both fields non-empty, because the two checks above break out
                // otherwise.
                if (!subject.equals("") && !content.equals("")){
                    File logFile = new File(HomeApp.getInstance().getLogFilePath());
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    // The log path comes from HomeApp; when no file exists there, the mail is sent
                    // with an empty attachment array instead.
                    if(logFile != null && logFile.exists()){

                        new MailSender(this, subject, content, new String[]{"feedback@support.example"}, new String[]{logFile.getAbsolutePath()}, 3).send();

                    }else{

                        new MailSender(this, subject, content, new String[]{"feedback@support.example"}, new String[]{}, 3).send();

                    }
                    if(logFile != null)
                    {
                        // Logs the path whether or not the file exists.
                        Log.d("homeAppp", logFile.getAbsolutePath());
                    }


                    // The screen closes right after send() returns.
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
