package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.widget.Button;

import com.melrerex.Util.InfinitePageControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The page strip of a thread's detail screen: three copies of the numbered pages, looping. Set
 * the page count, build, then pages are picked by tapping or by selectPage.
 */
class ForumThreadPageControl extends InfinitePageControl {
	private int pageCount;
	private final List<NumberPageControl> copies = new ArrayList<NumberPageControl>();

	ForumThreadPageControl(Context context) {
		super(context);
	}

	/** The number of pages the strip shows. */
	void setCurrentPage(int pageCount) {
		this.pageCount = pageCount;
	}

	void build() {
		setupPages();
	}

	@Override
	protected NumberPageControl createPageControl() {
		NumberPageControl copy = new NumberPageControl(getContext(), this, pageCount);
		copy.listener = new PageControlListener(this);
		copies.add(copy);
		return copy;
	}

	/** Highlights a page (1-based) in every copy without telling the listener. */
	void selectPage(int page) {
		for (NumberPageControl copy : copies)
			copy.highlightPage(page);
	}

	/** The button of the page at index (0-based) in the middle copy. */
	Button getPageButton(int index) {
		return copies.get(1).buttons.get(index);
	}
}
