/*
 * Abstract EditorSpan subtype that ResourceTagSpan extends; it declares no members of its own.
 */
package com.melrerex.ThreadEditor.action;

public abstract class BaseImageSpan extends EditorSpan {

}
