/*
 * File-backed cache of company maps: an outer Integer key maps to an inner Integer-to-Company map.
 * The tab callbacks use tab values as the outer key, and the intent listeners look companies up by
 * id in the inner map. loadCompanies replaces the map's contents from the companylist file, and
 * saveCompanies writes the map back as JSON through Gson.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Context;

import cn.albevex.home.Data.Company;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CompanyCache extends FileStore<Company> {
    private Map<Integer, Map<Integer, Company>> companies = new HashMap<Integer, Map<Integer, Company>>();

    public CompanyCache(Context context) {

    }

    public Map<Integer, Map<Integer, Company>> getCompanies() {
        return companies;
    }

    /**
     * Keeps the given map itself, not a copy, so later edits by the caller reach the next save.
     */
    public void setCompanies(Map<Integer, Map<Integer, Company>> companies) {
        this.companies = companies;
    }

    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "companylist");
    }

    public void loadCompanies() {
        String result = readFile();
        // A null read leaves the current map untouched.
        if (result != null) {
            Gson gson = new Gson();
            Type listType = new CompanyMapTypeToken(this).getType();
            Map<Integer, Map<Integer, Company>> newCompanies = gson.fromJson(result, listType);
            // clear and putAll keep the same map object, so references taken from getCompanies
            // stay valid.
            companies.clear();
            companies.putAll(newCompanies);
        }
    }

    public void saveCompanies() {
        Gson gson = new Gson();
        Type listType = new CompanyMapSaveTypeToken(this).getType();
        String companiesData = gson.toJson(companies, listType);
        writeFile(companiesData);
    }

}
