/*
 * Shows case items two per row in a list. The constructor flattens the map into a list and sizes
 * the cover images from the screen width. getView fills the left and right halves of each row and
 * attaches per-half listeners: a cover tap opens the case screen, and a pick-icon tap hands the
 * item to the ObjectCallback set with setListener. The cover-load listeners read imageWidth and
 * imageHeight from this adapter to resize and round each loaded cover, and the Context must be an
 * Activity because openCase casts it to play a transition.
 */
package com.melrerex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.SingleCaseActivity;
import cn.albevex.home.callback.ObjectCallback;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class CaseGridAdapter extends BaseAdapter {

    private ArrayList<CaseItem> items;
    private boolean selectable = false;
    private Context context;
    /**
     * Width of one cover: half the screen after 35 dp of margins; the cover-load listeners read
     * this field and imageHeight directly.
     */
    int imageWidth;
    int imageHeight;
    /**
     * Receives the CaseItem whose pick icon was tapped; the pick listeners read this field
     * directly, so set it with setListener before enabling selection.
     */
    ObjectCallback listener;

    public CaseGridAdapter(Context context, Map<Integer, CaseItem> caseMap) {
        this.context = context;
        // The cast happens before halving, so fractions are dropped: screen width 1080 at density
        // 3 gives (1080 - 105) / 2 = 487, and the next line gives 487 * 2 / 3 = 324, a 3:2 cover.
        imageWidth = (int) (DisplayConfig.screenWidth - 35 * DisplayConfig.density) / 2;
        imageHeight = imageWidth * 2 / 3;
        setItems(caseMap);
    }

    /**
     * Called by the left and right case click listeners; the Case goes into the extras serialized
     * under "case", with "tip" set to true, and the context cast requires an Activity.
     */
    void openCase(Case item) {
        Intent intent = new Intent(context, SingleCaseActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("case", item);
        args.putBoolean("tip", true);
        intent.putExtras(args);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list in the map's key iteration order, so the grid order follows the map type;
     * nothing here asks the list to redraw.
     */
    public void setItems(Map<Integer, CaseItem> caseMap) {
        Iterator<Integer> iterator = caseMap.keySet().iterator();
        items = new ArrayList<CaseItem>();
        while (iterator.hasNext()) {
            CaseItem item = caseMap.get(iterator.next());
            items.add(item);
        }
    }

    /**
     * Takes effect the next time getView binds a row, since that is where the pick icons are shown
     * or hidden.
     */
    public void setSelectable(boolean value) {
        selectable = value;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    /**
     * Rows themselves never take clicks; taps reach only the cover and check-icon listeners set in
     * getView.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        // Each row holds two items, so the count is the item count rounded up by half: 5 items
        // give 3 rows, 4 give 2, and no list gives 0.
        return items != null ? (items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1) : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.case_grid_item, null);
            CaseGridHolder holder = new CaseGridHolder();
            holder.leftRow = (RelativeLayout) convertView.findViewById(R.id.left_row);
            holder.leftCover = (FrameLayout) convertView.findViewById(R.id.left_cover);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.left_img);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
            holder.leftCheck = (ImageView) convertView.findViewById(R.id.left_check);
            holder.rightRow = (RelativeLayout) convertView.findViewById(R.id.right_row);
            holder.rightCover = (FrameLayout) convertView.findViewById(R.id.right_cover);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_img);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
            holder.rightCheck = (ImageView) convertView.findViewById(R.id.right_check);
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }
        // Index position * 2 always exists because position stays below the rounded-up row count.
        CaseItem leftItem = items.get(position * 2);
        Case leftCase = leftItem.getCaseData();
        convertView.setId(leftCase.getId());
        CaseGridHolder holder = (CaseGridHolder) convertView.getTag();
        // Only the first cover URL is shown; LeftCoverLoadListener resizes and rounds the bitmap
        // once it arrives.
        ImageLoader.getInstance().displayImage(leftCase.getCoverUrls().get(0), holder.leftImage,
                new LeftCoverLoadListener(this));
        holder.leftTitle.setText(leftCase.getName());
        // A fresh listener is attached on every bind so that a recycled row opens its current
        // case, not the one it showed before.
        holder.leftCover.setOnClickListener(new LeftCaseClickListener(this, leftCase));
        // Visibility is set on both branches because a recycled row may still show the icon from
        // its previous use.
        if (selectable) {
            holder.leftCheck.setVisibility(View.VISIBLE);
            holder.leftCheck.setOnClickListener(new LeftPickListener(this, leftItem));
        } else {
            holder.leftCheck.setVisibility(View.GONE);
        }

        // The right half exists only when the list holds at least 2 * (position + 1) items: with 5
        // items, row 2 needs 6, so its right half is hidden.
        if (items.size() >= (position + 1) * 2) {
            holder.rightRow.setVisibility(View.VISIBLE);
            CaseItem rightItem = items.get(position * 2 + 1);
            Case rightCase = rightItem.getCaseData();
            ImageLoader.getInstance().displayImage(rightCase.getCoverUrls().get(0),
                    holder.rightImage, new RightCoverLoadListener(this));
            holder.rightTitle.setText(rightCase.getName());
            holder.rightCover.setOnClickListener(new RightCaseClickListener(this, rightCase));
            if (selectable) {
                holder.rightCheck.setVisibility(View.VISIBLE);
                holder.rightCheck.setOnClickListener(new RightPickListener(this, rightItem));
            } else {
                holder.rightCheck.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the right half's space in the layout, unlike GONE.
            holder.rightRow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
