/*
 * Callback that receives a selected value as a string.
 */
package cn.albevex.home.Tab.Cases.Widget;

public interface ValueSelectListener {

    void onValueSelected(String price);

}
