/*
 * Supplies a Gallery of style names as plain black text views that cycle endlessly. Each virtual
 * position is mapped back onto the item list by modulo.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import cn.albevex.home.Tab.Styles.model.StyleInfo;

import com.melrerex.Util.DensityUtils;

import java.util.List;

public class TextGalleryAdapter extends BaseAdapter {

    private List<StyleInfo> items;
    private Context context;

    public TextGalleryAdapter(Context context, List<StyleInfo> items) {
        this.context = context;
        this.items = items;
    }


    public void setItems(List<StyleInfo> items) {
        this.items = items;
    }

    // a near-endless count lets the gallery cycle through the items
    @Override
    public int getCount() {
        // The list must not be null. An empty list reports 0, so the modulo in getView never runs
        // with a zero divisor.
        return items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 4 names, position 10 maps to index 2.
        position = position % items.size();

        if (convertView == null) {
            // New views are bare TextViews; recycled ones are restyled each time below.
            convertView = new TextView(context);
        }

        ((TextView) convertView).setText(items.get(position).getName());
        ((TextView) convertView).setTextColor(Color.BLACK);
        ((TextView) convertView).setTextSize(15f);
        // The height is fixed at 35 dp converted to pixels, and the width wraps the text.
        convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(35, context)));
        return convertView;
    }

}
