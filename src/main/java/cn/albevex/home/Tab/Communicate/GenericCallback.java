/*
 * Outcome hooks for a request: bare success, or failure with a message.
 */
package cn.albevex.home.Tab.Communicate;

public interface GenericCallback {

    void onSuccess();
    void onError(String error);
}
