/*
 * Opens the left case of a grid row through CaseGridAdapter.openCase, using the case captured when
 * getView bound the row.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Tab.Cases.Model.Case;

class LeftCaseClickListener implements View.OnClickListener {

    final CaseGridAdapter adapter;
    private final Case leftCase;

    LeftCaseClickListener(CaseGridAdapter adapter, Case leftCase) {
        this.adapter = adapter;
        this.leftCase = leftCase;
    }

    @Override
    public void onClick(View v) {
        adapter.openCase(leftCase);
    }

}
