/*
 * Sends the right CaseItem of a grid row to the adapter's callback when its pick icon is tapped,
 * which happens only while the adapter is selectable.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Data.CaseItem;

class RightPickListener implements View.OnClickListener {

    final CaseGridAdapter adapter;
    private final CaseItem rightItem;

    RightPickListener(CaseGridAdapter adapter, CaseItem rightItem) {
        this.adapter = adapter;
        this.rightItem = rightItem;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.invoke(rightItem);
    }

}
