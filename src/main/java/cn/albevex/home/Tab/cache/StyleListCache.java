package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Styles.model.StyleInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the style list of the styles tab as JSON in the cache file "style_list".
 */
public class StyleListCache extends FileStore<StyleInfo> {
	private List<StyleInfo> styles;

	public StyleListCache(Context context) {
		styles = new ArrayList<StyleInfo>();
	}

	public List<StyleInfo> getStyles() {
		return styles;
	}

	public void setStyles(List<StyleInfo> styles) {
		this.styles = styles;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "style_list");
	}

	/**
	 * A missing or empty file leaves the list unchanged; otherwise the list held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			List<StyleInfo> loaded = new Gson().fromJson(data, new TypeToken<List<StyleInfo>>() {}.getType());
			styles.clear();
			styles.addAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(styles, new TypeToken<List<StyleInfo>>() {}.getType()));
	}
}
