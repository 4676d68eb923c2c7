/*
 * Background task that loads the style list for the styles tab and fills its galleries.
 * doInBackground posts a signed request and parses the JSON into StyleInfo items, returning null
 * on failure. A result goes through onResult to showStyles, which replaces the tab's list, rebinds
 * both adapters, picks a selection and saves the list through the data loader. onPreExecute hides
 * the refresh button and shows the progress bar, and onEmpty or showStyles switch them back.
 */
package cn.albevex.home.Tab.Styles;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleInfo;
import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class StyleListTask extends BaseTask
{
	final StylesTabActivity tabActivity;

	public StyleListTask(StylesTabActivity tabActivity, Activity activity, boolean showProgress)
	{
		super(activity, showProgress);
		this.tabActivity = tabActivity;
	}

	public List<StyleInfo> loadStyles(Void params[])
	{
		HashMap signedParams = new HashMap();
		// Milliseconds are divided by 1000 and truncated, so 1234567 ms gives 1234.
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
		signedParams.put("t", timestamp);
		signedParams.put("flat", String.valueOf(1));
		// request token signed over the parameters
		String token = SignUtil.sign("YOUR_SIGN_KEY", signedParams);
		// The posted t and flat values match the signed map, and the token is added as a third
		// parameter.
		ArrayList postParams = new ArrayList();
		postParams.add(new BasicNameValuePair("t", timestamp));
		postParams.add(new BasicNameValuePair("flat", "1"));
		postParams.add(new BasicNameValuePair("token", token));
		try
		{
			String response = HttpUtil.request("http://www.decor.example/index.php?g=Phone&a=Recommend&d=allStyle", postParams);
			JSONObject json = new JSONObject(response);
			// A status above 0 means success. Any other status shows a toast and falls through to
			// return null.
			if(json.getInt("status") > 0)
			{
				List<StyleInfo> styleList = new ArrayList<StyleInfo>();
				JSONArray data = json.getJSONArray("data");
				for(int i = 0; i < data.length(); i++)
				{
					JSONObject item = data.getJSONObject(i);
					StyleInfo styleInfo = new StyleInfo();
					styleInfo.setId(item.getInt("id"));
					styleInfo.setName(item.getString("name"));
					styleInfo.setUrl(item.getString("pic"));
					// The item's rank field is stored as its count.
					styleInfo.setCount(item.getInt("rank"));
					styleList.add(styleInfo);
				}

				return styleList;
			}
			Toast.makeText(tabActivity, "获取更新信息失败!", Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			// Network or JSON errors are printed, and the method returns null.
			e.printStackTrace();
		}
		return null;
	}

	public void onEmpty()
	{
		tabActivity.refreshButton.setVisibility(View.VISIBLE);
		tabActivity.progressBar.setVisibility(View.GONE);
		// The invalid-url tip appears only when no earlier list is held.
		if(tabActivity.styleList.size() <= 0)
			tabActivity.showTip(R.string.invalid_url);
	}

	public void onResult(Object result)
	{
		showStyles((List<StyleInfo>)result);
	}

	public void showStyles(List<StyleInfo> styles)
	{
		tabActivity.styleList.clear();
		tabActivity.styleList.addAll(styles);
		tabActivity.titleAdapter.setItems(tabActivity.styleList);
		tabActivity.styleAdapter.setItems(tabActivity.styleList);
		tabActivity.titleAdapter.notifyDataSetChanged();
		tabActivity.styleAdapter.notifyDataSetChanged();
		// The default selection is the middle item, so 7 items give index 3, unless selectedIndex
		// holds a non-negative index.
		int selection = tabActivity.titleAdapter.getCount() / 2;
		if(tabActivity.selectedIndex >= 0)
			selection = tabActivity.selectedIndex;
		tabActivity.titleGallery.setSelection(selection);
		// An empty list hides both galleries and the mask and shows the no-data tip. A non-empty
		// list shows them and saves the list.
		if(styles.size() <= 0)
		{
			tabActivity.styleGallery.setVisibility(View.GONE);
			tabActivity.titleGallery.setVisibility(View.GONE);
			StylesTabActivity.maskLayout.setVisibility(View.GONE);
			tabActivity.refreshButton.setVisibility(View.VISIBLE);
			tabActivity.progressBar.setVisibility(View.GONE);
			tabActivity.showTip(R.string.api_non_data);
		} else
		{
			tabActivity.styleGallery.setVisibility(View.VISIBLE);
			tabActivity.titleGallery.setVisibility(View.VISIBLE);
			StylesTabActivity.maskLayout.setVisibility(View.VISIBLE);
			tabActivity.refreshButton.setVisibility(View.VISIBLE);
			tabActivity.progressBar.setVisibility(View.GONE);
			tabActivity.dataLoader.setStyles(tabActivity.styleList);
			tabActivity.dataLoader.save();
		}
	}

	public Object doInBackground(Object params[])
	{
		return loadStyles((Void[])params);
	}

	public void onPreExecute()
	{
		super.onPreExecute();
		tabActivity.refreshButton.setVisibility(View.GONE);
		tabActivity.progressBar.setVisibility(View.VISIBLE);
	}
}
