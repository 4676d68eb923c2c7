/*
 * Lists the replies a user wrote in the forums. The list is opened from the Me tab or directly,
 * sorted newest first, and paged by scrolling. Each test makes its own forum user and writes
 * replies through the forum API before the list loads.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The replies that the user wrote in the forums, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest {

	/** A new user, logged in and known to the forums. */
	private static JSONObject forumUser(String password) throws Exception {
		// The account is saved as logged in and then synced to the forum for site gz, which must
		// happen before any reply is written.
		JSONObject user = Accounts.signUp(password);
		Accounts.save(user, password, 0);
		PostListActivityTest.forum("syncuser", "uid", user.getString("uid"), "hash", user.getString("hash"), "site", "gz");
		return user;
	}

	/** Writes a reply to the thread as the forum's reply screen does. */
	private static void reply(JSONObject user, String tid, String message) throws Exception {
		// Sends the reply for site gz with the user's uid and hash.
		PostListActivityTest.forum("reply", "uid", user.getString("uid"), "hash", user.getString("hash"), "site", "gz",
				"tid", tid, "message", message);
	}

	@Test
	public void userSeesEachOfTheirRepliesNewestFirst() throws Exception {
		// A distinct password per test gives each test its own account.
		JSONObject user = forumUser("replies1");
		// Written on the forum screens, as their requests do it; the thread the user opens is no reply.
		reply(user, "101", "泥工几天完成？");
		// Two replies; the new thread that follows is a post, not a reply, and must not be
		// counted.
		reply(user, "102", "推荐浅灰色");
		PostListActivityTest.forum("newthread", "uid", user.getString("uid"), "hash", user.getString("hash"), "site", "gz",
				"typeid", "1", "subject", "新帖", "message", "开工");

		MeTabActivity tab = Robolectric.buildActivity(MeTabActivity.class).setup().get();
		// The Me tab's reply row starts the list; its intent is used to build the list screen.
		tab.refreshScroll.findViewById(R.id.reply_layout).performClick();
		Intent toReplies = shadowOf(tab).getNextStartedActivity();
		ReplyListActivity list = Robolectric.buildActivity(ReplyListActivity.class, toReplies).setup().get();
		AppHost.waitFor(() -> !list.loading);
		// Only the two replies are listed.
		assertEquals(2, list.replies.size());
		// Row position 1 shows the newest reply, the one written last.
		View row = MeListsHost.row(list.listView, 1);
		assertEquals("推荐浅灰色", ((TextView) row.findViewById(R.id.txt_reply)).getText().toString());
		assertEquals("设计交流", ((TextView) row.findViewById(R.id.photo_detail)).getText().toString());
		assertEquals(user.getString("username"), ((TextView) row.findViewById(R.id.photo_title)).getText().toString());
		// The earlier reply comes second.
		assertEquals("泥工几天完成？", list.replies.get(1).getTitle());
	}

	@Test
	public void moreThanAPageOfRepliesIsShownOnceByLoadMore() throws Exception {
		JSONObject user = forumUser("replies2");
		// Twenty-one replies, one more than the twenty the first page shows.
		for (int i = 1; i <= 21; i++) {
			reply(user, "101", "第" + i + "条");
		}
		ReplyListActivity list = Robolectric.buildActivity(ReplyListActivity.class).setup().get();
		AppHost.waitFor(() -> !list.loading);
		assertEquals(20, list.replies.size());
		// Selecting the last row, running the main looper, then reporting an idle scroll is what
		// triggers loading more.
		list.listView.setSelection(list.listView.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.listView.onScrollStateChanged(list.listView, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.waitFor(() -> !list.loading);
		// The second page adds only the one remaining reply, and the oldest ends up last at index
		// 20.
		assertEquals(21, list.replies.size());
		assertEquals("第1条", list.replies.get(20).getTitle());
	}
}
