/*
 * Turns checks on a thread list's filter and sort radio buttons into the adapter's filterType and
 * orderType codes, then asks the adapter to reload its threads.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.CompoundButton;

import cn.albevex.home.R;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ThreadListAdapter adapter;

    FilterCheckedListener(ThreadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a checked button changes a code: all gives filterType 0, essence 1; default sort
        // gives orderType 2, time sort 1.
        switch (buttonView.getId()) {
            case R.id.filter_all_radio:
                if (isChecked)
                    adapter.filterType = 0;
                break;
            case R.id.filter_essence_radio:
                if (isChecked)
                    adapter.filterType = 1;
                break;
            case R.id.sort_default_radio:
                if (isChecked)
                    adapter.orderType = 2;
                break;
            case R.id.sort_time_radio:
                if (isChecked)
                    adapter.orderType = 1;
                break;
            default:
                break;
        }
        // Runs for unchecks and unknown ids too, so every callback triggers a refresh even when no
        // code changed.
        this.adapter.refreshThreads(null);
    }
}
