/*
 * Receives a collect request's outcome: an int on success, otherwise a message.
 */
package cn.albevex.home.Tab.Communicate;

public interface CollectCallback {

    void onSuccess(int sequence);
    void onError(String error);
}
