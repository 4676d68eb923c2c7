/*
 * Walks the first-launch path one screen at a time. Robolectric only records the activities that
 * are started, so each screen is built by hand from the intent its predecessor started. next
 * checks that the recorded intent names the expected class and returns it. label reads a
 * TextView's text.
 */
package cn.albevex.home.Intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;
import cn.albevex.home.Tab.MainTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First launch: the intro pages, then a style and a house type, which go on to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String label(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void chosenStyleAndHouseTypeReachTheTabs() throws Exception {
		AppHost.prepare();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		((ViewPager) intro.findViewById(R.id.intro_pager)).setCurrentItem(2);
		// Lets the pager settle on its third page, where the start button is, before the button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		intro.findViewById(R.id.start_mamaermao).performClick();

		ChooseStyleActivity styles = Robolectric.buildActivity(ChooseStyleActivity.class, next(intro, ChooseStyleActivity.class)).setup().get();
		// The seventh label fills only once the style list has arrived from the server. Waiting on
		// it ensures the second entry's name can be read.
		AppHost.waitFor(() -> label(styles, R.id.style_seventh_name_label).length() > 0);
		String styleName = label(styles, R.id.style_second_name_label);
		styles.findViewById(R.id.style_second_image).performClick();

		ChooseModelActivity models = Robolectric.buildActivity(ChooseModelActivity.class, next(styles, ChooseModelActivity.class)).setup().get();
		AppHost.waitFor(() -> label(models, R.id.seventh_name_label).length() > 0);
		// The names read just before each click must come back as the Style and Type extras of the
		// intent that opens the tabs.
		String typeName = label(models, R.id.third_name_label);
		models.findViewById(R.id.third_image).performClick();

		Intent tabs = next(models, MainTabHostActivity.class);
		assertEquals(styleName, ((Style) tabs.getSerializableExtra("style_choice")).getName());
		assertEquals(typeName, ((Type) tabs.getSerializableExtra("type")).getName());
	}
}
