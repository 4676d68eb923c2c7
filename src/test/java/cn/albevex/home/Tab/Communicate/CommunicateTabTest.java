/*
 * Robolectric tests of the forum tab, a forum's thread list and the search screen, run against the
 * server that Forums.prepare starts with the city set to gz and nobody logged in. Each test opens
 * the tab fresh and waits until its hot list has finished loading and holds threads. Threads are
 * told apart by their create time, which the screens pass on as the thread id extra when opening a
 * detail.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.widget.AbsListView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Data.Forum;
import cn.albevex.home.Data.ForumThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum tab: the city's hot threads and forums, a city change, and a forum's threads. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateTabTest {
	private CommunicateTabActivity tab;

	@Before
	public void open() throws Exception {
		// Runs before each test, so each starts in gz with no login.
		Forums.prepare();
		tab = Robolectric.buildActivity(CommunicateTabActivity.class).setup().get();
		// Both checks are needed: loading must have ended and threads must be in, or the
		// assertions below could read a half-filled list.
		AppHost.waitFor(() -> !tab.listAdapter.loading && !tab.listAdapter.threads.isEmpty());
	}

	@Test
	public void hotThreadsOfTheCityOpenTheirDetail() {
		long last = Long.MAX_VALUE;
		for (ForumThread thread : tab.listAdapter.threads) {
			// Every hot thread of gz has 78 replies and a positive level, and the levels never
			// rise down the list, so the list is ordered by level, highest first.
			assertTrue(thread.getReplyCount() == 78 && thread.level > 0 && thread.level <= last);
			last = thread.level;
		}
		ForumThread first = tab.listAdapter.threads.get(0);
		// tapRow adds the list's header count to the adapter position, so position 0 is the first
		// thread, not the pull header.
		Forums.tapRow(tab.hotListView, 0);
		Intent next = Forums.started(tab, ThreadDetailActivity.class);
		// The thread id extra carries the create time of the tapped thread.
		assertEquals(first.getCreateTime(), next.getLongExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", 0));
	}

	@Test
	public void scrollingPastTheLastPageShowsTheEndForASecond() {
		// An idle scroll state asks for the next page. There is none, so the end text is put in
		// cityCode and a footer is added.
		tab.hotListView.onScrollStateChanged(tab.hotListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("没有了哦~", tab.cityCode);
		assertEquals(1, tab.hotListView.getFooterViewsCount());
		// Advancing the main looper by one second removes the footer again.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(0, tab.hotListView.getFooterViewsCount());
	}

	@Test
	public void forumsOfTheCityOpenTheirThreads() {
		tab.findViewById(R.id.communicate_forums).performClick();
		AppHost.waitFor(() -> tab.loaded);
		// Showing forums hides the hot list layout; gz has three forums.
		assertEquals(android.view.View.GONE, tab.listLayout.getVisibility());
		assertEquals(3, tab.forumAdapter.getCount());
		// Row 1 is the second forum, id 2.
		tab.forumAdapter.getView(1, null, tab.forumListView).performClick();
		Forum forum = Forums.started(tab, ForumThreadListActivity.class).getParcelableExtra("forum");
		assertEquals(2, forum.getForumId());
		assertEquals("设计交流", forum.getForumName());
	}

	@Test
	public void aCityChangeReloadsWhatIsShown() {
		tab.findViewById(R.id.communicate_forums).performClick();
		AppHost.waitFor(() -> tab.loaded);
		// The site is changed first, then the broadcast, so the reload it triggers asks for bj.
		HomeApp.getInstance().setCitySite("bj");
		tab.sendBroadcast(new Intent("cn.albevex.home.city_change"));
		// bj has two forums and its first hot thread has create time 201; both lists must have
		// reloaded before the wait ends.
		AppHost.waitFor(() -> tab.forumAdapter.getCount() == 2 && !tab.listAdapter.loading
				&& tab.listAdapter.threads.get(0).getCreateTime() == 201);
		assertEquals("二手闲置", tab.forumAdapter.forums.get(1).getForumName());
	}

	@Test
	public void aForumListsItsThreadsAndFiltersDigests() {
		Forum forum = new Forum();
		forum.setForumId(1);
		forum.setForumName("装修日记");
		ForumThreadListActivity list = Robolectric.buildActivity(ForumThreadListActivity.class,
				new Intent().putExtra("forum", forum)).setup().get();
		AppHost.waitFor(() -> !list.threadAdapter.loading && list.threadAdapter.threads.size() >= 2);
		for (ForumThread thread : list.threadAdapter.threads)
			assertEquals(1, thread.getPicCount());
		android.view.View header = list.threadAdapter.getView(0, null, list.threadListView);
		// A click on the header row, position 1, starts no screen.
		list.threadListView.performItemClick(header, 1, 1);
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		// The essence filter leaves one thread, create time 101.
		header.findViewById(R.id.filter_essence_radio).performClick();
		AppHost.waitFor(() -> !list.threadAdapter.loading && list.threadAdapter.threads.size() == 1);
		assertEquals(101, list.threadAdapter.threads.get(0).getCreateTime());
		Forums.tapRow(list.threadListView, 1);
		assertEquals(101, Forums.started(list, ThreadDetailActivity.class)
				.getLongExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", 0));
		list.findViewById(R.id.forum_new_thread).performClick();
		// Nobody is logged in, so a new thread goes to the login screen, without a preset forum
		// extra.
		assertFalse(Forums.started(list, cn.albevex.home.Tab.Me.LoginActivity.class).hasExtra("specified_forum"));
	}

	@Test
	public void searchFindsByKeywordAndKeepsTheHistory() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("search_typeid", 1)).setup().get();
		// A keyword with no match gives the not-found toast.
		Forums.type(search, R.id.search_input, "不存在的词");
		search.findViewById(R.id.search_submit).performClick();
		Forums.waitToast("找不到你要的搜索内容呢，换一个关键词试试。");
		// The spaces around the keyword are trimmed: history stores the plain word, newest first,
		// ahead of the failed keyword.
		Forums.type(search, R.id.search_input, " 装修 ");
		search.findViewById(R.id.search_submit).performClick();
		AppHost.waitFor(() -> search.viewMode == 1 && !search.searchAdapter.loading);
		assertEquals(1, search.searchAdapter.threads.size());
		assertEquals(101, search.searchAdapter.threads.get(0).getCreateTime());
		Forums.tapRow(search.resultListView, 0);
		Forums.started(search, ThreadDetailActivity.class);
		search.showHistory();
		android.widget.LinearLayout history = (android.widget.LinearLayout) search.findViewById(R.id.search_history_list);
		assertEquals("装修", ((android.widget.TextView) history.getChildAt(0)).getText().toString());
		assertEquals("不存在的词", ((android.widget.TextView) history.getChildAt(1)).getText().toString());
		// Tapping a history entry puts its word back in the input.
		history.getChildAt(1).performClick();
		assertEquals("不存在的词", search.keywordInput.getText().toString());
	}
}
