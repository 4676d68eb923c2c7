package cn.albevex.home.task;

import android.app.Activity;
import android.util.Base64;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Uploads a picture file as the user's avatar: uid and file path. The reply's text, with the
 * URLs small, middle and big; null without a reply, on failure or when the file can't be read.
 */
public class UploadIconTask extends AccountTask {

	public UploadIconTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			byte[] bytes = FileUtils.readFileToByteArray(new File(String.valueOf(params[1])));
			JSONObject json = call("User", "uploadIcon", "uid", params[0], "icon", Base64.encodeToString(bytes, Base64.NO_WRAP));
			return status(json) == null || status(json) <= 0 ? null : text(json);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
