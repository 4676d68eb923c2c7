/*
 * Gson TypeToken for List<ValueLabel>, used by BudgetStore.saveBudgets to serialize the budget
 * list with its element type.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.ValueLabel;

import java.util.List;

class BudgetSaveType extends TypeToken<List<ValueLabel>> {
	final BudgetStore store;

	BudgetSaveType(BudgetStore store) {
		super();
		this.store = store;
	}
}
