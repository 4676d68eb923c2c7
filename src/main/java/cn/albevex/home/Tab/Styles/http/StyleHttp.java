/*
 * Sends POST requests through one shared asynchronous HTTP client, set up once when the class
 * loads with a 30-second timeout and its own thread pool, so every caller gets the same settings.
 */
package cn.albevex.home.Tab.Styles.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class StyleHttp {
    private static AsyncHttpClient client = new AsyncHttpClient();
    static {
        client.setTimeout(30000) ;
        client.setThreadPool(new com.melrerex.Util.ResponsePool());
    }
    public static void post(String url,RequestParams params, AsyncHttpResponseHandler res){
        client.post(url,params,res);
    }
}
