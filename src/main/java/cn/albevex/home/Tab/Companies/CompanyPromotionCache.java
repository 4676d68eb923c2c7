/*
 * Cache of InfoCard lists keyed by Integer, kept as JSON in the company_promotion_list file under
 * the app cache path. loadPromotions refills the map in place from the file, and savePromotions
 * writes it back with Gson.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Context;

import cn.albevex.home.Data.InfoCard;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyPromotionCache extends FileStore<InfoCard> {
	private Map<Integer, List<InfoCard>> promotions = new HashMap<Integer, List<InfoCard>>();

	public CompanyPromotionCache(Context context) {

	}

	public Map<Integer, List<InfoCard>> getPromotions() {
		return promotions;
	}

	/**
	 * Stores the given map reference, so the next save writes whatever the caller holds.
	 */
	public void setPromotions(Map<Integer, List<InfoCard>> globalPromotions) {
		this.promotions = globalPromotions;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath()
				+ "company_promotion_list");
	}

	public void loadPromotions() {
		String result = readFile();
		if (result != null) {
			Gson gson = new Gson();
			Type listType = new PromotionTypeToken(this).getType();
			Map<Integer, List<InfoCard>> newPromotions = gson.fromJson(result,
					listType);
			// This step is skipped on a null read. Clearing and refilling keep the same map object
			// that getPromotions handed out.
			promotions.clear();
			promotions.putAll(newPromotions);
		}
	}

	public void savePromotions() {
		Gson gson = new Gson();
		Type listType = new PromotionSaveTypeToken(this).getType();
		String promotionsData = gson.toJson(promotions, listType);
		writeFile(promotionsData);
	}
}
