/*
 * Click handler for one numbered page button: it scrolls the pager toward the button's center,
 * then reports the button's page index to the control's listener.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.widget.Button;

class NumberPageClickListener implements View.OnClickListener {
	private final Button button;
	private final int pageIndex;
	final NumberPageControl pageControl;

	NumberPageClickListener(NumberPageControl pageControl,
			Button button, int pageIndex) {
		this.pageControl = pageControl;
		this.button = button;
		this.pageIndex = pageIndex;
	}

	public void onClick(View view) {
		if (this.pageControl.pager != null) {
			// This is the button's horizontal center within its parent; for example, left 100 and
			// width 60 give 130.
			int centerX = this.button.getLeft() + this.button.getWidth() / 2;
			this.pageControl.pager.scrollToPage(centerX, this.pageControl);
		}
		// The scroll above runs even when the control is disabled; only the selection callback is
		// skipped.
		if ((this.pageControl.listener != null) && (this.pageControl.enabled))
			this.pageControl.listener.onPageSelected(this.pageIndex);
	}
}
