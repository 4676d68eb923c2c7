/*
 * Outcome hooks carrying a long id on success or an error message.
 */
package cn.albevex.home.Tab.Communicate;

public interface ThreadIdCallback {

    void onSuccess(long id);
    void onError(String error);
}
