/*
 * Shows one order taken from the starting intent's "order" extra, using the same view ids and
 * order fields as the order pane of the Me tab. The company button opens the picker as request 1,
 * and a successful result replaces the order and marks it as shared. After the first display,
 * onCreate posts message 1 to uiHandler, which is an OrderDetailHandler built with this activity.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.OrderDetailTask;

import java.util.List;

public class OrderDetailActivity extends ActivityController implements View.OnClickListener {

    private ImageButton backButton;
    private Button selectCompanyButton;
    private TextView orderTitleText;
    private TextView orderDateText;
    private TextView orderAddressText;
    private TextView orderPriceText;
    private TextView orderStatusText;
    /**
     * The order on screen; it is replaced by the picker's result.
     */
    Order order;
    OrderDetailTask orderLoadTask;

    private void initViews() {
        orderTitleText = (TextView) findViewById(R.id.order_name);
        orderDateText = (TextView) findViewById(R.id.order_time);
        orderAddressText = (TextView) findViewById(R.id.order_address);
        orderPriceText = (TextView) findViewById(R.id.order_budget);
        orderStatusText = (TextView) findViewById(R.id.order_status);
        backButton = (ImageButton) findViewById(R.id.back_button);
        selectCompanyButton = (Button) findViewById(R.id.select_company_button);
        backButton.setOnClickListener(this);
        selectCompanyButton.setOnClickListener(this);
    }

    /**
     * The status text depends on login. A discount of 0 always reads as done. With a login, status
     * 0 reads as ready and any other status as shared. Without a login, any nonzero discount reads
     * as ready-no-select and hides the company button. Otherwise the button keeps whatever
     * visibility the layout gave it.
     */
    final void showOrderDetail() {
        orderTitleText.setText(order.getCreateTime());
        orderDateText.setText(order.getPayTime());
        orderAddressText.setText(order.getShipName());
        orderPriceText.setText(order.getRemark());

        if (HomeApp.getInstance().isLoggedIn()) {
            if (order.getDiscount() == 0) {
                orderStatusText.setText(getResources().getString(R.string.coupon_share_done));
            } else {
                if (order.getStatus() == 0)
                    orderStatusText.setText(getResources().getString(R.string.coupon_code_ready));
                else
                    orderStatusText.setText(getResources().getString(R.string.coupon_code_share_done));
            }
        }
        else {
            if (order.getDiscount() == 0) {
                orderStatusText.setText(getResources().getString(R.string.coupon_share_done));
            } else {
                orderStatusText.setText(getResources().getString(R.string.coupon_code_ready_no_select));
                selectCompanyButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any OK result is taken as the picker's, since only request 1 is started here. The returned
     * order replaces the current one, the status is set to shared, and the button is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            order = (Order) data.getSerializableExtra("order");
            orderStatusText.setText(getResources().getString(R.string.coupon_code_share_done));
            selectCompanyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_company_button:
                // Opens the picker only when the order has companies and a non-empty coupon code;
                // otherwise the click is ignored.
                List<OrderCompany> temp = order.getCompanies();
                if (temp != null && temp.size() > 0) {
                    if (order.getCouponCode() == null || order.getCouponCode().equals(""))
                        break;
                }
                else
                    break;

                Intent orderIntent = new Intent(this, OrderSelectCompanyAcitivty.class);
                orderIntent.putExtra("order", order);
                startActivityForResult(orderIntent, 1);
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_detail);
        initViews();
        // The order must be read before showOrderDetail, which uses it, and message 1 is posted
        // only after that first display.
        Intent intent = getIntent();
        if (intent != null)
            order = (Order) intent.getSerializableExtra("order");
        showOrderDetail();
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    Handler uiHandler = new OrderDetailHandler(this);
    Callback orderListener = new OrderDetailCallback(this);

}
