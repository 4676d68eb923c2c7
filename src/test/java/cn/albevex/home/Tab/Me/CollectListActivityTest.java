/*
 * Exercises the favourites screen across its four tabs. collect logs in as the seeded user and
 * favourites one item of each kind through the tasks and a plain forum request, returning the
 * collect ids that the tabs key their data by. data, view and loading pick a tab's field of the
 * activity by index 0 to 3, and show and badge open a tab and find a row's badge by its text. The
 * tests browse the tabs, delete items through edit mode and a confirm dialog, and push add and
 * cancel broadcasts, checking the activity's maps, its broadcasts and the CollectCaseStore cache.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;
import cn.albevex.home.task.CollectCaseTask;
import cn.albevex.home.task.CollectCompanyTask;
import cn.albevex.home.task.CollectRenderingTask;

import com.melrerex.Util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The favourites: what the user collected on the other screens, by kind; deleting; keeping in step. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

	/** Collects case, rendering, forum thread and company (bid) as the detail screens do; answers their collect ids, in tab order. */
	static int[] collect(int caseId, int renderingId, int tid, int bid) throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		List<NameValuePair> thread = new ArrayList<NameValuePair>();
		// No task is used for the thread collect, so its form fields are built by hand from the
		// seeded user's id and hash; the thread id itself serves as its collect id, which is why
		// tid goes into the third slot unchanged.
		for (String[] f : new String[][] {{"uid", "1001"}, {"hash", "5e1d0c1a"}, {"tid", String.valueOf(tid)}, {"site", "gz"}}) {
			thread.add(new BasicNameValuePair(f[0], f[1]));
		}
		HttpUtil.request("http://www.city02.example/api/forum/collect.php", thread);
		// Each task's doInBackground returns the new collect id as an Integer; the array follows
		// the order of TABS, so ids[tab] is the key that tab's map should hold.
		return new int[] {(Integer) new CollectCaseTask(null, false).doInBackground("1001", caseId),
				(Integer) new CollectRenderingTask(null, false).doInBackground("1001", renderingId), tid,
				(Integer) new CollectCompanyTask(null, false).doInBackground("1001", bid)};
	}

	/**
	 * Indexed by tab number 0 to 3, in the same order as data, view, loading and CELLS.
	 */
	static final int[] TABS = {R.id.collect_tab_one_button, R.id.collect_tab_two_button, R.id.collect_tab_three_button,
			R.id.collect_tab_four_button};

	static Map<Integer, ?> data(CollectListActivity list, int tab) {
		// Any index other than 0, 1 or 2 falls through to the fourth tab, so an out-of-range index
		// does not throw here.
		return tab == 0 ? list.tabOneData : tab == 1 ? list.tabTwoData : tab == 2 ? list.tabThreeData : list.tabFourData;
	}

	static ListView view(CollectListActivity list, int tab) {
		return tab == 0 ? list.tabOneList : tab == 1 ? list.tabTwoList : tab == 2 ? list.tabThreeList : list.tabFourList;
	}

	static boolean loading(CollectListActivity list, int tab) {
		return tab == 0 ? list.tabOneLoading : tab == 1 ? list.tabTwoLoading : tab == 2 ? list.tabThreeLoading : list.tabFourLoading;
	}

	/** Shows the tab and waits for its first page. */
	static void show(CollectListActivity list, int tab) {
		list.findViewById(TABS[tab]).performClick();
		// The lambda reads the loading flag again on each poll, so this waits until the tab's
		// first page has arrived.
		AppHost.waitFor(() -> !loading(list, tab));
	}

	/** Each tab's cells: the text view naming an item and the badge beside it (grids have two cells a row). */
	static final int[][][] CELLS = {{{R.id.left_title, R.id.left_check}, {R.id.right_title, R.id.right_check}},
			{{R.id.title, R.id.action_switch}, {R.id.subtitle, R.id.action_flag}},
			{{R.id.title, R.id.action_delete}}, {{R.id.name, R.id.badge}}};

	/** The badge of the tab's cell that shows the text. */
	static View badge(CollectListActivity list, int tab, String text) {
		ListView view = view(list, tab);
		// Starts at 1 to skip the pull header; grid rows hold two items, so every cell pair of the
		// tab is tried on each row.
		for (int i = 1; i < view.getAdapter().getCount(); i++) {
			View row = MeListsHost.row(view, i);
			for (int[] cell : CELLS[tab]) {
				if (((TextView) row.findViewById(cell[0])).getText().toString().equals(text)) {
					return row.findViewById(cell[1]);
				}
			}
		}
		// Naming the text makes a missing item show in the failure.
		throw new AssertionError("no " + text);
	}

	@Test
	public void userBrowsesWhatWasCollectedOfEachKind() throws Exception {
		int[] ids = collect(3, 2, 101, 102);
		CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class).setup().get();
		for (int tab = 0; tab < 4; tab++) {
			show(list, tab);
			// Each tab's map is keyed by collect id, so it must hold the id that collect returned
			// in that tab's slot.
			assertEquals(true, data(list, tab).containsKey(ids[tab]));
		}
		assertEquals("珠江新城 欧式复式", list.tabOneData.get(ids[0]).getCaseData().getName());
		assertEquals(2, list.tabTwoData.get(ids[1]).getStyleDetail().getId());
		assertEquals("青禾设计", list.tabFourData.get(ids[3]).getCompany().getName());
		// The third tab's page was already loaded in the loop, so it is shown again without
		// waiting; badge only reads its rows.
		list.findViewById(R.id.collect_tab_three_button).performClick();
		// The thread's row shows its subject.
		badge(list, 2, "两居室装修日记：水电完工");
	}

	@Test
	public void userDeletesAFavouriteOfEachKind() throws Exception {
		int[] ids = collect(5, 4, 102, 103);
		CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class).setup().get();
		String[] names = {"海珠小区 美式三居", "美式风格的厨房设计", "客厅背景墙做什么颜色好", "安居装饰"};
		for (int tab = 0; tab < 4; tab++) {
			show(list, tab);
			// In edit mode a row's badge becomes a delete control; clicking it opens a confirm
			// dialog, and its positive button sends the delete.
			list.findViewById(R.id.collect_button_edit).performClick();
			badge(list, tab, names[tab]).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The lambda needs an effectively final copy of the loop index.
			int t = tab;
			AppHost.waitFor(() -> !data(list, t).containsKey(ids[t]));
			List<Intent> sent = shadowOf(list.getApplication()).getBroadcastIntents();
			assertEquals("cn.albevex.home.cancel_collect", sent.get(sent.size() - 1).getAction());
			// The broadcast type is the tab index plus one: tab 0 sends type 1, and tab 3 sends
			// type 4.
			assertEquals(tab + 1, sent.get(sent.size() - 1).getIntExtra("type", 0));
		}
		// The server forgot them too: a new list brings none back.
		CollectListActivity again = Robolectric.buildActivity(CollectListActivity.class).setup().get();
		// A new activity reloads every tab from the server, so nothing can come from the first
		// list's maps.
		for (int tab = 0; tab < 4; tab++) {
			show(again, tab);
			assertFalse(data(again, tab).containsKey(ids[tab]));
		}
	}

	@Test
	public void collectsMadeElsewhereShowAndGoWhileTheListIsOpen() throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class).setup().get();
		AppHost.waitFor(() -> !list.tabOneLoading);
		int collectId = (Integer) new CollectCaseTask(null, false).doInBackground("1001", 7);
		// An add broadcast of type 1 makes the open list reload its first tab, so the case
		// collected above appears without a tab click.
		list.sendBroadcast(new Intent("cn.albevex.home.add_collect").putExtra("type", 1));
		AppHost.waitFor(() -> list.tabOneData.containsKey(collectId));
		// The cancel broadcast carries the collect id, so the list drops just that entry.
		list.sendBroadcast(new Intent("cn.albevex.home.cancel_collect").putExtra("type", 1).putExtra("collect_id", collectId));
		AppHost.waitFor(() -> !list.tabOneData.containsKey(collectId));
		// The cache, keyed by user id and then by collect id, must lose the entry too, or a list
		// started from the cache would still show it.
		CollectCaseStore cache = new CollectCaseStore(null);
		cache.load();
		assertFalse(cache.getEntries().get("1001").containsKey(collectId));
	}
}
