/*
 * Supplies one page of face icons to a grid in the thread editor. Each cell is an ImageView
 * showing a face drawable, and clicking it inserts that face into the title field through
 * FaceClickListener. FacePagerAdapter pages these grids.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.albevex.home.Data.TextCount;

import com.melrerex.Util.DensityUtils;

import java.util.ArrayList;

class FaceGridAdapter extends BaseAdapter{

	final ThreadEditorActivity activity;
	/**
	 * Each entry pairs a face name (getText) with a drawable resource id (getCount).
	 */
	private ArrayList<TextCount> faces;
	
	public FaceGridAdapter(ThreadEditorActivity activity,
			ArrayList fs) {
		this.activity = activity;
		this.faces = fs;
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new 40×40 dp ImageView.
		ImageView emoji = new ImageView(activity);
		emoji.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dpToPx(40, activity), DensityUtils.dpToPx(40, activity)));
		// This padding is in raw pixels, unlike the dp-based size.
		emoji.setPadding(5, 5, 5, 5);
		int face = faces.get(position).getCount();
		String faceNameString = faces.get(position).getText();
		emoji.setImageResource(face);
		emoji.setOnClickListener(new FaceClickListener(this, faceNameString, face));
		return emoji;
	}

}
