/*
 * Outcome hooks for an uncollect request: bare success or a message.
 */
package cn.albevex.home.Tab.Communicate;

public interface UncollectCallback {

    void onSuccess();
    void onError(String error);
}
