/*
 * Runnable that ThreadDetailHandler posts 500 ms after a request; it keeps a reference to that
 * handler.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadDetailDelayTask implements Runnable {
    final ThreadDetailHandler handler;

    ThreadDetailDelayTask(ThreadDetailHandler h) {

        handler = h;
    }

    @Override
    public void run() {

    }

}
