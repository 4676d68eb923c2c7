/*
 * Background task that posts a signed request for one case's details and, on success, copies the
 * parsed JSON into the owning case activity's case info before asking that activity to bind it.
 * doInBackground runs fetchCaseInfo and returns its response string. onResult receives that result
 * as an Object, casts it back to String and parses it, while onEmpty shows a short toast. The
 * activity held in activity4 is both the source of the case id and the target of the parsed
 * fields.
 */
package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CaseInfoLoadTask extends BaseTask
{
	final SingleCaseActivity activity4;
	
	 public CaseInfoLoadTask(SingleCaseActivity activity4, Activity activity, boolean isLoadingCancelable) 
	{
		super(activity, isLoadingCancelable);
		this.activity4 = activity4;
	}
	
    /**
     * Signs t, flat and cid with SignUtil, then posts cid, t, flat and the resulting token;
     * returns the response body, or null when the request throws.
     */
    public String fetchCaseInfo(Void... params)
    {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        HashMap<String, String> securityMap =
                new HashMap<String, String>();
        // Whole seconds since the epoch: 12345678 ms becomes the string 12345.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        securityMap.put("t", timestamp);
        securityMap.put("flat", "1");
        securityMap.put("cid", String.valueOf(activity4.caseId));
        postParams.add(new BasicNameValuePair("cid", String.valueOf(activity4.caseId)));
        // The signed map holds the same three values that are posted (cid, t and flat); the token
        // is added to the post afterwards and is not itself part of what is signed.
        String token = SignUtil.sign("SIGN_SECRET_PLACEHOLDER", securityMap);
        
        postParams.add(new BasicNameValuePair("t", timestamp));
        postParams.add(new BasicNameValuePair("flat", "1"));
        postParams.add(new BasicNameValuePair("token", token));
        String caseJsonString;
        try {
            caseJsonString = HttpUtil.request("http://cases.example/index.php?g=Phone&a=Cases&d=getCasesInfo", postParams);
            Log.v("SingleCasesrecommend", caseJsonString);
        } catch (Exception e) {
            e.printStackTrace();
            caseJsonString = null;
        }

        return caseJsonString;
    }
    @Override
    protected void onEmpty() {
        Toast.makeText(activity4, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResult(Object result) {
        String caseJsonString = (String)result;
        parseCaseJson(caseJsonString);
    }
    
/**
 * Fields are copied only when status is non-zero. A missing key, a wrong type or unparsable text
 * throws inside the try, so bindCase is not reached and the exception is dropped.
 */
public void parseCaseJson(String caseJson)
	{
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try
		{
			json = new JSONObject(caseJson);
			if (json.getInt("status") != 0)
			{
				JSONObject dataJson = json.getJSONObject("data");
				 activity4.caseInfo.setDesc(dataJson.getString("case_desc"));
				 activity4.caseInfo.setImageCount(dataJson.getInt("case_image_count"));
				 activity4.caseInfo.setId(dataJson.getInt("case_id"));
				 activity4.caseInfo.setName(dataJson.getString("case_name"));
				 activity4.caseInfo.setCompanyId(dataJson.getInt("company_id"));
				 activity4.caseInfo.setCompany(dataJson.getString("company"));
				 JSONArray imageArray = dataJson.getJSONArray("case_image_url");
				 List<String> imageList = new ArrayList<String>();
				  // Keeps the server's order of image URLs; an empty array gives an empty list.
				  for(int i = 0; i < imageArray.length(); i ++)
				  {
					  imageList.add(imageArray.getString(i));
				  }
				  activity4.caseInfo.setImageUrls(imageList);
				  // Runs only after every field and the image list are set, so bindCase sees a
				  // complete case info.
				  activity4.bindCase();
			}
			else
			{
				int status = json.getInt("status");
			}
		}
		
		catch(Exception e)
		{
			
		}
	}

    @Override
    public Object doInBackground(Object... params) {
        // The values are never read; callers run it with execute(), which passes an Object[].
        return fetchCaseInfo();
    }

}
