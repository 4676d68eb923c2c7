/*
 * Runs the "Me" tab, which switches among three panes chosen by the static viewMode: a
 * pull-to-refresh user panel, a form for a new order, and the details of the user's latest order.
 * Clicks in onClick do one of three things: switch panes, open other activities for a result
 * through getParent(), or start background tasks whose results go to the Callback fields at the
 * end of the class. The results of those child activities are handled in deliverResult, keyed by
 * the request codes that onClick uses. Six broadcast receivers are registered in onCreate and
 * dropped in onDestroy, and each passes its app-wide event to a helper listener built with this
 * activity.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.CodeName;
import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;
import cn.albevex.home.Data.User;
import cn.albevex.home.Data.ValueLabel;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.OnCityChangeReceiver;
import cn.albevex.home.OnLoginReceiver;
import cn.albevex.home.OnOrderAddReceiver;
import cn.albevex.home.OnOrderStatusReceiver;
import cn.albevex.home.OnThreadChangeReceiver;
import cn.albevex.home.OnUserLogoChangeReceiver;
import cn.albevex.home.R;
import cn.albevex.home.callback.ActivityResultCallback;
import cn.albevex.home.task.AreaListTask;
import cn.albevex.home.task.BudgetListTask;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.OrderDetailTask;
import cn.albevex.home.task.OrderPublishTask;
import cn.albevex.home.task.UserInfoTask;

import com.melrerex.Util.ItemComparator;
import com.melrerex.widget.OnUserRefreshListener;
import com.melrerex.widget.PopupDialog;
import com.melrerex.widget.PullToRefreshScrollView;
import com.melrerex.widget.ResizeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeTabActivity extends ActivityController implements View.OnClickListener, ActivityResultCallback, OnUserRefreshListener {

    /**
     * Static, so the chosen pane outlives this instance, and onResume applies it again each time
     * the tab returns.
     */
    public static int viewMode = 2; // 0 shows the current order, 1 the new order form, 2 the user panel
    /**
     * Static picks for the order form, where -1 means nothing is picked. This class only resets
     * them, and submit sends them only when both are positive.
     */
    public static int selectedAreaId = -1;
    public static int selectedBudgetId = -1;
    private Button selectCompanyButton;
    private ImageButton settingsButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView userNameText;
    TextView collectCountText;
    TextView postCountText;
    TextView questionCountText;
    TextView orderCountText;
    private TextView orderTitleText;
    private TextView orderDateText;
    private TextView orderAddressText;
    private TextView orderPriceText;
    private TextView orderStatusText;
    private TextView areaText;
    private TextView budgetText;
    private RelativeLayout userInfoHeader;
    private ScrollView existingOrderScroll;
    private ScrollView newOrderScroll;
    private LinearLayout collectLayout;
    private LinearLayout postLayout;
    private LinearLayout questionLayout;
    private LinearLayout orderLayout;
    private LinearLayout tabHeaderLayout;
    private LinearLayout areaLayout;
    private LinearLayout budgetLayout;
    private ImageView avatarImage;
    private View spacerView;
    AreaListTask ordersLoader;
    BudgetListTask companyLoader;
    private OrderPublishTask orderSubmitTask;
    private OrderDetailTask orderLoadTask;
    /**
     * Holds the HomeApp login state as of onStart or the last settings result. onClick branches on
     * this copy instead of asking HomeApp again.
     */
    boolean loggedIn;
    private OnOrderAddReceiver orderAddReceiver;
    private OnOrderStatusReceiver orderStatusReceiver;
    private OnCityChangeReceiver cityChangeReceiver;
    private OnThreadChangeReceiver threadChangeReceiver;
    private OnLoginReceiver loginReceiver;
    private OnUserLogoChangeReceiver userLogoChangeReceiver;
    private ResizeLayout rootLayout;
    PullToRefreshScrollView refreshScroll;
    private Button viewOrdersButton;
    private Button tabOrderButton;
    private Button submitButton;
    private Button loginButton;
    private Button registerButton;
    private Button cancelButton;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * The order in the existing-order pane and the one handed to the company picker.
     * loadLatestOrder sets it, and so does the picker's result in deliverResult.
     */
    Order selectedOrder = null;
    UserInfoStore userStore = new UserInfoStore(this);
    AreaStore userFetchListener = new AreaStore(this);
    BudgetStore avatarLoader = new BudgetStore(this);
    List<CodeName> collectList = new ArrayList<CodeName>();
    List<ValueLabel> postList = new ArrayList<ValueLabel>();
    /**
     * Passed unchanged to each UserInfoTask that loadUserInfo builds.
     */
    boolean userLoaded = false;

    /**
     * Avatars are cached in memory and on disc. A failed load or an empty URL shows the small
     * default avatar, and the stub logo shows while loading.
     */
    private DisplayImageOptions avatarDisplayOptions = new DisplayImageOptions.
            Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnFail(R.drawable.avatar_default_small).
            showStubImage(R.drawable.default_logo).showImageForEmptyUri(R.drawable.avatar_default_small).build();

    /**
     * Fills the existing-order pane from an order whose createTime, payTime, shipName and remark
     * carry the name, phone, area title and budget title that submit stored there. A discount of 0
     * reads as done. Otherwise, status 0 with a login shows the company button on the order_banner
     * background, and every other case hides the button and uses order_banner_s. It always ends by
     * switching to pane 0.
     */
    void showOrder(Order o) {
        orderTitleText.setText(o.getCreateTime());
        orderDateText.setText(o.getPayTime());
        orderAddressText.setText(o.getShipName());
        orderPriceText.setText(o.getRemark());

        if (o.getDiscount() == 0) {
            orderStatusText.setText(getResources().getString(R.string.coupon_share_done));
            selectCompanyButton.setVisibility(View.GONE);
            cancelButton.setBackgroundResource(R.drawable.order_banner_s);
        } else {
            if (o.getStatus() == 0) {
                if (HomeApp.getInstance().isLoggedIn()) {
                    orderStatusText.setText(getResources().getString(R.string.coupon_code_ready));
                    selectCompanyButton.setVisibility(View.VISIBLE);
                    cancelButton.setBackgroundResource(R.drawable.order_banner);
                    selectCompanyButton.setBackgroundResource(R.drawable.order_select_btn_bg);
                } else {
                    orderStatusText.setText(getResources().getString(R.string.coupon_code_ready_no_select));
                    selectCompanyButton.setVisibility(View.GONE);
                    cancelButton.setBackgroundResource(R.drawable.order_banner_s);
                }
            }
            else {
                orderStatusText.setText(getResources().getString(R.string.coupon_code_share_done));
                selectCompanyButton.setVisibility(View.GONE);
                cancelButton.setBackgroundResource(R.drawable.order_banner_s);
            }
        }

        viewMode = 0;
        updateViewMode();
    }

    /**
     * Inflates one of two tip layouts depending on the flag, sets its title text, and passes it to
     * a new PopupDialog centered over rootLayout. Dismissal goes to MeTabDismissListener, and the
     * dialog object is not kept.
     */
    void showTipDialog(boolean loggedIn) {
        View v;
        if (loggedIn) {
            v = LayoutInflater.from(this).inflate(R.layout.activity_tip_4, null);
            TextView titleText = (TextView) v.findViewById(R.id.tip_title);
            titleText.setText(getResources().getString(R.string.coupon_create_tip_guest));
        } else {
            v = LayoutInflater.from(this).inflate(R.layout.activity_tip_3, null);
            TextView titleText = (TextView) v.findViewById(R.id.tip_title);
            titleText.setText(getResources().getString(R.string.coupon_create_tip));
        }

        MeTabDismissListener listener = new MeTabDismissListener(this);
        new PopupDialog("", rootLayout, v, true, Gravity.CENTER, 0, 0, listener, true);
    }

    /**
     * Reads the cached orders stored under the logged-in user id, sorts them with ItemComparator,
     * and reloads the first one from the server with OrderDetailTask, sending the user hash and
     * that order's id. The task result goes to orderListListener. If the user id has no entry, or
     * its map is empty, the new-order form opens instead. For example, with two cached orders,
     * whichever one ItemComparator ranks first becomes selectedOrder.
     */
    final void loadLatestOrder() {
        OrderCache cache = new OrderCache(this);
        cache.loadOrders();
        Map<String, Map<Integer, Order>> orderMap = cache.getOrders();
        String userId = HomeApp.getInstance().getLoginUserId();
        List<Order> orders = new ArrayList<Order>();
        if (orderMap.containsKey(userId)) {
            Map<Integer, Order> userOrderMap = orderMap.get(userId);
            for (int id : userOrderMap.keySet())
                orders.add(userOrderMap.get(id));
            if (orders.size() > 0) {
                java.util.Collections.sort(orders, new ItemComparator());
                selectedOrder = orders.get(0);
                orderLoadTask = new OrderDetailTask(this, true);
                orderLoadTask.setCallback(orderListListener);
                orderLoadTask.execute(HomeApp.getInstance().getLoginUserHash(), selectedOrder.getOrderId());
            }
            else {
                viewMode = 1;
                updateViewMode();
            }
        }
        else {
            viewMode = 1;
            updateViewMode();
        }
    }

    /**
     * Removes the URL from both the memory cache and the disc cache before loading. An image
     * replaced at the same URL is then fetched again rather than the old cached copy being shown.
     */
    final void refreshAvatar(String url) {
        MemoryCacheUtil.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
        DiscCacheUtil.removeFromCache(url, ImageLoader.getInstance().getDiscCache());
        ImageLoader.getInstance().displayImage(url, avatarImage, avatarDisplayOptions,
                new AvatarLoadingListener(this));
    }

    /**
     * Looks up every view and routes their clicks to this activity's onClick. Header views are
     * found on userInfoHeader, which is inflated without a parent and then handed to
     * refreshScroll. The other views come from the content view, so setContentView must run first.
     * Both order panes start hidden.
     */
    private void initViews() {
        tabHeaderLayout = (LinearLayout) findViewById(R.id.tab_header_layout);
        userInfoHeader = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_mme_header_comp, null);
        refreshScroll = (PullToRefreshScrollView) findViewById(R.id.refresh_scroll);
        refreshScroll.setVisibility(View.VISIBLE);
        refreshScroll.setOnRefreshListener(this);
        loginButton = (Button) userInfoHeader.findViewById(R.id.login_btn);
        registerButton = (Button) userInfoHeader.findViewById(R.id.register_btn);
        userNameText = (TextView) userInfoHeader.findViewById(R.id.user_name);
        collectCountText = (TextView) userInfoHeader.findViewById(R.id.collect_count);
        postCountText = (TextView) userInfoHeader.findViewById(R.id.post_count);
        questionCountText = (TextView) userInfoHeader.findViewById(R.id.question_count);
        orderCountText = (TextView) userInfoHeader.findViewById(R.id.order_count);
        avatarImage = (ImageView) userInfoHeader.findViewById(R.id.avatar_image);
        collectLayout = (LinearLayout) userInfoHeader.findViewById(R.id.collect_layout);
        postLayout = (LinearLayout) userInfoHeader.findViewById(R.id.post_layout);
        questionLayout = (LinearLayout) userInfoHeader.findViewById(R.id.question_layout);
        orderLayout = (LinearLayout) userInfoHeader.findViewById(R.id.order_layout);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        areaText = (TextView) findViewById(R.id.area_text);
        budgetText = (TextView) findViewById(R.id.budget_text);
        areaLayout = (LinearLayout) findViewById(R.id.area_container);
        budgetLayout = (LinearLayout) findViewById(R.id.budget_container);
        newOrderScroll = (ScrollView) findViewById(R.id.new_order_scroll);
        existingOrderScroll = (ScrollView) findViewById(R.id.existing_order_scroll);

        existingOrderScroll.setVisibility(ScrollView.GONE);
        newOrderScroll.setVisibility(ScrollView.GONE);
        settingsButton = (ImageButton) findViewById(R.id.settings_button);
        tabOrderButton = (Button) findViewById(R.id.tab_order_btn);
        viewOrdersButton = (Button) findViewById(R.id.view_order_btn);
        submitButton = (Button) findViewById(R.id.submit_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        selectCompanyButton = (Button) findViewById(R.id.select_company_button);
        viewOrdersButton.setOnClickListener(this);
        tabOrderButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectCompanyButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        budgetLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        userInfoHeader.findViewById(R.id.reply_layout).setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        orderTitleText = (TextView) findViewById(R.id.order_name);
        orderDateText = (TextView) findViewById(R.id.order_time);
        orderAddressText = (TextView) findViewById(R.id.order_address);
        orderPriceText = (TextView) findViewById(R.id.order_budget);
        orderStatusText = (TextView) findViewById(R.id.order_status);

        refreshScroll.setContent(userInfoHeader, 1);
        spacerView = findViewById(R.id.spacer_view);
        // Uses nameEdit and phoneEdit, so it must come after their lookups.
        hideKeyboard();
        rootLayout = (ResizeLayout) findViewById(R.id.resize_layout);
        rootLayout.setOnResizeListener(new MeTabScrollListener(this));
    }

    /**
     * Shows exactly one of the three panes: viewMode 0 shows the order, 1 shows the form, and any
     * other value shows the user panel. The tab header is marked selected only for the user panel.
     */
    private void updateViewMode() {
        if (viewMode == 0) {
            existingOrderScroll.setVisibility(View.VISIBLE);
            newOrderScroll.setVisibility(View.GONE);
            refreshScroll.setVisibility(View.GONE);
            tabHeaderLayout.setSelected(false);
        } else {
            if (viewMode == 1) {
                existingOrderScroll.setVisibility(View.GONE);
                newOrderScroll.setVisibility(View.VISIBLE);
                refreshScroll.setVisibility(View.GONE);
                tabHeaderLayout.setSelected(false);

                // Sets the form's spacer to half the screen height, so a screen height of 1280
                // gives 640.
                spacerView.getLayoutParams().height = DisplayConfig.screenHeight / 2;

            } else {
                refreshScroll.setVisibility(View.VISIBLE);
                existingOrderScroll.setVisibility(View.GONE);
                newOrderScroll.setVisibility(View.GONE);
                tabHeaderLayout.setSelected(true);
            }
        }
    }

    /**
     * Empties both text fields and resets area and budget to the default label with tag 0, the
     * same value submit uses for an unpicked field. It also clears the static ids.
     */
    final void clearOrderForm() {
        nameEdit.setText("");
        phoneEdit.setText("");
        areaText.setText(getResources().getString(R.string.menu_default));
        areaText.setTag(0);
        budgetText.setText(getResources().getString(R.string.menu_default));
        budgetText.setTag(0);
        selectedAreaId = -1;
        selectedBudgetId = -1;
    }

    /**
     * With a login, it first shows the stored user data, then starts loadUserInfo to fetch fresh
     * data. A user id missing from the stored map falls back to a blank User. Without a login, it
     * blanks the counts and shows only the count of locally cached orders.
     */
    final void refreshUserPanel() {
        if (loggedIn) {
            registerButton.setVisibility(View.GONE);
            loginButton.setText(getResources().getString(R.string.menu_user_account));
            loginButton.setBackgroundResource(R.drawable.blue_button_bg);
            userStore.loadUsers();
            Map<String, User> userMap = userStore.getUserMap();
            String userId = HomeApp.getInstance().getLoginUserId();
            User user = new User();
            if (userMap.containsKey(userId))
                user = userMap.get(userId);

            userNameText.setText(user.getNickname());
            // Each header slot shows a different User count: collect shows follows, post shows
            // fans, question shows posts, and order shows replies. Counts are wrapped in
            // full-width parentheses, so a follow count of 3 shows as （3）.
            collectCountText.setText(String.format("（%1$s）", String.valueOf(user.getFollowCount())));
            postCountText.setText(String.format("（%1$s）", String.valueOf(user.getFansCount())));
            questionCountText.setText(String.format("（%1$s）", String.valueOf(user.getPostCount())));
            orderCountText.setText(String.format("（%1$s）", String.valueOf(user.getReplyCount())));
            // The avatar URL is read from getSignature.
            refreshAvatar(user.getSignature());
            loadUserInfo();
        }
        else {
            registerButton.setVisibility(View.VISIBLE);
            loginButton.setText(getResources().getString(R.string.order_entry));
            loginButton.setBackgroundResource(R.drawable.light_blue_button_bg);
            userNameText.setText(getResources().getString(R.string.local_user));
            collectCountText.setText("");
            postCountText.setText("");
            questionCountText.setText("");
            orderCountText.setText("");
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.avatar_default_small));
            refreshOrderCount();
        }
    }

    /**
     * Shows how many orders are cached under the current user id; two cached orders show as （2）.
     * If the id has no entry, the count is left blank.
     */
    final void refreshOrderCount() {
        OrderCache cache = new OrderCache(this);
        cache.loadOrders();
        Map<String, Map<Integer, Order>> orderMap = cache.getOrders();
        String userId = HomeApp.getInstance().getLoginUserId();
        if (orderMap.containsKey(userId)) {
            Map<Integer, Order> userOrderMap = orderMap.get(userId);
            String count = String.valueOf(userOrderMap.size());
            orderCountText.setText(String.format("（%1$s）", count));
        }
        else
            orderCountText.setText("");
    }

    /**
     * Hides the soft keyboard for both form fields. Nothing is done when the input method reports
     * it is not active.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        }
    }

    /**
     * Starts a UserInfoTask with the user hash on a new cached thread pool each time it is called.
     * The result goes to userInfoListener. Pull-to-refresh also comes here through onUserRefresh.
     */
    private void loadUserInfo() {
        UserInfoTask task = new UserInfoTask(this, userLoaded);
        task.setCallback(userInfoListener);
        task.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash()});
    }

    @Override
    public void onUserRefresh() {
        loadUserInfo();
    }

    /**
     * Handles results by the request codes used in onClick. Code 1 (settings) rechecks login and
     * redraws the panel. Code 2 (company picker) reloads the returned order from the server. Codes
     * 3 and 4 store the picked area or budget id as the label's tag and its title as the label
     * text. A result code of 9 from any request opens the login screen, and all other results are
     * ignored.
     */
    @Override
    public void deliverResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loggedIn = HomeApp.getInstance().isLoggedIn();
            refreshUserPanel();
        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            selectedOrder = (Order)data.getSerializableExtra("order");
            // The pick changed the order on the server, so it is shown as the server now holds it.
            orderLoadTask = new OrderDetailTask(this, true);
            orderLoadTask.setCallback(orderListListener);
            orderLoadTask.execute(HomeApp.getInstance().getLoginUserHash(), selectedOrder.getOrderId());
        }
        else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A missing id extra gives 0, the same value as an unpicked field.
            areaText.setTag(data.getIntExtra("id", 0));
            areaText.setText(data.getStringExtra("title"));
        }
        else if (requestCode == 4 && resultCode == RESULT_OK) {
            budgetText.setTag(data.getIntExtra("id", 0));
            budgetText.setText(data.getStringExtra("title"));
        }
        else if (resultCode == 9) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1. For example, 13912345678 passes, while 1391234567
     * (ten digits) and +8613912345678 fail.
     */
    public boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Only passes the result to the superclass. Results of requests started through getParent()
     * are handled in deliverResult instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the company picker only when the order has at least one company and a
            // non-empty coupon code; otherwise the click does nothing. The picker's result comes
            // back as request 2.
            case R.id.select_company_button:
                List<OrderCompany> temp = selectedOrder.getCompanies();
                if (temp != null && temp.size() > 0) {
                    if (selectedOrder.getCouponCode() == null ||
                            selectedOrder.getCouponCode().equals(""))
                        break;
                }
                else
                    break;

                Intent orderIntent = new Intent(this, OrderSelectCompanyAcitivty.class);
                orderIntent.putExtra("order", selectedOrder);
                getParent().startActivityForResult(orderIntent, 2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Leaving the form for settings hides the keyboard and drops the picked ids, but the
            // typed text and the labels stay.
            case R.id.settings_button:
                if (viewMode == 1) {
                    hideKeyboard();
                    selectedAreaId = -1;
                    selectedBudgetId = -1;
                }
                Intent intent = new Intent(this, SettingMoreActivity.class);
                getParent().startActivityForResult(intent, 1);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.view_order_btn:
                loadLatestOrder();
                break;
            // Leaving the form for the user panel clears the form first.
            case R.id.tab_order_btn:
                if (viewMode == 1) {
                    hideKeyboard();
                    clearOrderForm();
                }
                viewMode = 2;
                updateViewMode();
                break;
            // Requires a non-empty trimmed name and a phone that passes isValidPhone. Either
            // failure shows a toast and returns before any task starts.
            case R.id.submit_btn:
                if (viewMode == 1)
                    hideKeyboard();
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                if (name == null || name.equals("")) {
                    Toast.makeText(this, "请输入您的姓名以方便联系你", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isValidPhone(phone)) {
                    Toast.makeText(this, "请正确输入您的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderSubmitTask = new OrderPublishTask(this, true);
                orderSubmitTask.setMessageResId(R.string.order_create_working);
                orderSubmitTask.setCallback(submitListener);
                // Packs the form into an Order: area id and title go to quantity and shipName,
                // budget id and title go to payType and remark, the name goes to createTime and
                // the phone to payTime. showOrder reads them back from the same fields.
                Order o = new Order();
                // An area or budget not picked yet has no tag and goes as 0.
                o.setQuantity(areaText.getTag() == null ? 0 : (Integer)areaText.getTag());
                o.setShipName(areaText.getText().toString());
                o.setPayType(budgetText.getTag() == null ? 0 : (Integer)budgetText.getTag());
                o.setRemark(budgetText.getText().toString());
                o.setCreateTime(name);
                o.setPayTime(phone);
                // The static ids are added as extra arguments, budget first and then area, only
                // when both are positive; otherwise only the order is sent. The result goes to
                // submitListener.
                if (selectedAreaId > 0 && selectedBudgetId > 0)
                    orderSubmitTask.executeOn(Executors.newCachedThreadPool(), new Object[]{o, selectedBudgetId, selectedAreaId});
                else
                    orderSubmitTask.executeOn(Executors.newCachedThreadPool(), new Object[]{o});
                break;
            // From the order pane, cancel clears the form and opens it for a new order.
            case R.id.cancel_btn:
                clearOrderForm();
                viewMode = 1;
                updateViewMode();
                break;
            // Area and budget open the same picker, told apart by the "sign" extra (1 for area, 2
            // for budget) and by request codes 3 and 4.
            case R.id.area_container:
                hideKeyboard();
                intent = new Intent(this, AreaAndBudgetActivity.class);
                intent.putExtra("sign", 1);
                getParent().startActivityForResult(intent, 3);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.budget_container:
                hideKeyboard();
                intent = new Intent(this, AreaAndBudgetActivity.class);
                intent.putExtra("sign", 2);
                getParent().startActivityForResult(intent, 4);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The avatar and the login button behave the same. With a login they open profile
            // editing as request 9; otherwise they open the login screen as a plain start that
            // returns no result.
            case R.id.avatar_image:
            case R.id.login_btn:
                if (loggedIn) {
                    intent = new Intent(this, EditUserInfoActivity.class);
                    getParent().startActivityForResult(intent, 9);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                break;
            case R.id.register_btn:
                intent = new Intent(this, RegisterActivity.class);
                getParent().startActivityForResult(intent, 10);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The collect, post, reply and question lists each need a login and otherwise open the
            // login screen. The order list opens either way.
            case R.id.collect_layout:
                if (loggedIn) {
                    intent = new Intent(this, CollectListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                break;
            case R.id.post_layout:
                if (loggedIn) {
                    intent = new Intent(this, PostListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                break;
            case R.id.reply_layout:
                if (loggedIn) {
                    intent = new Intent(this, ReplyListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                break;
            case R.id.question_layout:
                if (loggedIn) {
                    intent = new Intent(this, QuestionListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                break;
            case R.id.order_layout:
                intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    /**
     * Each of the six receivers pairs one action string with a helper listener built on this
     * activity. All six are registered here and unregistered in onDestroy, so any receiver added
     * here needs a matching unregister there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, and initViews needs the content
        // view to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_tab);
        initViews();

        IntentFilter orderCountFilter = new IntentFilter();
        orderCountFilter.addAction("cn.albevex.home.count_change");
        orderAddReceiver = new OnOrderAddReceiver(new MeTabRefreshListener(this));
        IntentFilter orderStatusFilter = new IntentFilter();
        orderStatusFilter.addAction("cn.albevex.home.order_status_change");
        orderStatusReceiver = new OnOrderStatusReceiver(new MeTabEmptyListener(this));
        IntentFilter cityChangeFilter = new IntentFilter();
        cityChangeFilter.addAction("cn.albevex.home.city_change");
        cityChangeReceiver = new OnCityChangeReceiver(new MeTabLoadAllListener(this));
        IntentFilter threadChangeFilter = new IntentFilter();
        threadChangeFilter.addAction("cn.albevex.home.order_thread_add");
        threadChangeReceiver = new OnThreadChangeReceiver(new MeTabPostListener(this));
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("cn.albevex.home.login");
        loginReceiver = new OnLoginReceiver(new MeTabToggleListener(this));
        IntentFilter userLogoChangeFilter = new IntentFilter();
        userLogoChangeFilter.addAction("cn.albevex.home.user_logo_change");
        userLogoChangeReceiver = new OnUserLogoChangeReceiver(new MeTabUserRefreshListener(this));
        registerReceiver(orderAddReceiver, orderCountFilter);
        registerReceiver(orderStatusReceiver, orderStatusFilter);
        registerReceiver(cityChangeReceiver, cityChangeFilter);
        registerReceiver(threadChangeReceiver, threadChangeFilter);
        registerReceiver(loginReceiver, loginFilter);
        registerReceiver(userLogoChangeReceiver, userLogoChangeFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cityChangeReceiver);
        unregisterReceiver(orderAddReceiver);
        unregisterReceiver(orderStatusReceiver);
        unregisterReceiver(threadChangeReceiver);
        unregisterReceiver(loginReceiver);
        unregisterReceiver(userLogoChangeReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Back needs two presses within 2000 ms to finish the activity. A press at 10000 ms shows the
     * toast and records the time; a second press at 11500 ms finishes, while one at 12500 ms shows
     * the toast again. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else
                this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Applies the static viewMode again so the visible pane matches it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateViewMode();
    }

    /**
     * Rereads the login state on every start and redraws the user panel. It then queues empty
     * messages 5 and 4 to uiHandler, in that order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loggedIn = HomeApp.getInstance().isLoggedIn();
        refreshUserPanel();
        uiHandler.sendEmptyMessage(5);
        uiHandler.sendEmptyMessage(4);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * These fields are set at construction, before onCreate, and each holds a reference to this
     * activity. orderListListener receives OrderDetailTask results, submitListener receives the
     * order publish result, and userInfoListener receives the user info result.
     */
    Handler uiHandler = new MeTabLoadHandler(this);
    Callback collectListener = new MeTabAreaCallback(this);
    Callback postListener = new MeTabBudgetCallback(this);
    Callback submitListener = new MeTabOrderCallback(this);
    Callback userInfoListener = new MeTabUserInfoCallback(this);
    Callback questionListener = new MeTabAllCountCallback(this);
    Callback ordersListener = new MeTabPostCountCallback(this);
    Callback cancelListener = new MeTabCountCallback(this);
    Callback orderListListener = new MeOrderCallback(this);

}
