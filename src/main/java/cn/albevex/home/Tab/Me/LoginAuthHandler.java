/*
 * Turns authorization results posted as messages into toasts on the login screen. On success it
 * retries login by clicking the layout that matches the static login type.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginAuthHandler extends Handler{
	final LoginActivity activity;

	LoginAuthHandler(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {  
        // what 0 is success, 1 is failure and 2 is cancel; other values are ignored.
        switch (msg.what) {  
        case 0:  
            Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();  
            // A loginType of 2 clicks qqLoginLayout and 1 clicks weiboLoginLayout; any other value
            // only shows the toast.
            if(LoginActivity.loginType == 2){
            	activity.qqLoginLayout.performClick();
            }else if(LoginActivity.loginType == 1){
            	activity.weiboLoginLayout.performClick();
            }
            break;  
        case 1:  
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();  
            break;  
        case 2:  
        {  
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();  
            break;  
        }  
        }  
    }

}
