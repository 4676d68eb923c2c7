/*
 * Keeps a map from user id to that user's orders keyed by order id, stored as JSON in the file
 * "orderlist" under the app cache path. Callers call loadOrders, edit the map from getOrders, pass
 * it back with setOrders and then call saveOrders.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OrderCache extends FileStore<Order> {

    private Map<String, Map<Integer, Order>> orders = new HashMap<String, Map<Integer, Order>>();
    
    public OrderCache(Context context) {
	}

	public Map<String, Map<Integer, Order>> getOrders() {
		return orders;
	}
	
	public void setOrders(Map<String, Map<Integer, Order>> orders) {
		this.orders = orders;
	}
	
    @Override
    public File getFile() {
    	File f = new File(HomeApp.getInstance().getCachePath() + "orderlist");
    	    	
        return f;
    }

    public void loadOrders() {
        String json = readFile();
        
        if (json != null) {
        	Map<String, Map<Integer, Order>> items = 
        			new Gson().fromJson(json, new OrderCacheReadType().getType());
            // A null read leaves the in-memory map as it was; otherwise the map's contents are
            // replaced by the file's.
            orders.clear();
            orders.putAll(items);
        }
    }


    public void saveOrders() {
        this.writeFile(new Gson().toJson(orders, new OrderCacheWriteType().getType()));
    }
    
}
