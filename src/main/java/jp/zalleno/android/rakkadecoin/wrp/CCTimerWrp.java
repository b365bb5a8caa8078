/*
 * Counts elapsed time from the dt values passed to update and fires whenever the count reaches
 * interval. Firing calls callback, or, when callback is null, invokes callbackMethod on target by
 * reflection; either way it passes the count and then restarts it at zero. While paused, update
 * neither counts nor fires.
 */
package jp.zalleno.android.rakkadecoin.wrp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.UpdateCallback;

/**
 * 一定間隔でコールバックを呼び出すTimerのラッパー。<br>
 *
 */
public class CCTimerWrp {
	private UpdateCallback callback;
	private Method callbackMethod;
	private Object target;
	private float interval;
	private float elapsed;
	private boolean paused;

	/**
	 * Constructor
	 *
	 * @param target
	 * @param callback
	 */
	public CCTimerWrp(final Object target, final UpdateCallback callback) {
		this.target = target;
		this.callback = callback;
		// Default interval
		this.interval = 1.0f;
		// -1 marks a fresh or reset timer, so the next update starts the count at 0 and drops that
		// call's dt.
		this.elapsed = -1.0f;
	}

	/**
	 * リセット
	 */
	public final void reset() {
		this.elapsed = -1.0f;
	}

	/**
	 * 一時停止
	 */
	public final void pause() {
		this.paused = true;
	}

	/**
	 * 再開
	 */
	public final void resume() {
		this.paused = false;
	}

	/**
	 * 一時停止中か
	 *
	 * @return 一時停止中ならtrue
	 */
	public final boolean isPaused() {
		return this.paused;
	}

	/**
	 * Interval
	 *
	 * @param aInterval
	 */
	public void setInterval(final float aInterval) {
		this.interval = aInterval;
	}

	/**
	 * update
	 *
	 * @param dt 経過時間
	 */
	public void update(final float dt) {
		if (!this.paused) {
			if (this.elapsed == -1.0f) {
				this.elapsed = 0.0f;
			} else {
				this.elapsed += dt;
			}
			// Overshoot is not carried over. With interval 2 and dt 0.5 per call, the count reads
			// 0, 0.5, 1.0, 1.5 and 2.0, firing on the fifth call with 2.0. An interval of 0 or
			// less fires on every call.
			if (this.elapsed >= this.interval) {
				if (this.callback != null) {
					this.callback.update(this.elapsed);
				} else {
					try {
						this.callbackMethod.invoke(this.target, this.elapsed);
					} catch (InvocationTargetException e) {
						// Runtime exceptions thrown by the reflected method are rethrown
						// unwrapped; other failures are only printed and the count still resets.
						if (e.getTargetException() instanceof RuntimeException) {
							throw (RuntimeException) e.getTargetException();
						}
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				this.elapsed = 0.0f;
			}
		}
	}
}
