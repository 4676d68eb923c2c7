/*
 * Lists the companies attached to an order passed in the intent and lets the user pick one of
 * them. onCreate reads the serialized order and its companies, then initViews builds one tappable
 * cell per company, tags each with its index and marks the current choice. A tap on a different
 * cell clears the old check mark and sends a SelectCompanyTask with the user hash, coupon code,
 * order id and company id; the result goes to selectListener.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.SelectCompanyTask;

import java.util.List;

public class OrderSelectCompanyAcitivty extends ActivityController implements View.OnClickListener {

	private ImageButton backButton;
	LinearLayout companyContainer;

	List<OrderCompany> companies;
	Order order;
	/**
	 * The value -1 means no company is selected or pending. selectedIndex is set while the cells
	 * are built, and pendingIndex holds the index tapped while a request is under way.
	 */
	int selectedIndex = -1;
	int pendingIndex = -1;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.select_company_back);
		backButton.setOnClickListener(this);
		companyContainer = (LinearLayout) findViewById(R.id.company_container);

		// Old cells are removed so that child index i matches list index i, which onClick relies
		// on when it calls getChildAt(selectedIndex).
		companyContainer.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT;
		for (int i = 0; i < companies.size(); i++) {
			OrderCompany company = companies.get(i);
			View cell = LayoutInflater.from(this).inflate(R.layout.cell_order_company, null);
			TextView titleView = (TextView) cell.findViewById(R.id.title);
			titleView.setText(company.getCompanyName());
			ImageView checkedView = (ImageView) cell.findViewById(R.id.checked);
			// A company whose amount equals 1 counts as the current choice. If several do, the
			// last one wins because selectedIndex is overwritten on each match.
			if (company.getAmount() == 1) {
				selectedIndex = i;
				checkedView.setVisibility(View.VISIBLE);
			} else {
				checkedView.setVisibility(View.INVISIBLE);
			}
			cell.setTag(i);
			cell.setOnClickListener(this);
			companyContainer.addView(cell, params);
			// With one company, the cell gets the single-cell background and the loop ends.
			// Otherwise the first, last and inner cells get the top, bottom and middle
			// backgrounds; for example, three companies give top, middle, bottom.
			if (companies.size() == 1) {
				cell.setBackgroundResource(R.drawable.bg_cell_single);
				break;
			}
			if (i == 0) {
				cell.setBackgroundResource(R.drawable.bg_cell_top);
			} else if (i == companies.size() - 1) {
				cell.setBackgroundResource(R.drawable.bg_cell_bottom);
			} else {
				cell.setBackgroundResource(R.drawable.bg_cell_middle);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_company_back:
			finish();
			break;
		case R.id.company_cell:
			// The tag is the list index set in initViews, and tapping the cell that is already
			// selected does nothing.
			int index = (Integer) v.getTag();
			if (index != selectedIndex) {
				OrderCompany company = companies.get(index);
				if (selectedIndex != -1) {
					View prePointView = companyContainer.getChildAt(selectedIndex);
					prePointView.findViewById(R.id.checked).setVisibility(View.INVISIBLE);
				}
				// selectedIndex itself is not changed here; only pendingIndex records the tap.
				pendingIndex = index;
				SelectCompanyTask task = new SelectCompanyTask(OrderSelectCompanyAcitivty.this, true);
				task.setCallback(selectListener);
				String token = HomeApp.getInstance().getLoginUserHash();
				task.execute(token, order.getCouponCode(), order.getOrderId(), company.getCompanyId());
			}
			break;
		}
	}

	Callback selectListener = new OrderStatusCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_select_company);

		Intent intent = getIntent();
		// The intent must carry an "order" extra, because companies is read from it and initViews
		// iterates over that list.
		order = (Order) intent.getSerializableExtra("order");
		companies = order.getCompanies();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
