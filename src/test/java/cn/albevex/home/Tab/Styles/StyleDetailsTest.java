/*
 * Tests a rendering's detail screens, reached by tapping a row of the renderings list for style 3.
 * They cover collecting and uncollecting against the server, the refusal and logged-out cases, and
 * uncollecting from a collection. They also cover the company row, the booking button, the
 * full-screen photo pager, sharing and saving a photo. Intents pass through a Parcel before use,
 * as the system would pass them. Whether a rendering is collected is read from its tag, and its
 * collect id from its price.
 */
package cn.albevex.home.Tab.Styles;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.Company;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A rendering's detail pages: collecting and uncollecting, its company, its full-screen photo. */
@RunWith(RobolectricTestRunner.class)
public class StyleDetailsTest {

	/**
	 * Prepares the host before every test.
	 */
	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	/** Logs a fresh user in: the server keeps collects for its whole life. */
	private static String login() {
		// The nanosecond clock gives a new id each run, since the server keeps a user's collects.
		String userId = "styles-" + System.nanoTime();
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId(userId);
		return userId;
	}

	/** The renderings of style 3 (5 in the default city), as the list screen loads them. */
	private static StyleWaterFallActivity renderings() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleWaterFallActivity.class).putExtra("styleid", 3);
		StyleWaterFallActivity list = Robolectric.buildActivity(StyleWaterFallActivity.class, intent).setup().get();
		// Half a second of main-looper time runs delayed work before the load task is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		AppHost.waitFor(() -> list.loadTask.getStatus() == AsyncTask.Status.FINISHED);
		// Style 3 has three renderings.
		assertEquals(3, list.styles.size());
		return list;
	}

	/** The intent as the started activity gets it: the system passes it on through a Parcel. */
	static Intent delivered(Intent intent) {
		// Writing, rewinding to position 0 and reading back gives a separate Intent, like the one
		// a started activity receives. Without the rewind the read would start past the data.
		android.os.Parcel parcel = android.os.Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// Without this class loader the StyleDetail extras could not be read from the copied
		// extras.
		copy.setExtrasClassLoader(StyleDetail.class.getClassLoader());
		return copy;
	}

	/** Taps row i of the list and opens the detail screen it asks for. */
	private static StyleDetailsActivity open(StyleWaterFallActivity list, int i) {
		// Builds the row view with no view to reuse and taps it, then opens the screen that tap
		// asked for.
		list.adapter.getView(i, null, list.listView).performClick();
		return Robolectric.buildActivity(StyleDetailsActivity.class, delivered(shadowOf(list).getNextStartedActivity())).setup().get();
	}

	/** The page view that shows the current item. */
	private static android.view.View page(StyleDetailsActivity detail) {
		// Children are searched by title because a pager's child order need not follow its item
		// index. A page for the current item must exist.
		String title = detail.styleList.get(detail.viewPager.getCurrentItem()).getTitle();
		for (int i = 0; ; i++) {
			android.view.View page = detail.viewPager.getChildAt(i);
			if (title.equals(((TextView) page.findViewById(R.id.style_title)).getText().toString())) {
				return page;
			}
		}
	}

	private static String tip() {
		// Reads the tip text from the most recent popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return ((TextView) popup.getContentView().findViewById(R.id.tipContent)).getText().toString();
	}

	@Test
	public void collectThenUncollectChangesServerAndList() {
		login();
		StyleWaterFallActivity list = renderings();
		StyleDetailsActivity detail = open(list, 1);
		StyleDetail shown = detail.styleList.get(1);
		// A new user has collected nothing.
		assertFalse(detail.collectCheckBox.isChecked());

		detail.collectCheckBox.performClick();
		// Tag "1" marks the rendering as collected, and the price then holds its collect id.
		AppHost.waitFor(() -> "1".equals(shown.getTag()));
		assertTrue(shown.getPrice() > 0);
		assertEquals("收藏成功", tip());
		// The list screen hears of it, and the server lists it as collected from now on.
		assertEquals("1", list.styles.get(1).getTag());
		assertEquals(shown.getPrice(), list.styles.get(1).getPrice());
		// A fresh load from the server shows the same collect id.
		StyleDetail reloaded = renderings().styles.get(1);
		assertEquals("1", reloaded.getTag());
		assertEquals(shown.getPrice(), reloaded.getPrice());

		detail.collectCheckBox.performClick();
		// Tag "0" marks it as not collected.
		AppHost.waitFor(() -> "0".equals(shown.getTag()));
		assertFalse(detail.collectCheckBox.isChecked());
		assertEquals("已取消收藏", tip());
		assertEquals("0", list.styles.get(1).getTag());
		assertEquals("0", renderings().styles.get(1).getTag());
	}

	@Test
	public void refusedUncollectKeepsTheBoxChecked() {
		login();
		StyleDetailsActivity detail = open(renderings(), 0);
		// A collect id that isn't this user's: the server refuses to delete it.
		detail.styleList.get(0).setTag("1");
		detail.styleList.get(0).setPrice(987654);
		// With the listener off, setChecked changes the box without sending a request.
		detail.checkListenerEnabled = false;
		detail.collectCheckBox.setChecked(true);
		detail.checkListenerEnabled = true;

		detail.collectCheckBox.performClick();
		// The refused delete puts the box back to checked.
		AppHost.waitFor(() -> detail.collectCheckBox.isChecked());
		assertEquals("1", detail.styleList.get(0).getTag());
		assertEquals("取消收藏失败，请先登录", tip());
	}

	@Test
	public void collectWithoutLoginOpensLogin() {
		HomeApp.getInstance().setLoggedIn(false);
		StyleDetailsActivity detail = open(renderings(), 0);
		detail.collectCheckBox.performClick();
		// Without login the box is reverted and the login screen starts.
		assertFalse(detail.collectCheckBox.isChecked());
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void uncollectFromCollectionAsksFirstThenCloses() {
		String userId = login();
		StyleWaterFallActivity list = renderings();
		StyleDetailsActivity first = open(list, 2);
		first.collectCheckBox.performClick();
		AppHost.waitFor(() -> "1".equals(first.styleList.get(2).getTag()));

		// Opened from the collection (tip = true): unchecking asks, and the screen closes after.
		ArrayList<StyleDetail> collected = new ArrayList<StyleDetail>();
		collected.add(first.styleList.get(2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleDetailsActivity.class)
				.putParcelableArrayListExtra("styleList", collected).putExtra("position", 0).putExtra("tip", true);
		StyleDetailsActivity detail = Robolectric.buildActivity(StyleDetailsActivity.class, delivered(intent)).setup().get();
		assertTrue(detail.collectCheckBox.isChecked());
		detail.collectCheckBox.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog sends the uncollect.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> "0".equals(detail.styleList.get(0).getTag()));
		assertEquals("0", renderings().styles.get(2).getTag());
		// The screen finishes after the tip popup is dismissed.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void companyRowOpensTheRenderingsCompany() {
		StyleWaterFallActivity list = renderings();
		StyleDetailsActivity detail = open(list, 0);
		StyleDetail style = list.styles.get(0);
		android.view.View row = page(detail).findViewById(R.id.company);
		assertTrue(row.isShown());
		row.performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), started.getComponent().getClassName());
		Company company = (Company) started.getSerializableExtra("company");
		// The company is built from the rendering's height, width and thumb url fields.
		assertEquals(style.getHeight(), company.getCompanyId());
		assertEquals(style.getWidth(), company.getType());
		assertEquals(style.getThumbUrl(), company.getName());
		// The booking test expects the same 289.
		assertEquals(289, company.getSize());
		// The page it opens is the server's company of that bid.
		CompanyDetailActivity page = Robolectric.buildActivity(CompanyDetailActivity.class, started).setup().get();
		TextView description = (TextView) page.findViewById(R.id.descriptionText);
		AppHost.waitFor(() -> description.length() > 0);
		assertEquals("木石装饰，专注家装设计与施工。", description.getText().toString());
	}

	@Test
	public void bookingButtonOpensTheOrderFormForThatCompany() {
		StyleWaterFallActivity list = renderings();
		StyleDetailsActivity detail = open(list, 2);
		detail.findViewById(R.id.btn_backTo).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainTabHostActivity.class.getName(), started.getComponent().getClassName());
		// The booking button opens tab 4 of the main screen, with the Me tab's static fields set
		// for the order form.
		assertEquals(4, started.getIntExtra("tabIndex", -1));
		assertEquals(1, MeTabActivity.viewMode);
		assertEquals(list.styles.get(2).getWidth(), MeTabActivity.selectedAreaId);
		assertEquals(289, MeTabActivity.selectedBudgetId);
		// These statics outlive the test, so they are reset here for the tests that run later.
		MeTabActivity.viewMode = 2;
		MeTabActivity.selectedAreaId = -1;
		MeTabActivity.selectedBudgetId = -1;
	}

	@Test
	public void photoViewerReturnsToThePageLastShown() {
		StyleDetailsActivity detail = open(renderings(), 0);
		page(detail).findViewById(R.id.image).performClick();
		Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
		StyleDetailPhotoActivity photos = Robolectric.buildActivity(StyleDetailPhotoActivity.class, delivered(request)).setup().get();
		// The indicator reads current page, counting from 1, then the total: item 0 of 3 shows "1
		// | 3".
		assertEquals("1 | 3", photos.pageIndicator.getText().toString());
		photos.viewPager.setCurrentItem(2);
		assertEquals("3 | 3", photos.pageIndicator.getText().toString());
		// Back returns the pager position as the result, which is replayed into the detail screen.
		photos.onBackPressed();
		shadowOf(detail).receiveResult(request, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		assertEquals(2, detail.viewPager.getCurrentItem());
		assertEquals("3 | 3", detail.pageIndicator.getText().toString());
	}

	@Test
	public void shareSendsTheRenderingsLink() {
		StyleDetailsActivity detail = open(renderings(), 1);
		System.setProperty("sharesdk.Wechat.user", "77,Styles");
		try {
			detail.findViewById(R.id.btn_favoriteInDetail).performClick();
			// The platform list: 微信 is the third.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
			// Runs the main looper so the share result toast is posted.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.clearProperty("sharesdk.Wechat.user");
		}
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
		// The logged link ends with the rendering's id as pid.
		assertTrue(shared, shared.endsWith("&pid=" + detail.styleList.get(1).getId()));
	}

	@Test
	public void savePhotoStoresThePictureShown() {
		StyleDetailsActivity detail = open(renderings(), 0);
		page(detail).findViewById(R.id.image).performClick();
		StyleDetailPhotoActivity photos = Robolectric.buildActivity(StyleDetailPhotoActivity.class,
				delivered(shadowOf(detail).getNextStartedActivityForResult().intent)).setup().get();
		String url = photos.styleList.get(0).getImageUrl();
		// Saving copies from the image cache, so the picture must be cached first.
		AppHost.waitFor(() -> ImageLoader.getInstance().getDiscCache().get(url).exists());
		photos.findViewById(R.id.btn_saveFile).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		// The toast names the saved path, which ends with the URL's file name.
		assertTrue(toast, toast.startsWith("图片已保存到") && toast.endsWith(url.substring(url.lastIndexOf('/'))));
		// The path after the prefix points to a non-empty file.
		assertTrue(new java.io.File(toast.substring("图片已保存到".length())).length() > 0);
	}
}
