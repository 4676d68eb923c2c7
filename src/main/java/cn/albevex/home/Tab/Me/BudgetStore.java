/*
 * Keeps a list of value/label budget entries in memory and mirrors it as JSON to the budget_list
 * file under the app cache path. loadBudgets replaces the list's contents with the file's list
 * when readFile returns text, and leaves them unchanged when it returns null; saveBudgets writes
 * the current list back.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Data.ValueLabel;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BudgetStore extends FileStore<ValueLabel> {
    private List<ValueLabel> budgetList;

    public BudgetStore(Context context) {
	    super();
	    this.budgetList = new ArrayList<ValueLabel>();
    }

    public List<ValueLabel> getBudgetList() {
    	return this.budgetList;
    }

    public void setBudgetList(List<ValueLabel> budgets) {
    	this.budgetList = budgets;
    }

    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "budget_list");
    }

    public void loadBudgets() {
        String jsonText = readFile();
        if (jsonText != null) {
	        Gson gson = new Gson();
	        List<ValueLabel> budgets = gson.fromJson(jsonText, new BudgetLoadType(this).getType());
	        // Clearing and refilling keeps the same list object, so a list obtained earlier from
	        // getBudgetList sees the loaded data.
	        this.budgetList.clear();
	        this.budgetList.addAll(budgets);
	    }
    }

    public void saveBudgets() {
	    Gson gson = new Gson();
	    String jsonText = gson.toJson(budgetList, new BudgetSaveType(this).getType());
	    writeFile(jsonText);
    }
}
