package cn.albevex.home.task;

/** Receives a task's outcome: onResult with what it loaded, onEmpty when it got nothing. */
public interface Callback {
	void onResult(Object result);

	void onEmpty();
}
