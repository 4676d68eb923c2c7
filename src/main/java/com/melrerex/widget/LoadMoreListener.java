package com.melrerex.widget;

/** The search screen's name for an OnLoadMoreListener; set with setOnLoadMoreListener. */
public interface LoadMoreListener extends OnLoadMoreListener {
}
