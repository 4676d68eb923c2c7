/*
 * Fills a view with category cells, each an icon with a name under it. The type picks the icon
 * array and which of the activity's selected indexes highlights a cell. Tapping an icon hands its
 * position to a CategoryPopupClickListener built with this adapter.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.Category;

import java.util.List;

public class CategoryIconAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<Category> categories;
	// 1 or 2: picks the icon set and which selected index of the activity applies
	int type;
	final CasesTabActivity activity;
	
	/**
	 * The raw list is kept as given, and getView reads each item as a Category.
	 */
	public CategoryIconAdapter(CasesTabActivity activity, Context c, List categories, int type) {
		super();
		this.activity = activity;
		this.context = c;
		this.categories = categories;
		this.type = type;
	}	

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(2130903078, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.ivSpaceIcon);
		TextView textView = (TextView) convertView.findViewById(R.id.tvSpaceName);
		textView.setText(categories.get(position).getName());

		// Icons are taken by position, so there must not be more categories than entries in the
		// chosen array: type 1 uses alternateImageIds, type 2 uses styleImageIds, and any other
		// type keeps the inflated image.
		if (type == 1) {
			imageView.setImageResource(alternateImageIds[position]);
		} else if (type == 2) {
			imageView.setImageResource(styleImageIds[position]);
		}

		// Only one cell is highlighted: type 1 compares the position with the activity's
		// styleIndex, type 2 with its spaceIndex. With type 2 and spaceIndex 3, only position 3
		// shows as selected.
		if ((type == 1 && position == activity.styleIndex) || (type == 2 && position == activity.spaceIndex)) {
			imageView.setSelected(true);
			textView.setSelected(true);
		} else {
			imageView.setSelected(false);
			textView.setSelected(false);
		}
		
		imageView.setOnClickListener(new CategoryPopupClickListener(this, position));
		
		return convertView;
	}

	private int[] styleImageIds = new int[] {
		2130837687,
		2130837579,
		2130837922,
		2130837677,
		2130837814,
		2130837916,
		2130837609,
		2130837927,
		2130837928,
		2130837781,
		2130837939,
		2130837931,
		2130837752,
		2130837662,
		2130837671,
		2130837635
	};
	
	private int[] alternateImageIds = new int[] {
		2130837838,
		2130837874,
		2130837627,
		2130837676,
		2130837526,
		2130837930,
		2130837923,
		2130837669,
		2130837936,
		2130837628,
		2130837938,
		2130837925,
		2130837924,
		2130837530,
		2130837670
	};
}
