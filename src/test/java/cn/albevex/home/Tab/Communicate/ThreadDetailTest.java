/*
 * Robolectric tests of a thread's detail screen, its picture viewer and its reply editor, against
 * the server that Forums.prepare starts. Every detail screen is opened through Forums.openThread,
 * which waits for the first page and an enabled collect box and keeps the controller, so the
 * @After can pause, stop and destroy each one. Some tests change the server directly by posting
 * forms to its forum scripts, as another member's app would, and then check how the open screen
 * reacts. The broadcasts the app has sent are searched to learn when a collect or an uncollect has
 * finished.
 */
package cn.albevex.home.Tab.Communicate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;
import cn.albevex.home.Data.ThreadPic;
import cn.albevex.home.Data.TimedRecord;
import cn.albevex.home.Tab.Me.LoginActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A thread's detail: its posts, the author's only, its pictures, collecting and replying. */
@RunWith(RobolectricTestRunner.class)
public class ThreadDetailTest {
	@Before
	public void prepare() throws Exception {
		Forums.prepare();
	}

	@After
	public void close() {
		// Closing the opened threads after each test stops their poll timers before the next test
		// is set up.
		Forums.closeThreads();
	}

	private static ThreadDetailActivity open(long tid, String site) {
		Intent intent = new Intent().putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", tid);
		// The site extra is only added when given, so a null site leaves the screen on the app's
		// own city.
		if (site != null)
			intent.putExtra("cn.albevex.THREAD_SITE", site);
		return Forums.openThread(intent);
	}

	/**
	 * True if any broadcast sent through the application during this test had the action. The list
	 * is not cleared between clicks, so a later check also matches an earlier broadcast.
	 */
	private static boolean broadcast(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> action.equals(i.getAction()));
	}

	@Test
	public void postsShowWithTheSubjectAndTheAuthorOnlyFilter() {
		ThreadDetailActivity detail = open(103, null);
		// Once the first page is in, the loading view is gone and the first row heads the posts
		// with the thread's subject.
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.detail_loading).getVisibility());
		assertEquals("瓷砖选购心得", detail.postAdapter.thread.getTitle());
		android.view.View row = detail.postAdapter.getView(0, null, detail.threadListView);
		assertEquals("瓷砖选购心得", ((TextView) row.findViewById(R.id.post_title)).getText().toString());
		assertEquals("看吸水率和平整度", ((TextView) row.findViewById(R.id.post_content)).getText().toString());
		assertEquals(1, detail.topBar.getChildCount());

		ThreadDetailActivity thread = open(101, null);
		assertTrue(thread.postAdapter.items.size() >= 3);
		// The author-only switch sets orderBy to yes and reloads with only the starter's posts,
		// two here, all by the same name.
		thread.findViewById(R.id.detail_author_only).performClick();
		AppHost.waitFor(() -> !thread.postAdapter.loading);
		assertEquals("yes", thread.orderBy);
		assertEquals(2, thread.postAdapter.items.size());
		for (TimedRecord post : thread.postAdapter.items)
			assertEquals("小林", post.getName());
		// Once its picture is in the disc cache, a post draws it with a tap that opens it large.
		android.text.style.ClickableSpan[][] taps = new android.text.style.ClickableSpan[1][];
		// The one-element array carries the spans out of the lambda. The poll repeats until the
		// first post's text holds exactly one ClickableSpan, which appears once the picture is
		// cached.
		AppHost.waitFor(() -> {
			CharSequence text = ((TextView) thread.postAdapter.getView(0, null, thread.threadListView)
					.findViewById(R.id.post_content)).getText();
			taps[0] = ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.ClickableSpan.class);
			return taps[0].length == 1;
		});
		// A null view is passed because the span's action does not need one; it shows the share
		// dialog.
		taps[0][0].onClick(null);
		assertTrue(thread.postAdapter.shareDialog.isShowing());
	}

	/** Posts a form straight to a forum script of the server, as another member's app would. */
	private static void post(String script, String form) throws Exception {
		// The raw HTTP post goes to the same server the app uses, and the reply must report status
		// 1 or the test fails here.
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
				"http://api.regional.example/api/forum/" + script + ".php").openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes("UTF-8"));
		assertTrue(new String(http.getInputStream().readAllBytes(), "UTF-8").contains("\"status\":1"));
	}

	@Test
	public void aLongThreadPagesByLoadMoreAndByItsPageStrip() throws Exception {
		// syncuser is posted for uid 3002 first; the replies below are then sent as that uid.
		post("syncuser", "site=gz&uid=3002");
		ThreadDetailActivity first = open(102, null);
		// The loop pads thread 102 up to at least 22 posts: with a totalCount of 5, i runs from 5
		// to 21, adding 17 replies.
		for (int i = first.postAdapter.totalCount; i <= 21; i++)
			post("reply", "site=gz&uid=3002&tid=102&message=floor" + i);
		// A second screen is opened so its first load already sees the padded thread.
		ThreadDetailActivity detail = open(102, null);
		int total = detail.postAdapter.totalCount;
		assertEquals(20, detail.postAdapter.items.size());
		// pageCount rounds up at 20 posts a page: 22 posts give (22 + 19) / 20 = 2 pages.
		assertEquals((total + 19) / 20, detail.postAdapter.pageCount);
		ForumThreadPageControl strip = (ForumThreadPageControl) detail.topBar.getChildAt(0);

		// Selecting the last row and idling places the list at its end; the idle scroll state then
		// loads the next page.
		detail.threadListView.setSelection(detail.threadListView.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		detail.threadListView.onScrollStateChanged(detail.threadListView, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.waitFor(() -> !detail.postAdapter.loading && detail.postAdapter.items.size() > 20);
		// The second page is appended, so at most 40 posts show; a 22-post thread gives 22.
		assertEquals(Math.min(total, 40), detail.postAdapter.items.size());
		assertEquals(2, detail.postAdapter.currentPage);
		// The thread's subject still heads its first post.
		assertEquals(View.VISIBLE, detail.postAdapter.getView(0, null, detail.threadListView).findViewById(R.id.post_title).getVisibility());

		// The strip's first button reloads page 1 alone, back to 20 posts starting with the
		// opening post.
		strip.getPageButton(0).performClick();
		AppHost.waitFor(() -> !detail.postAdapter.loading && detail.postAdapter.currentPage == 1);
		assertEquals(20, detail.postAdapter.items.size());
		assertEquals("沙发是灰色的，背景墙纠结中", detail.postAdapter.items.get(0).getCode());
	}

	@Test
	public void picturesOfAThreadOpenInTheViewer() {
		ThreadDetailActivity detail = open(101, null);
		// The viewer is started asynchronously after the pictures are gathered, so the test waits
		// for the start before reading it.
		detail.findViewById(R.id.detail_pic_only).performClick();
		AppHost.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = Forums.started(detail, CheckPicOnlyActivity.class);
		// The viewer gets the thread's pictures as a serializable list and the thread's page
		// address as thread_url.
		ArrayList<ThreadPic> pics = (ArrayList<ThreadPic>) next.getSerializableExtra("imgs");
		assertEquals("http://img.example/pic/forum/att1.png", pics.get(0).getPicUrl());
		assertEquals("http://www.city02.example/forum.php?mod=viewthread&tid=101", next.getStringExtra("thread_url"));
		CheckPicOnlyActivity viewer = Robolectric.buildActivity(CheckPicOnlyActivity.class, next).setup().get();
		// The viewer opens on the first of all the thread's pictures, with the thread's title in
		// titleEdit.
		assertEquals("1 | " + pics.size(), ((TextView) viewer.findViewById(R.id.pic_page)).getText().toString());
		assertEquals("两居室装修日记：水电完工", viewer.titleEdit.getText().toString());

		ThreadDetailActivity plain = open(103, null);
		plain.findViewById(R.id.detail_pic_only).performClick();
		// Thread 103 has no pictures, so the switch shows a toast instead of opening the viewer.
		Forums.waitToast("本帖子没有图片");
	}

	@Test
	public void collectingIsKeptByTheServerAndCanBeUndone() throws Exception {
		ThreadDetailActivity detail = open(102, null);
		detail.favCheck.performClick();
		// Without login the click starts only the login screen and the box stays unchecked.
		Forums.started(detail, LoginActivity.class);
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertFalse(detail.favCheck.isChecked());

		Forums.logIn();
		detail.favCheck.performClick();
		// The add_collect broadcast marks the server's acceptance. A newly opened screen for the
		// same thread is checked too, so the server kept it.
		AppHost.waitFor(() -> broadcast("cn.albevex.home.add_collect"));
		assertTrue(detail.favCheck.isChecked());
		assertTrue(open(102, null).favCheck.isChecked());

		// Taken out elsewhere meanwhile: the refused uncollect puts the box back.
		post("uncollect", "site=gz&uid=3001&tid=102");
		detail.favCheck.performClick();
		AppHost.waitFor(() -> detail.favCheck.isChecked());
		// The thread is collected again on the server, so the next click's uncollect is accepted
		// and sends cancel_collect.
		post("collect", "site=gz&uid=3001&tid=102");
		detail.favCheck.performClick();
		AppHost.waitFor(() -> broadcast("cn.albevex.home.cancel_collect"));
		assertFalse(detail.favCheck.isChecked());
		assertFalse(open(102, null).favCheck.isChecked());
	}

	@Test
	public void uncollectingWithASiteAsksFirst() {
		Forums.logIn();
		// Opening with a site extra makes uncollecting ask first.
		ThreadDetailActivity detail = open(201, "bj");
		detail.favCheck.performClick();
		AppHost.waitFor(() -> broadcast("cn.albevex.home.add_collect"));
		detail.favCheck.performClick();
		android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The negative button keeps the collect: the box ends up checked.
		ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.waitFor(() -> detail.favCheck.isChecked());
		detail.favCheck.performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> broadcast("cn.albevex.home.cancel_collect"));
		assertFalse(open(201, "bj").favCheck.isChecked());
	}

	@Test
	public void aReplyIsPostedAndShownOnReload() {
		Forums.logIn();
		ThreadDetailActivity detail = open(104, null);
		// The reply button starts the editor with the thread id under replyTidKey.
		detail.findViewById(R.id.detail_reply).performClick();
		Intent editor = Forums.started(detail, ThreadReplyActivity.class);
		assertEquals(104L, editor.getLongExtra(ThreadReplyActivity.replyTidKey, 0));
		ThreadReplyActivity reply = Robolectric.buildActivity(ThreadReplyActivity.class, editor).setup().get();
		// reply_emoji_button sends the reply; with empty text it only shows a toast.
		reply.findViewById(R.id.reply_emoji_button).performClick();
		Forums.waitToast("回复内容不能为空!");
		// nanoTime makes the text unique, so the match after the reload can only find this reply.
		String text = "回复" + System.nanoTime();
		Forums.type(reply, R.id.reply, text);
		reply.findViewById(R.id.reply_emoji_button).performClick();
		Forums.waitToast("回复成功!");
		// A successful reply closes the editor with RESULT_OK.
		assertTrue(reply.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

		// Giving RESULT_OK back to the detail screen reloads its posts. The new reply appears
		// under the name the server gives uid 3001.
		shadowOf(detail).receiveResult(editor, Activity.RESULT_OK, new Intent());
		AppHost.waitFor(() -> !detail.postAdapter.loading && detail.postAdapter.items.stream()
				.anyMatch(p -> p.getCode().equals(text) && p.getName().equals("用户3001")));
	}
}
