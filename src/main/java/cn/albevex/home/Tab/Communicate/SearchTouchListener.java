/*
 * Touch listener that makes the thread list's search box act like a button: every touch clears its
 * input type so no keyboard is used, and when the finger lifts the search screen opens with the
 * forum id as the "search_typeid" extra.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class SearchTouchListener implements View.OnTouchListener {
  final ThreadListAdapter adapter;

  SearchTouchListener(ThreadListAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      EditText editText = (EditText) view;
      editText.setInputType(InputType.TYPE_NULL);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        intent.putExtra("search_typeid", adapter.forumId);
        adapter.context.startActivity(intent);
      }
      // Returning false leaves the event unconsumed, so the EditText still gets its normal touch
      // handling.
      return false;
    }
    
    
  }
