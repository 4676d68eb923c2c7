/*
 * Checks that StyleGridAdapter lays collected renderings out two to a row and that each cell acts
 * on its own item. Three items are keyed 11 to 13 in insertion order. A tap on a cell starts
 * StyleDetailsActivity with that item's position and the tip flag set. In edit mode, each cell's
 * badge passes its own StyleItem to the item action listener.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.StyleDetailsActivity;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid of collected renderings: two to a row, each cell opens its own rendering. */
@RunWith(RobolectricTestRunner.class)
public class StyleGridAdapterTest {

	@Test
	public void eachCellOpensItsRenderingAndFlagsReportTheirItem() {
		Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
		// LinkedHashMap keeps insertion order, so keys 11, 12 and 13 sit at positions 0, 1 and 2.
		Map<Integer, StyleItem> items = new LinkedHashMap<Integer, StyleItem>();
		for (int i = 1; i <= 3; i++) {
			StyleDetail detail = new StyleDetail();
			detail.setId(i);
			detail.setContent("效果图 " + i);
			detail.setImageUrl("http://img.example/pic/rendering/" + i + ".png");
			detail.setTag("1");
			StyleItem item = new StyleItem();
			item.setStyleDetail(detail);
			item.setIndex(10 + i);
			items.put(10 + i, item);
		}
		StyleGridAdapter adapter = new StyleGridAdapter(owner, items);
		// Three items at two per row give 2 rows, the second half full.
		assertEquals(2, adapter.getCount());
		ListView parent = new ListView(owner);

		View row = adapter.getView(0, null, parent);
		row.findViewById(R.id.right_panel).performClick();
		Intent started = shadowOf(owner).getNextStartedActivity();
		assertEquals(StyleDetailsActivity.class.getName(), started.getComponent().getClassName());
		// The right cell of row 0 is position 1, the second item.
		assertEquals(1, started.getIntExtra("position", -1));
		// The default is false, so only a set extra passes.
		assertTrue(started.getBooleanExtra("tip", false));
		row.findViewById(R.id.left_panel).performClick();
		// The left cell of row 0 is position 0.
		assertEquals(0, shadowOf(owner).getNextStartedActivity().getIntExtra("position", -1));

		// In edit mode both cells' badges hand their own item to the listener.
		final List<Object> chosen = new ArrayList<Object>();
		// The listener only collects what each badge passes, in click order.
		adapter.setItemActionListener(chosen::add);
		adapter.setEditMode(true);
		// The row is fetched again after setEditMode, so it is built in edit mode.
		row = adapter.getView(0, null, parent);
		row.findViewById(R.id.action_switch).performClick();
		row.findViewById(R.id.action_flag).performClick();
		// The switch badge belongs to the left cell (index 11) and the flag badge to the right
		// cell (index 12).
		assertEquals(11, ((StyleItem) chosen.get(0)).getIndex());
		assertEquals(12, ((StyleItem) chosen.get(1)).getIndex());
		// The last row has no right cell.
		assertEquals(View.INVISIBLE, adapter.getView(1, null, parent).findViewById(R.id.bottom_layout).getVisibility());
	}
}
