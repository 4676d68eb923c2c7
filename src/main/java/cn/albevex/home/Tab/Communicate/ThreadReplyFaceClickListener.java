/*
 * Inserts one emoji into the reply editor as a ResourceTagSpan built from the emoji's name and
 * drawable resource id, both fixed when the adapter builds the cell.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import com.melrerex.ThreadEditor.action.ResourceTagSpan;

/**
 * 表情点击
 */
class ThreadReplyFaceClickListener implements View.OnClickListener
{
    final ThreadReplyFaceAdapter adapter;
    private final int drawable;
    private final String name;

    ThreadReplyFaceClickListener(ThreadReplyFaceAdapter adapter, String name, int drawable)
    {
        this.adapter = adapter;
        this.name = name;
        this.drawable = drawable;
    }

    @Override
    public void onClick(View view)
    {
        this.adapter.activity.replyEdit.insertSpan(new ResourceTagSpan(this.adapter.activity, this.name, this.drawable));
    }
}
