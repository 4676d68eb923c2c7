/*
 * Orders Order objects by descending id and Question objects by descending update time; any other
 * pair, including an Order against a Question, compares as equal.
 */
package com.melrerex.Util;

import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.Question;

import java.util.Comparator;

/**
 * 比较器，Order 按编号降序，Question 按更新时间降序
 * 
 */
public class ItemComparator implements Comparator<Object> {

	@Override
	public int compare(Object object1, Object object2) {
		int result = 0;
		if (object1 instanceof Order && object2 instanceof Order) {
			// Subtracting object1 from object2 reverses the order: ids 5 and 3 give -2, so 5 sorts
			// first.
			result = ((Order)object2).getOrderId() - ((Order)object1).getOrderId();
		} else if (object1 instanceof Question && object2 instanceof Question) {
			result = (int)(((Question)object2).getUpdateTime() - ((Question)object1).getUpdateTime());
		}
		return result;
	}
}
