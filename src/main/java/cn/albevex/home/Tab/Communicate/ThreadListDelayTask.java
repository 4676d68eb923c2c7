/*
 * Runnable that ThreadListHandler posts 500 ms after a list request ends.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadListDelayTask implements Runnable {
    final ThreadListHandler handler;

    ThreadListDelayTask(ThreadListHandler h) {

        handler = h;
    }

    @Override
    public void run() {

    }

}
