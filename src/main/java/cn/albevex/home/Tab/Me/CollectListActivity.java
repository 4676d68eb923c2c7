/*
 * Shows a user's collected items in four tabs. Each tab has its own pull-to-refresh list, adapter,
 * Integer-keyed data map, per-user cache store, fetch task and paging flags. A tab button sets
 * currentTab and calls the matching show method, which builds the tab's view on its first visit,
 * fills it from the cache and sends handler message 2. onRefresh and onLoadMore send the same
 * message after setting the loading and firstLoad flags, and the fetch methods turn those flags
 * into a request for 20 items. One footer view is shared by all the lists, each tab has its own
 * edit toggle, and two broadcast receivers live from onCreate to onDestroy.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Data.PostItem;
import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.OnAddCollectReceiver;
import cn.albevex.home.OnCancelCollectReceiver;
import cn.albevex.home.task.CollectCaseListTask;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.CompanyListTask;
import cn.albevex.home.task.CollectPostListTask;
import cn.albevex.home.task.RenderingListTask;

import com.melrerex.adapter.CaseGridAdapter;
import com.melrerex.adapter.CollectCompanyAdapter;
import com.melrerex.adapter.PostListAdapter;
import com.melrerex.adapter.StyleGridAdapter;
import com.melrerex.widget.MessagePopup;
import com.melrerex.widget.OnLoadMoreListener;
import com.melrerex.widget.OnRefreshListener;
import com.melrerex.widget.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class CollectListActivity extends ActivityController implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private ImageButton backButton;
    private Button editButton;
    private Button tabOneButton;
    private Button tabTwoButton;
    private Button tabThreeButton;
    private Button tabFourButton;
    private RelativeLayout container;
    RelativeLayout tabOneView;
    RelativeLayout tabTwoView;
    RelativeLayout tabThreeView;
    RelativeLayout tabFourView;
    View footerView;
    PullToRefreshListView tabOneList;
    PullToRefreshListView tabTwoList;
    PullToRefreshListView tabThreeList;
    PullToRefreshListView tabFourList;
    CaseGridAdapter tabOneAdapter;
    StyleGridAdapter tabTwoAdapter;
    PostListAdapter tabThreeAdapter;
    CollectCompanyAdapter tabFourAdapter;
    /**
     * Replaced as a whole object by loadCachedData when the cache holds entries for the logged-in
     * user. It is otherwise the empty map given to the adapter.
     */
    Map<Integer, CaseItem> tabOneData = new HashMap();
    CaseItem tabOneSelected = null;
    private CollectCaseListTask tabOneFetcher;
    CollectCaseStore tabOneLoaderTask = new CollectCaseStore(this);
    Map<Integer, StyleItem> tabTwoData = new HashMap();
    StyleItem tabTwoSelected = null;
    private RenderingListTask tabTwoFetcher;
    CollectRenderingCache tabTwoLoaderTask = new CollectRenderingCache(this);
    Map<Integer, PostItem> tabThreeData = new HashMap();
    PostItem tabThreeSelected = null;
    private CollectPostListTask tabThreeFetcher;
    CollectPostCache tabThreeLoaderTask = new CollectPostCache(this);
    Map<Integer, CollectCompany> tabFourData = new HashMap();
    CollectCompany tabFourSelected = null;
    private CompanyListTask tabFourFetcher;
    CollectCompanyStore tabFourLoaderTask = new CollectCompanyStore(this);
    /**
     * Must be 1 to 4. Every dispatch in this class (selectTab, loadCachedData, loadTabData,
     * refreshAdapters, onLoadMore, onRefresh and edit) does nothing for any other value.
     */
    private int currentTab = 1; // Current tab
    private boolean tabOneEditing, tabTwoEditing, tabThreeEditing, tabFourEditing; // True if currently editing the list
    boolean tabOneLoading, tabTwoLoading, tabThreeLoading, tabFourLoading; // True, if updating
    private boolean forceRefresh = false;
    /**
     * Read by onLoadMore's threshold (page × 20) and by the fetch methods, which request page + 1
     * unless this is a first load.
     */
    int tabOnePage = 1;
    int tabTwoPage = 1;
    int tabThreePage = 1;
    int tabFourPage = 1;
    /**
     * When true, the next fetch for this tab asks for page 1. onRefresh and first display set it,
     * and onLoadMore clears it.
     */
    boolean tabOneFirstLoad = true;
    boolean tabTwoFirstLoad = true;
    boolean tabThreeFirstLoad = true;
    boolean tabFourFirstLoad = true;
    private OnAddCollectReceiver addCollectReceiver;
    private OnCancelCollectReceiver cancelCollectReceiver;
    private MessagePopup popup; // Popup for displaying prompt messages
    private boolean paused = false; // True while the activity is paused

    /**
     * Any popup already showing is dismissed even while paused. A new MessagePopup is built only
     * when the activity is not paused, so no popup is attached to a window that has gone to the
     * background.
     */
    final void showPopup(int stringId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View messageView = inflater.inflate(R.layout.layout_popup, null);
        TextView text = (TextView) messageView.findViewById(R.id.popup_message);
        text.setText(getResources().getString(stringId));
        // Set popup
        PopupDismissListener dismissListener = new PopupDismissListener(this);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (!paused) {
            popup = new MessagePopup("", findViewById(R.id.application), messageView, true,
                    Gravity.CENTER, 0, 0, dismissListener, true);
        }
    }

    /**
     * The footer is inflated once and shared by all four lists, which is why detachFooterFromLists
     * exists.
     */
    private void initViews() {
        // Title bar
        backButton = (ImageButton) findViewById(R.id.collect_button_back);
        backButton.setOnClickListener(this);
        editButton = (Button) findViewById(R.id.collect_button_edit);
        editButton.setOnClickListener(this);
        // Tab buttons
        tabOneButton = (Button) findViewById(R.id.collect_tab_one_button);
        tabTwoButton = (Button) findViewById(R.id.collect_tab_two_button);
        tabThreeButton = (Button) findViewById(R.id.collect_tab_three_button);
        tabFourButton = (Button) findViewById(R.id.collect_tab_four_button);
        tabOneButton.setOnClickListener(this);
        tabTwoButton.setOnClickListener(this);
        tabThreeButton.setOnClickListener(this);
        tabFourButton.setOnClickListener(this);
        // Container
        container = (RelativeLayout) findViewById(R.id.collect_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.layout_case_bottom, null, false);
    }

    /**
     * Called from onStart. On the first start currentTab is 1, so tab one is built. Later starts
     * re-show whichever tab was current, and that reuses its existing view.
     */
    private void selectTab() {
        // Load data
        if (currentTab == 1) {
            showTabOne();
        } else if (currentTab == 2) {
            showTabTwo();
        } else if (currentTab == 3) {
            showTabThree();
        } else if (currentTab == 4) {
            showTabFour();
        }
    }

    /**
     * The caches are maps from login user id to that user's item map. Tab data is replaced and
     * message 3 sent only when an entry exists for the current user. Otherwise the data stays
     * unchanged and nothing is sent. This dispatches on currentTab, so callers must set currentTab
     * before calling.
     */
    final void loadCachedData() {
        String userId = HomeApp.getInstance().getLoginUserId();
        if (currentTab == 1) {
            tabOneLoaderTask.load();
            Map<String, Map<Integer, CaseItem>> data = tabOneLoaderTask.getEntries();
            if (data.containsKey(userId)) {
                tabOneData = data.get(userId);
                handler.sendEmptyMessage(3);
            }
        } else if (currentTab == 2) {
            tabTwoLoaderTask.load();
            Map<String, Map<Integer, StyleItem>> data = tabTwoLoaderTask.getEntries();
            if (data.containsKey(userId)) {
                tabTwoData = data.get(userId);
                handler.sendEmptyMessage(3);
            }
        } else if (currentTab == 3) {
            tabThreeLoaderTask.load();
            Map<String, Map<Integer, PostItem>> data = tabThreeLoaderTask.getEntries();
            if (data.containsKey(userId)) {
                tabThreeData = data.get(userId);
                handler.sendEmptyMessage(3);
            }
        } else if (currentTab == 4) {
            tabFourLoaderTask.load();
            Map<String, Map<Integer, CollectCompany>> data = tabFourLoaderTask.getEntries();
            if (data.containsKey(userId)) {
                tabFourData = data.get(userId);
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Chooses the fetch for the current tab. Any other value of currentTab starts no request.
     */
    final void loadTabData() {
        switch (currentTab) {
            case 1:
                fetchTabOne();
                break;
            case 2:
                fetchTabTwo();
                break;
            case 3:
                fetchTabThree();
                break;
            case 4:
                fetchTabFour();
                break;
        }
    }

    /**
     * The page argument is 1 on a first load and tabOnePage + 1 otherwise. For example, with
     * tabOnePage 2 and firstLoad false, page 3 is requested. The page size is always 20. Each call
     * creates a new cached thread pool for its task.
     */
    final void fetchTabOne() {
        tabOneFetcher = new CollectCaseListTask(this, forceRefresh);
        tabOneFetcher.setCallback(new ProductPageCallback(this));
        tabOneFetcher.executeOn(Executors.newCachedThreadPool(),
                new Object[]{HomeApp.getInstance().getLoginUserId(), (tabOneFirstLoad ? 1 : (tabOnePage + 1)), 20});
    }

    final void fetchTabTwo() {
        tabTwoFetcher = new RenderingListTask(this, forceRefresh);
        tabTwoFetcher.setCallback(new ArticlePageCallback(this));
        tabTwoFetcher.executeOn(Executors.newCachedThreadPool(),
                new Object[]{HomeApp.getInstance().getLoginUserId(), (tabTwoFirstLoad ? 1 : (tabTwoPage + 1)), 20});
    }

    /**
     * Unlike the other three fetches, this one also sends the login user hash, giving the argument
     * order id, hash, page, size.
     */
    final void fetchTabThree() {
        tabThreeFetcher = new CollectPostListTask(this, forceRefresh);
        tabThreeFetcher.setCallback(new CollectCaseListCallback(this));
        tabThreeFetcher.executeOn(Executors.newCachedThreadPool(),
                new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash(), (tabThreeFirstLoad ? 1 : (tabThreePage + 1)), 20});
    }

    final void fetchTabFour() {
        tabFourFetcher = new CompanyListTask(this, forceRefresh);
        tabFourFetcher.setCallback(new CollectCompanyListCallback(this));
        tabFourFetcher.executeOn(Executors.newCachedThreadPool(),
                new Object[]{HomeApp.getInstance().getLoginUserId(), (tabFourFirstLoad ? 1 : (tabFourPage + 1)), 20});
    }

    /**
     * The button just before the selected one gets checked_not, and the rest get transparent. Tab
     * one has no button before it, so here all three others are transparent. The selected button's
     * background is left alone.
     */
    private void showTabOne() {
        tabOneButton.setSelected(true);
        tabTwoButton.setSelected(false);
        tabTwoButton.setBackgroundResource(R.drawable.transparent);
        tabThreeButton.setSelected(false);
        tabThreeButton.setBackgroundResource(R.drawable.transparent);
        tabFourButton.setSelected(false);
        tabFourButton.setBackgroundResource(R.drawable.transparent);
        // Container
        if (tabOneView == null) {
            loadCachedData();
            tabOneView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_material_listview, null);
            tabOneList = (PullToRefreshListView) tabOneView.findViewById(R.id.listview);
            // Tabs one and two remove list dividers. Tabs three and four keep the default.
            tabOneList.setDividerHeight(0);
            tabOneAdapter = new CaseGridAdapter(this, tabOneData);
            tabOneList.setAdapter(tabOneAdapter);
            tabOneList.setOnRefreshListener(this);
            tabOneList.setOnLoadMoreListener(this);
            tabOneLoading = true;
            tabOneFirstLoad = true;
            handler.sendEmptyMessage(2);
        }
        // Each tab keeps its own editing flag, so the edit button's label is restored for the tab
        // being shown.
        if (tabOneEditing) {
            editButton.setText(getResources().getString(R.string.cancel));
        } else {
            editButton.setText(getResources().getString(R.string.edit));
        }
        // Only one tab view is attached at a time. The others stay in their fields and are reused
        // on the next visit.
        container.removeAllViews();
        container.addView(tabOneView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void showTabTwo() {
        tabOneButton.setSelected(false);
        // Tab one is the button before the selected tab two, so it gets checked_not.
        tabOneButton.setBackgroundResource(R.drawable.checked_not);
        tabTwoButton.setSelected(true);
        tabThreeButton.setSelected(false);
        tabThreeButton.setBackgroundResource(R.drawable.transparent);
        tabFourButton.setSelected(false);
        tabFourButton.setBackgroundResource(R.drawable.transparent);
        // Container
        if (tabTwoView == null) {
            loadCachedData();
            tabTwoView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_material_listview, null);
            tabTwoList = (PullToRefreshListView) tabTwoView.findViewById(R.id.listview);
            tabTwoList.setDividerHeight(0);
            tabTwoAdapter = new StyleGridAdapter(this, tabTwoData);
            tabTwoList.setAdapter(tabTwoAdapter);
            tabTwoList.setOnRefreshListener(this);
            tabTwoList.setOnLoadMoreListener(this);
            tabTwoLoading = true;
            tabTwoFirstLoad = true;
            handler.sendEmptyMessage(2);
        }
        if (tabTwoEditing) {
            editButton.setText(getResources().getString(R.string.cancel));
        } else {
            editButton.setText(getResources().getString(R.string.edit));
        }
        container.removeAllViews();
        container.addView(tabTwoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void showTabThree() {
        tabOneButton.setSelected(false);
        tabOneButton.setBackgroundResource(R.drawable.transparent);
        tabTwoButton.setSelected(false);
        // Tab two is just before tab three, so it gets checked_not.
        tabTwoButton.setBackgroundResource(R.drawable.checked_not);
        tabThreeButton.setSelected(true);
        tabFourButton.setSelected(false);
        tabFourButton.setBackgroundResource(R.drawable.transparent);
        // Container
        if (tabThreeView == null) {
            loadCachedData();
            tabThreeView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_material_listview, null);
            tabThreeList = (PullToRefreshListView) tabThreeView.findViewById(R.id.listview);
            tabThreeAdapter = new PostListAdapter(this, tabThreeData);
            tabThreeList.setAdapter(tabThreeAdapter);
            tabThreeList.setOnRefreshListener(this);
            tabThreeList.setOnLoadMoreListener(this);
            tabThreeLoading = true;
            tabThreeFirstLoad = true;
            handler.sendEmptyMessage(2);
        }
        if (tabThreeEditing) {
            editButton.setText(getResources().getString(R.string.cancel));
        } else {
            editButton.setText(getResources().getString(R.string.edit));
        }
        container.removeAllViews();
        container.addView(tabThreeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void showTabFour() {
        tabOneButton.setSelected(false);
        tabOneButton.setBackgroundResource(R.drawable.transparent);
        tabTwoButton.setSelected(false);
        tabTwoButton.setBackgroundResource(R.drawable.transparent);
        tabThreeButton.setSelected(false);
        // Tab three is just before tab four, so it gets checked_not.
        tabThreeButton.setBackgroundResource(R.drawable.checked_not);
        tabFourButton.setSelected(true);
        // Container
        if (tabFourView == null) {
            loadCachedData();
            tabFourView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_material_listview, null);
            tabFourList = (PullToRefreshListView) tabFourView.findViewById(R.id.listview);
            tabFourAdapter = new CollectCompanyAdapter(this, tabFourData);
            tabFourList.setAdapter(tabFourAdapter);
            tabFourList.setOnRefreshListener(this);
            tabFourList.setOnLoadMoreListener(this);
            tabFourLoading = true;
            tabFourFirstLoad = true;
            handler.sendEmptyMessage(2);
        }
        if (tabFourEditing) {
            editButton.setText(getResources().getString(R.string.cancel));
        } else {
            editButton.setText(getResources().getString(R.string.edit));
        }
        container.removeAllViews();
        container.addView(tabFourView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Passes the current field to the adapter again, because loadCachedData may have swapped in a
     * different map object since the adapter was built. Only the current tab's adapter is touched,
     * and it must already exist, which holds once that tab has been shown.
     */
    final void refreshAdapters() {
        if (currentTab == 1) {
            tabOneAdapter.setItems(tabOneData);
            tabOneAdapter.notifyDataSetChanged();
        } else if (currentTab == 2) {
            tabTwoAdapter.setData(tabTwoData);
            tabTwoAdapter.notifyDataSetChanged();
        } else if (currentTab == 3) {
            tabThreeAdapter.setData(tabThreeData);
            tabThreeAdapter.notifyDataSetChanged();
        } else if (currentTab == 4) {
            tabFourAdapter.setCompanies(tabFourData);
            tabFourAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A single view can have only one parent, so the shared footer is taken off every list before
     * one list adds it. The null checks skip tabs that have not been opened yet.
     */
    private void detachFooterFromLists() {
        PullToRefreshListView[] lists = {tabOneList, tabTwoList, tabThreeList, tabFourList};
        for (PullToRefreshListView list : lists) {
            if (list != null) {
                list.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Another page is requested only when the current page looks full and no load is running.
        // For example, with page 1 and 20 items a load starts, while with 15 items nothing
        // happens.
        switch (currentTab) {
            case 1:
                // If need loading. Rows hold two cases each, so the items are counted, not the rows.
                if (tabOneData.size() >= tabOnePage * 20 && !tabOneLoading) {
                    tabOneLoading = true;
                    // Add footer to page
                    if (tabOneList.getFooterViewsCount() == 0) {
                        detachFooterFromLists();
                        tabOneList.addFooterView(footerView);
                    }
                    // Clearing firstLoad makes the fetch request page + 1 instead of page 1.
                    tabOneFirstLoad = false;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 2:
                if (tabTwoData.size() >= tabTwoPage * 20 && !tabTwoLoading) {
                    tabTwoLoading = true;
                    // Add footer to page
                    if (tabTwoList.getFooterViewsCount() == 0) {
                        detachFooterFromLists();
                        tabTwoList.addFooterView(footerView);
                    }
                    tabTwoFirstLoad = false;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 3:
                // Tabs three and four count list rows minus one rather than data entries. For
                // example, a count of 21 with page 1 gives 20 ≥ 20, so a load starts.
                if (tabThreeList.getCount() - 1 >= tabThreePage * 20 && !tabThreeLoading) {
                    tabThreeLoading = true;
                    // Add footer to page
                    if (tabThreeList.getFooterViewsCount() == 0) {
                        detachFooterFromLists();
                        tabThreeList.addFooterView(footerView);
                    }
                    tabThreeFirstLoad = false;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 4:
                if (tabFourList.getCount() - 1 >= tabFourPage * 20 && !tabFourLoading) {
                    tabFourLoading = true;
                    // Add footer to page
                    if (tabFourList.getFooterViewsCount() == 0) {
                        detachFooterFromLists();
                        tabFourList.addFooterView(footerView);
                    }
                    tabFourFirstLoad = false;
                    handler.sendEmptyMessage(2);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while the tab is loading. Otherwise it marks the tab as loading and
        // sets firstLoad, so the fetch asks for page 1 again.
        switch (currentTab) {
            case 1:
                if (!tabOneLoading) {
                    tabOneLoading = true;
                    tabOneFirstLoad = true;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 2:
                if (!tabTwoLoading) {
                    tabTwoLoading = true;
                    tabTwoFirstLoad = true;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 3:
                if (!tabThreeLoading) {
                    tabThreeLoading = true;
                    tabThreeFirstLoad = true;
                    handler.sendEmptyMessage(2);
                }
                break;
            case 4:
                if (!tabFourLoading) {
                    tabFourLoading = true;
                    tabFourFirstLoad = true;
                    handler.sendEmptyMessage(2);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tab buttons
            case R.id.collect_tab_one_button:
                // currentTab is set before the show method because loadCachedData, called inside
                // it on a first visit, dispatches on currentTab.
                currentTab = 1;
                showTabOne();
                break;
            case R.id.collect_tab_two_button:
                currentTab = 2;
                showTabTwo();
                break;
            case R.id.collect_tab_three_button:
                currentTab = 3;
                showTabThree();
                break;
            case R.id.collect_tab_four_button:
                currentTab = 4;
                showTabFour();
                break;
            // Title bar
            case R.id.collect_button_back:
                finish();
                break;
            // Toggles only the current tab's edit mode, updates the button label, installs a fresh
            // delete listener on the adapter and redraws it so rows switch between normal and
            // selectable.
            case R.id.collect_button_edit:
                if (currentTab == 1) {
                    tabOneEditing = !tabOneEditing;
                    if (tabOneEditing) {
                        editButton.setText(getResources().getString(R.string.cancel));
                    } else {
                        editButton.setText(getResources().getString(R.string.edit));
                    }
                    tabOneAdapter.setListener(new CollectCaseDeleteListener(this));
                    tabOneAdapter.setSelectable(tabOneEditing);
                    tabOneAdapter.notifyDataSetChanged();
                } else if (currentTab == 2) {
                    tabTwoEditing = !tabTwoEditing;
                    if (tabTwoEditing) {
                        editButton.setText(getResources().getString(R.string.cancel));
                    } else {
                        editButton.setText(getResources().getString(R.string.edit));
                    }
                    tabTwoAdapter.setItemActionListener(new CollectCompanyDeleteListener(this));
                    tabTwoAdapter.setEditMode(tabTwoEditing);
                    tabTwoAdapter.notifyDataSetChanged();
                } else if (currentTab == 3) {
                    tabThreeEditing = !tabThreeEditing;
                    if (tabThreeEditing) {
                        editButton.setText(getResources().getString(R.string.cancel));
                    } else {
                        editButton.setText(getResources().getString(R.string.edit));
                    }
                    tabThreeAdapter.setItemActionListener(new ItemDeleteCallback(this));
                    tabThreeAdapter.setEditMode(tabThreeEditing);
                    tabThreeAdapter.notifyDataSetChanged();
                } else if (currentTab == 4) {
                    tabFourEditing = !tabFourEditing;
                    if (tabFourEditing) {
                        editButton.setText(getResources().getString(R.string.cancel));
                    } else {
                        editButton.setText(getResources().getString(R.string.edit));
                    }
                    tabFourAdapter.setListener(new CompanyDeleteCallback(this));
                    tabFourAdapter.setSelectable(tabFourEditing);
                    tabFourAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Created with the activity, before onCreate, so the show and load methods can send messages
     * as soon as they run.
     */
    Handler handler = new CollectListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collect_list);
        initViews();
        // The two receivers listen for the add and cancel collect actions. Registering in onCreate
        // and unregistering in onDestroy keeps them active for the whole life of the activity,
        // including while it is stopped, and each register is matched by exactly one unregister.
        IntentFilter collectFilter = new IntentFilter();
        collectFilter.addAction("cn.albevex.home.add_collect");
        addCollectReceiver = new OnAddCollectReceiver(new CollectListRefreshReceiver(this));
        IntentFilter cancelFilter = new IntentFilter();
        cancelFilter.addAction("cn.albevex.home.cancel_collect");
        cancelCollectReceiver = new OnCancelCollectReceiver(new CollectCancelReceiver(this));
        registerReceiver(addCollectReceiver, collectFilter);
        registerReceiver(cancelCollectReceiver, cancelFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(addCollectReceiver);
        unregisterReceiver(cancelCollectReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, showPopup only dismisses and creates nothing. Any popup already open is
        // closed here.
        paused = true;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the activity re-shows the current tab.
        selectTab();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * These four callbacks are created with the activity and stored in package-visible fields.
     */
    Callback tabOneListener = new CompanyCancelCallback(this);
    Callback tabTwoListener = new ProductCancelCallback(this);
    Callback tabThreeListener = new ArticleCancelCallback(this);
    Callback tabFourListener = new ItemCancelCallback(this);
}
