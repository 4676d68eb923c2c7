/*
 * Keeps the Context given at construction in a protected field for subclasses to use.
 */
package com.melrerex.Util;

import android.content.Context;

/**
 * 这个类的子类可以可以使用Context
 */
public abstract class ContextHolder {

    protected Context context;

    public ContextHolder(Context context) {
	super();
	this.context = context;
    }
    
}
