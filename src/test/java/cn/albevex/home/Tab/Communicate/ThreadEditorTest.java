/*
 * Drives ThreadEditorActivity under Robolectric. Each test opens the editor, either bare or with a
 * forum already chosen, and types a title and a body. It then presses the send control and checks
 * the toasts, the broadcasts or the ThreadDetailActivity that the editor starts. The editor and
 * publish helpers are shared by the tests, and detail reopens a published thread by tid to read
 * back what was stored. Every test runs after Forums.prepare and Forums.logIn, and before
 * Forums.closeThreads.
 */
package cn.albevex.home.Tab.Communicate;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;
import cn.albevex.home.Data.Forum;
import cn.albevex.home.Data.ThreadPic;

import com.melrerex.Util.BitmapUtils;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a thread: the forum picker, publishing, the copy to questions and an attached picture. */
@RunWith(RobolectricTestRunner.class)
public class ThreadEditorTest {
	@Before
	public void prepare() throws Exception {
		Forums.prepare();
		Forums.logIn();
	}

	@After
	public void close() {
		Forums.closeThreads();
	}

	private static ThreadEditorActivity editor(int typeId) {
		Intent intent = new Intent();
		// Only a positive typeId adds a specified_forum extra. editor(2) passes forum 2, and
		// editor(99) passes forum 99, which sending rejects with the missing-forum toast.
		if (typeId > 0) {
			Forum forum = new Forum();
			forum.setForumId(typeId);
			forum.setForumName("设计交流");
			intent.putExtra("specified_forum", forum);
		}
		// setup() takes the editor through create, start, resume and visible, so its fields are
		// ready for typing.
		return Robolectric.buildActivity(ThreadEditorActivity.class, intent).setup().get();
	}

	/** Publishes and answers the tid of the thread that the editor then opens. */
	private static long publish(ThreadEditorActivity editor, String title, String body) {
		Forums.type(editor, R.id.editor_phase1, title);
		Forums.type(editor, R.id.editor, body);
		// edit_emoji_button is the control that sends the post, as the empty-fields toast in
		// aPublishedThreadOpensInItsForum shows.
		editor.findViewById(R.id.edit_emoji_button).performClick();
		// Each poll advances the main looper by 100 ms so the editor's posted work can run, and
		// the wait ends once the editor is finishing after the post.
		AppHost.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return editor.isFinishing();
		});
		// The tid comes from the ThreadDetailActivity intent that the editor started, and it is 0
		// if the extra is missing.
		return Forums.started(editor, ThreadDetailActivity.class).getLongExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", 0);
	}

	private static ThreadDetailActivity detail(long tid) {
		// This uses the same extra key as the editor's start intent, so the thread is reopened as
		// the editor would open it.
		return Forums.openThread(new Intent().putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", tid));
	}

	@Test
	public void aPublishedThreadOpensInItsForum() {
		ThreadEditorActivity editor = editor(2);
		// With a valid forum but both fields empty, sending shows the empty-fields toast.
		editor.findViewById(R.id.edit_emoji_button).performClick();
		Forums.waitToast("标题和帖子内容不能为空!");
		ThreadEditorActivity gone = editor(99);
		Forums.type(gone, R.id.editor_phase1, "标题");
		Forums.type(gone, R.id.editor, "正文");
		gone.findViewById(R.id.edit_emoji_button).performClick();
		Forums.waitToast("版块不存在");
		// System.nanoTime keeps the title unique, so the title check cannot match an older thread.
		String title = "新帖" + System.nanoTime();
		// The braced token in the body comes back rendered, which is why the post's code is
		// expected to start with an img tag.
		long tid = publish(editor, title, "正文{xiguamamaquan03}");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.albevex.home.order_thread_add".equals(i.getAction())));
		ThreadDetailActivity detail = detail(tid);
		assertEquals(title, detail.postAdapter.thread.getTitle());
		// Item 0 is the opening post, with its author's name and its code.
		assertEquals("用户3001", detail.postAdapter.items.get(0).getName());
		assertTrue(detail.postAdapter.items.get(0).getCode().startsWith("正文<img src="));
	}

	@Test
	public void theForumPickerOpensOnceTheForumsHaveLoaded() {
		// Only create runs here, and forumList is still null at this point.
		org.robolectric.android.controller.ActivityController<ThreadEditorActivity> screen =
				Robolectric.buildActivity(ThreadEditorActivity.class).create();
		ThreadEditorActivity editor = screen.get();
		assertNull(editor.forumList);
		// This first focus change happens before the forums load. The popup is asserted only after
		// the second one, once three forums are in.
		editor.onWindowFocusChanged(true);
		screen.start().resume().visible();
		AppHost.waitFor(() -> editor.forumList != null && editor.forumList.size() == 3);
		editor.onWindowFocusChanged(true);
		assertTrue(editor.forumPopup.isShowing());
		// Wheel index 2 is the third forum, whose id is 3.
		editor.wheelView.setCurrentItem(2);
		((Button) editor.forumPopup.getContentView().findViewById(R.id.btn_confirm)).performClick();
		assertEquals(3, editor.selectedForum.getForumId());
		assertEquals("建材选购", editor.forumButton.getText().toString());
	}

	@Test
	public void aThreadCanAlsoBeAskedAsAQuestion() {
		ThreadEditorActivity editor = editor(2);
		// cb_edit_anonymous is ticked before sending, and the sync toast and count_change
		// broadcast that follow show the question copy was made.
		editor.findViewById(R.id.cb_edit_anonymous).performClick();
		Forums.type(editor, R.id.editor_phase1, "问一下");
		Forums.type(editor, R.id.editor, "哪种地板耐磨");
		editor.findViewById(R.id.edit_emoji_button).performClick();
		Forums.waitToast("同步完成!");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.albevex.home.count_change".equals(i.getAction())));
	}

	@Test
	public void aPhotoIsUploadedAttachedAndServedBack() throws Exception {
		// A 40 by 30 picture of one colour lets the served copy be checked by its width and a
		// single pixel.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		// The camera result below carries an empty Intent, so the picture that gets uploaded is
		// the one written to temp_image here.
		BitmapUtils.writeBitmap(Environment.getExternalStorageDirectory() + "/temp_image", photo);
		ThreadEditorActivity editor = editor(2);
		editor.findViewById(R.id.btn_edit_post).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Clearing the started activities leaves only the later ThreadDetailActivity for
		// Forums.started to find.
		shadowOf(editor).clearNextStartedActivities();
		shadowOf(editor).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
		// The upload is done once the attachment tag appears in titleEdit's text, and that text is
		// then put into the body.
		AppHost.waitFor(() -> editor.titleEdit.getText().toString().contains("[/attachimg]"));
		long tid = publish(editor, "晒图", "看看" + editor.titleEdit.getText());

		ThreadDetailActivity detail = detail(tid);
		detail.findViewById(R.id.detail_pic_only).performClick();
		AppHost.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		ArrayList<ThreadPic> pics = (ArrayList<ThreadPic>) Forums.started(detail, CheckPicOnlyActivity.class)
				.getSerializableExtra("imgs");
		assertEquals(1, pics.size());
		byte[] png;
		// The picture is fetched from its URL and decoded. A width of 40 and the fill colour at
		// pixel (5, 5) show that the upload came back intact.
		try (InputStream in = new URL(pics.get(0).getPicUrl()).openStream()) {
			png = in.readAllBytes();
		}
		Bitmap served = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(40, served.getWidth());
		assertEquals(0xFF3366CC, served.getPixel(5, 5));
	}
}
