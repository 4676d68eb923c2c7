package com.melrerex.widget;

/** The search screen's name for an OnRefreshListener; set with setOnRefreshListener. */
public interface RefreshListener extends OnRefreshListener {
}
