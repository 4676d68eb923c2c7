/*
 * Drives the area-and-budget picker through Robolectric: open builds the activity with a "sign"
 * extra and waits for its list to load, and pick clicks one row and checks the result the activity
 * finishes with. The test sets the city before opening, because the area options depend on it. It
 * then checks that the loaded areas were written to the AreaStore cache.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the floor area and the budget of the order form. */
@RunWith(RobolectricTestRunner.class)
public class AreaAndBudgetActivityTest {

	static AreaAndBudgetActivity open(int sign, int options) {
		AreaAndBudgetActivity activity = Robolectric.buildActivity(AreaAndBudgetActivity.class,
				new Intent().putExtra("sign", sign)).setup().get();
		// The adapter counts the pull header as position 0, so five options report a count of six;
		// open(1, 5) waits for 6.
		AppHost.waitFor(() -> activity.listView.getAdapter().getCount() == options + 1);
		// The load must also have ended, not just filled the rows.
		assertFalse(activity.listView.isRefreshing());
		return activity;
	}

	static void pick(AreaAndBudgetActivity activity, int row, int id, String title) {
		// Rows are bound afresh by the adapter, so row numbers here are adapter positions, with
		// the header at 0.
		View view = MeListsHost.row(activity.listView, row);
		assertEquals(title, ((TextView) view.findViewById(R.id.label)).getText().toString());
		view.findViewById(R.id.card_container).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// A missing extra reads as 0, which matches none of the ids picked here (5 and 2).
		assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
		assertEquals(title, shadowOf(activity).getResultIntent().getStringExtra("title"));
	}

	@Test
	public void userPicksAnAreaOfTheCityAndABudget() throws Exception {
		AppHost.prepare();
		HomeApp.getInstance().setCityId(289);
		// Guangzhou has one area option of its own besides the four of every city.
		pick(open(1, 5), 5, 5, "别墅");
		pick(open(2, 4), 2, 2, "5-10万");
		// The options are kept: the next screen shows them from the cache.
		AreaStore areas = new AreaStore(null);
		areas.loadAreas();
		assertEquals(5, areas.getAreaList().size());
	}
}
