/*
 * Main bottom tab bar that creates five MainTabBarButton labels and records, in the same order,
 * the activity class each tab stands for. Selection is handled by a TabSelectListener bound to
 * this bar.
 */
package cn.albevex.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.albevex.home.Tab.Cases.CasesTabActivity;
import cn.albevex.home.Tab.Communicate.CommunicateTabActivity;
import cn.albevex.home.Tab.Companies.CompaniesTabActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;
import cn.albevex.home.Tab.Styles.StylesTabActivity;

import com.melrerex.TabBar.TabBar;

import java.util.ArrayList;
import java.util.List;

public final class MainTabBar extends TabBar {
    List<Class<? extends Activity>> tabClasses;
    Activity currentActivity = null;

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTabs();
    }

    public MainTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initTabs();
    }

    private void initTabs() {
        setListener(new TabSelectListener(this));

        // tabClasses is indexed in parallel with the buttons: each addTab appends one button and
        // one class together, so index 0 is CasesTabActivity and index 4 is MeTabActivity.
        tabClasses = new ArrayList<>();

        addTab(R.string.tab_mat, CasesTabActivity.class);
        addTab(R.string.tab_search, StylesTabActivity.class);
        addTab(R.string.tab_novels, CommunicateTabActivity.class);
        addTab(R.string.tab_settings, CompaniesTabActivity.class);
        addTab(R.string.tab_shelf, MeTabActivity.class);
    }

    private void addTab(int labelResourceId, Class<? extends Activity> tabClass) {
        MainTabBarButton button = new MainTabBarButton(getContext());
        button.setLabel(getContext().getString(labelResourceId));
        addButton(button);

        tabClasses.add(tabClass);
    }
}
