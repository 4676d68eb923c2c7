/*
 * Lists either areas or budgets in one pull-to-refresh list, depending on the int extra "sign" (1
 * for areas, any other value for budgets). onCreate reads the mode, builds the views and sends
 * handler message 1. loadData fills the matching list from its store and posts message 2 when that
 * list is empty or 3 when it is not. refreshAdapter copies the current mode's list into the
 * adapter and ends the refresh indicator.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Data.CodeName;
import cn.albevex.home.Data.ValueLabel;
import cn.albevex.home.task.AreaListTask;
import cn.albevex.home.task.BudgetListTask;
import cn.albevex.home.task.Callback;

import com.melrerex.adapter.ListItemAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AreaAndBudgetActivity extends ActivityController implements View.OnClickListener {
    /**
     * Any value other than 1 takes the budget branch everywhere. For example, a "sign" extra of 2
     * or 5 both show budgets.
     */
    int mode = 1; // 1:Area, 2:Budget
    PullToRefreshListView listView;
    private ImageButton backButton;
    private TextView titleText;
    boolean loading;
    AreaListTask companyLoader;
    BudgetListTask budgetLoader;
    boolean refreshing = false;
    /**
     * Raw types are used here. Items are appended by loadData.
     */
    List<CodeName> companyList = new ArrayList();
    List<ValueLabel> budgetList = new ArrayList();
    private ListItemAdapter adapter;
    /**
     * This is the single list handed to the adapter. It is rebuilt by refreshAdapter, so the
     * adapter never holds the area or budget lists directly.
     */
    private List<Object> mergedList = new ArrayList();
    AreaStore companyTask = new AreaStore(this);
    BudgetStore budgetTask = new BudgetStore(this);
    Handler handler = new AreaBudgetHandler(this);
    Callback companyListener = new AreaBudgetCallback(this);
    Callback budgetListener = new BudgetCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads mode, so it must run after onCreate has taken "sign" from the intent. The adapter is
     * also built with the mode, so its layout follows the same choice.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.area_and_budget_title);
        if (mode == 1) {
            titleText.setText(getResources().getString(R.string.my_info_area));
        } else {
            titleText.setText(getResources().getString(R.string.my_info_budget));
        }
        backButton = (ImageButton) findViewById(R.id.area_and_budget_button_back);
        backButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnLoadMoreListener(new AreaLoadMoreListener(this));
        adapter = new ListItemAdapter(this, mode);
        listView.setAdapter(adapter);
        listView.prepareForRefresh();
    }

    /**
     * Calls the store's load first so that getAreaList or getBudgetList reflects it. The result is
     * appended to the existing list rather than replacing it. The check after the append decides
     * the message: a size of 0 sends 2, and anything larger sends 3.
     */
    final void loadData() {
        if (mode == 1) {
            companyTask.loadAreas();
            companyList.addAll(companyTask.getAreaList());
            if (companyList.size() <= 0) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(3);
            }
        } else {
            budgetTask.loadBudgets();
            budgetList.addAll(budgetTask.getBudgetList());
            if (budgetList.size() <= 0) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * The clear comes first so that items from an earlier call are not duplicated in mergedList.
     * onRefreshComplete comes last, after the adapter has been notified, so the indicator stops
     * only once the new rows are in place.
     */
    final void refreshAdapter() {
        mergedList.clear();
        if (mode == 1) {
            mergedList.addAll(companyList);
        } else {
            mergedList.addAll(budgetList);
        }
        adapter.setItems(mergedList);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_and_budget_button_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_area_and_budget);
        // Without the extra, mode keeps its default of 1, so areas are shown.
        if (getIntent() != null) {
            mode = getIntent().getIntExtra("sign", mode);
        }
        initViews();
        // Sent after initViews, so the list and adapter already exist by the time the handler
        // reacts.
        handler.sendEmptyMessage(1);
    }
}
