/*
 * Gson TypeToken carrying the List<ValueLabel> type that BudgetStore.loadBudgets needs to
 * deserialize the budget list.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.ValueLabel;

import java.util.List;

class BudgetLoadType extends TypeToken<List<ValueLabel>> {
	final BudgetStore store;

	BudgetLoadType(BudgetStore store) {
		super();
		this.store = store;
	}
}
