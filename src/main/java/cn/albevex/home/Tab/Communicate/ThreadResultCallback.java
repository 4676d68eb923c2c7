/*
 * Outcome hooks with a long on success, used by the post and sync handlers.
 */
package cn.albevex.home.Tab.Communicate;

public interface ThreadResultCallback {

    void onSuccess(long pid);
    void onError(String error);
}
