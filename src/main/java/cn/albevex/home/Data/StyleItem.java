/*
 * Holds one StyleDetail with an int index and count; the detail is null and both numbers 0 until
 * their setters run.
 */
package cn.albevex.home.Data;

import cn.albevex.home.Tab.Styles.model.StyleDetail;

public class StyleItem {
    private StyleDetail styleDetail;
    private int index;
    private int count;

    public StyleDetail getStyleDetail() {
        return styleDetail;
    }

    public void setStyleDetail(StyleDetail styleDetail) {
        this.styleDetail = styleDetail;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
