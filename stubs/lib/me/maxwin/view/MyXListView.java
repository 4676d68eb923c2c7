package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Working replacement of an outside list widget: the XListView under its second name, with its
 * own listener type, one item to a row.
 */
public class MyXListView extends XListView {

	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	public MyXListView(Context context) {
		super(context);
	}

	public MyXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int columns() {
		return 1;
	}
}
