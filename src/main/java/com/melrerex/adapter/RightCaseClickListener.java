/*
 * Opens the right case of a grid row through CaseGridAdapter.openCase, using the case captured
 * when getView bound the row's right half.
 */
package com.melrerex.adapter;

import android.view.View;

import cn.albevex.home.Tab.Cases.Model.Case;

class RightCaseClickListener implements View.OnClickListener {

    final CaseGridAdapter adapter;
    private final Case rightCase;

    RightCaseClickListener(CaseGridAdapter adapter, Case rightCase) {
        this.adapter = adapter;
        this.rightCase = rightCase;
    }

    @Override
    public void onClick(View v) {
        adapter.openCase(rightCase);
    }

}
