/*
 * Rotates ads of several adapter types inside one ADView, using a list fetched from providerUrl.
 * resume arms a ConfigFetchTask on the Timer, and that task rebuilds entries, picks currentEntry
 * and posts switchTask to the Handler. loadCurrentAd therefore runs on the Handler's thread: it
 * stops the old adapter, builds a new one from the entry's name and params, and starts it. Adapter
 * callbacks come back through onAdLoaded and onAdFailed. pause cancels the pending fetch and any
 * delayed restart, and destroy also cancels the Timer and stops the current ad. The retry fields
 * are guarded by this object's lock, which ConfigFetchTask shares.
 */
package jp.maru.android.adynamic;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.maru.android.adynamic.adapter.AdMakerAdapter;
import jp.maru.android.adynamic.adapter.AdMobAdapter;
import jp.maru.android.adynamic.adapter.AdlantisAdapter;
import jp.maru.android.adynamic.adapter.AmoAdAdapter;
import jp.maru.android.adynamic.adapter.ImobileAdapter;
import jp.maru.android.adynamic.adapter.InMobiAdapter;
import jp.maru.android.adynamic.adapter.MaadAdapter;
import jp.maru.android.adynamic.adapter.MedibaAdapter;
import jp.maru.android.adynamic.adapter.MedibaOpenxAdapter;
import jp.maru.android.adynamic.adapter.NendAdapter;

public final class AdRotator implements AdListener, Lifecycle
{
	/**
	 * Must be set before any AdRotator is constructed, or the constructor throws. Each fetch reads
	 * it again.
	 */
	public static String providerUrl;

	/**
	 * Raw list of AdEntry, rebuilt by each fetch under this object's lock. Its order is the
	 * rotation order used by onAdFailed.
	 */
	List entries = new ArrayList();
	/**
	 * 広告ローテート用のタイマー。
	 */
	Timer timer = new Timer();
	/**
	 * UIへのアクセス用ハンドラ。
	 */
	Handler handler = new Handler();

	/**
	 * Non-null while a fetch is scheduled or running. armRetry refuses to create a second one, so
	 * at most one fetch is pending.
	 */
	TimerTask retryTask;
	/**
	 * 次の広告に切り替えるタスク。
	 */
	Runnable switchTask = new AdSwitchTask(this);
	/**
	 * Restart of an interstitial adapter posted by onAdFailed. It is null when none is pending,
	 * and DelayedStartTask clears it when it runs.
	 */
	Runnable delayedTask;

	private ADView	view;
	private Activity owner;
	private AdAdapter currentAd;
	AdEntry currentEntry;
	/**
	 * Only incremented when the failing adapter matches the current class and there is more than
	 * one entry, because of the short-circuit in onAdFailed.
	 */
	private int failCount;
	/**
	 * True between resume and pause. A finishing ConfigFetchTask schedules the next fetch only
	 * while this is set.
	 */
	boolean started;

	public AdRotator(Activity owner)
	{
		super();

		if (providerUrl == null)
			throw new NullPointerException("AD.ADPROVIDER_URL must be not null.");

		this.owner = owner;
		this.view = new ADView(owner);

		view.setLifecycle(this);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		view.setLayoutParams(params);
	}

	private boolean isCurrentAdClass(AdAdapter ad)
	{
		// Compares classes, not instances, so a callback from any adapter of the current type is
		// treated as current.
		return ad.getClass().equals(currentAd.getClass());
	}

	/**
	 * Arms a retry task.
	 * @return <code>true</code> if retry task is armed; <code>false</code>
	 * if there is already one.
	 */
	synchronized final boolean armRetry()
	{
		if (retryTask != null)
			return false;

		retryTask = new ConfigFetchTask(this);
		return true;
	}

	/**
	 * Cancels the retry task if there is one.
	 */
	synchronized final void cancelRetry()
	{
		if (retryTask != null)
		{
			retryTask.cancel();
			retryTask = null;
		}
	}

	final void loadCurrentAd()
	{
		if (currentAd != null)
		{
			currentAd.stop();
			view.removeAllViews();
			currentAd = null;
		}

		// Drops a restart still pending for the replaced adapter, so that adapter can't be started
		// again after the switch.
		if (delayedTask != null)
		{
			handler.removeCallbacks(delayedTask);
			delayedTask = null;
		}

		String[] params = currentEntry.getParams();
		String n = currentEntry.getName().toLowerCase();
		AdAdapter ad = null;

		// Parameters are indexed without checks. ConfigFetchTask only keeps entries with at least
		// requiredParamCount parameters. An unknown name leaves currentAd null, and nothing new is
		// shown.
		if (n.equals("admob"))
			ad = new AdMobAdapter(owner, params[0]);
		else if (n.equals("admaker"))
			ad = new AdMakerAdapter(owner, params[0], params[1], params[2]);
		else if (n.equals("adlantis"))
			ad = new AdlantisAdapter(owner, params[0]);
		else if (n.equals("mediba"))
			ad = new MedibaAdapter(owner, params[0], params[1]);
		else if (n.equals("imobile"))
			ad = new ImobileAdapter(owner, params[0], params[1]);
		else if (n.equals("maad"))
			ad = new MaadAdapter(owner, params[0]);
		else if (n.equals("nend"))
			ad = new NendAdapter(owner, params[0], params[1]);
		else if (n.equals("inmobi"))
			ad = new InMobiAdapter(owner, params[0]);
		else if (n.equals("medibaad"))
			ad = new MedibaOpenxAdapter(owner, params[0]);
		else if (n.equals("amoad"))
			ad = new AmoAdAdapter(owner, params[0]);

		currentAd = ad;
		if (currentAd != null)
		{
			currentAd.setListener(this);
			currentAd.start();
		}
	}

	/**
	 * 広告を表示するビューを取得する。
	 * @return 広告を載せるビュー。
	 */
	public final View getView()
	{
		return view;
	}

	/* (非 Javadoc)
	 * @see jp.maru.android.adynamic.AdListener#onAdFailed(jp.maru.android.adynamic.AdAdapter)
	 */
	@Override
	public final synchronized void onAdFailed(AdAdapter ad)
	{
		if (isCurrentAdClass(ad) && entries.size() > 1 && ++failCount >= 3)
		{
			// 失敗数が３個目；
			// 現在が最後ならば最初に返す、そうでないなら次
			failCount = 0;
			// Example with entries [A, B, C] and current C: on the third failure the index is 2,
			// which equals size-1, so next wraps to 0 and A is loaded.
			int next = entries.indexOf(currentEntry);
			if (next == entries.size() - 1)
				next = 0;
			else
				next++;
			currentEntry = (AdEntry)entries.get(next);
			loadCurrentAd();
		}
		else if (ad.isInterstitial() && delayedTask == null)
		{
			// 再試行させる遅延タスクがなければ追加
			delayedTask = new DelayedStartTask(this, ad);
			// After 15000 ms, the same adapter object is started again.
			handler.postDelayed(delayedTask, 15000);
		}
	}

	/* (非 Javadoc)
	 * @see jp.maru.android.adynamic.AdListener#onAdLoaded(jp.maru.android.adynamic.AdAdapter, android.view.View)
	 */
	@Override
	public final void onAdLoaded(AdAdapter ad, View adView)
	{
		if (!isCurrentAdClass(ad))
			return;
		view.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		view.addView(adView, params);
	}

	public final void destroy()
	{
		// Discards all scheduled fetches. A cancelled Timer rejects new schedules, so resume must
		// not follow destroy.
		timer.cancel();
		if (delayedTask != null)
			handler.removeCallbacks(delayedTask);
		if (currentAd != null)
			currentAd.stop();
	}

	@Override
	public final synchronized void resume()
	{
		started = true;
		// A delay of 0 runs the first fetch at once. If a fetch is already pending, resume only
		// sets started.
		if (armRetry())
			// arm first time update
			timer.schedule(retryTask, 0);
	}

	@Override
	public final void pause()
	{
		started = false;
		cancelRetry();
		if (delayedTask != null)
		{
			handler.removeCallbacks(delayedTask);
			delayedTask = null;
		}
	}
}
