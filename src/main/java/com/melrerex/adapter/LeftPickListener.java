/*
 * Sends the left CaseItem of a grid row to the adapter's callback when its pick icon is tapped,
 * which happens only while the adapter is selectable.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.CaseItem;

class LeftPickListener implements View.OnClickListener {

    final CaseGridAdapter adapter;
    private final CaseItem leftItem;

    LeftPickListener(CaseGridAdapter adapter, CaseItem leftItem) {
        this.adapter = adapter;
        this.leftItem = leftItem;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.invoke(leftItem);
    }

}
