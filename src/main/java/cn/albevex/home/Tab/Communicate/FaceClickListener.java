/*
 * Click on one face icon: inserts a ResourceTagSpan built from the face's name and drawable id
 * into the editor's title field.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import com.melrerex.ThreadEditor.action.ResourceTagSpan;

class FaceClickListener implements View.OnClickListener{

	final FaceGridAdapter adapter;
	/**
	 * The name stored with the span, taken from the face entry's text.
	 */
	private final String faceName;
	/**
	 * Drawable resource id of the face, used both for the span's image and as taken from the
	 * entry's count.
	 */
	private final int faceRes;
	
	FaceClickListener(FaceGridAdapter faceGridAdapter, String faceNameString, int face) {
		this.adapter = faceGridAdapter;
		this.faceName = faceNameString;
		this.faceRes = face;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.titleEdit.insertSpan(new ResourceTagSpan(adapter.activity, faceName, faceRes));
	}

}
