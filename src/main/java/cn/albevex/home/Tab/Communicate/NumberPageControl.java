package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrerex.Util.InfinitePageControl;
import com.melrerex.Util.PageSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of numbered page buttons, one copy of the strip that an InfinitePageControl scrolls.
 * Button i shows page i + 1; tapping it tells listener that page (1-based).
 */
public class NumberPageControl extends LinearLayout {
	/** The scroll view that holds this copy; told the tapped button's centre. */
	InfinitePageControl pager;
	PageSelectCallback listener;
	boolean enabled = true;
	final List<Button> buttons = new ArrayList<Button>();

	NumberPageControl(Context context, InfinitePageControl pager, int pageCount) {
		super(context);
		this.pager = pager;
		setOrientation(HORIZONTAL);
		for (int i = 0; i < pageCount; i++) {
			Button button = new Button(context);
			button.setText(String.valueOf(i + 1));
			button.setOnClickListener(new NumberPageClickListener(this, button, i + 1));
			buttons.add(button);
			addView(button);
		}
	}

	/** Marks the button of the given page (1-based) as the selected one. */
	public void highlightPage(int page) {
		for (int i = 0; i < buttons.size(); i++)
			buttons.get(i).setTextColor(i == page - 1 ? getResources().getColor(cn.albevex.home.R.color.pagenumberselected) : Color.BLACK);
	}
}
