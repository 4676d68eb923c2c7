/*
 * Outcome hooks for a reply request: bare success or a message.
 */
package cn.albevex.home.Tab.Communicate;

public interface ReplyCallback {

    void onSuccess();
    void onError(String error);
}
