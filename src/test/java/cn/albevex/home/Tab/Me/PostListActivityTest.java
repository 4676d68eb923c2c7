/*
 * Lists the logged-in user's forum threads for the selected city site and opens one of them. The
 * test posts a thread through the forum API, loads the list, checks the row text and city tag, and
 * checks that a tap starts the thread screen with the thread id.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import com.melrerex.Util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The threads that the user posted in the current city's forum. */
@RunWith(RobolectricTestRunner.class)
public class PostListActivityTest {

	/**
	 * Builds a form from alternating name and value arguments, so "uid", "1001" becomes uid=1001,
	 * and posts it to the forum endpoint named by call plus ".php". An odd count of fields fails
	 * on fields[i + 1].
	 */
	static void forum(String call, String... fields) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2) {
			form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		HttpUtil.request("http://www.city02.example/api/forum/" + call + ".php", form);
	}

	@Test
	public void userSeesTheThreadsPostedInTheCityForumAndOpensOne() throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		// The site must be set before the thread is posted and listed, since every listed post is
		// expected to carry it as its tag.
		HomeApp.getInstance().setCitySite("gz");
		// Posted on the forum screens, as their requests do it.
		forum("syncuser", "uid", "1001", "hash", "5e1d0c1a", "site", "gz");
		forum("newthread", "uid", "1001", "hash", "5e1d0c1a", "site", "gz", "typeid", "2",
				"subject", "我的新家装修计划", "message", "先做预算再选公司");

		PostListActivity list = Robolectric.buildActivity(PostListActivity.class).setup().get();
		// Loading is asynchronous; both a filled list and a finished refresh are needed before
		// rows are read.
		AppHost.waitFor(() -> list.posts.size() > 0 && !list.refreshing);
		// Row position 1 shows posts.get(0), as the click check below relies on.
		View row = MeListsHost.row(list.listView, 1);
		assertEquals("我的新家装修计划", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The message text is expected in the row's view with the id time.
		assertEquals("先做预算再选公司", ((TextView) row.findViewById(R.id.time)).getText().toString());
		for (int i = 0; i < list.posts.size(); i++) {
			assertEquals("gz", list.posts.get(i).getTag());
		}
		// The row itself is the container; the adapter gives it the thread id.
		row.performClick();
		Intent toThread = shadowOf(list).getNextStartedActivity();
		// Zero is returned when the extra is missing, which would not match a real post id.
		assertEquals(list.posts.get(0).getPostId(), toThread.getLongExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", 0));
	}
}
