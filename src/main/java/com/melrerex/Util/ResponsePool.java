package com.melrerex.Util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The threads of an AsyncHttpClient: ten, as its own pool has. Once a request has run, the client
 * reaches its response handler only through a weak reference, so a garbage collection before the
 * main thread took the answer lost it (a screen kept loading for good). Each request stays held
 * here until a main-thread task queued behind its messages.
 */
public class ResponsePool extends ThreadPoolExecutor {
	public ResponsePool() {
		super(10, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	@Override
	public Future<?> submit(final Runnable request) {
		final Handler main = new Handler(Looper.getMainLooper());
		return super.submit(new Runnable() {
			@Override
			public void run() {
				try {
					request.run();
				} finally {
					main.post(new Runnable() {
						@Override
						public void run() {
							// Holds the request, and with it the handler, until here.
							request.hashCode();
						}
					});
				}
			}
		});
	}
}
