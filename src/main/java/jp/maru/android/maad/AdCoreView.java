/*
 * Hosts the ad views and drives the fetch cycle. start, or the window becoming visible, schedules
 * an AdFetchTask on a Timer, and that task reschedules itself while active is true. Results come
 * back through the Handler created here. As an AdViewListener it gets image load results and
 * passes outcomes to the caller's AdListener. Helper classes read and write the package-visible
 * fields directly. refreshTask marks a pending fetch and is checked and cleared under this
 * object's lock.
 */
package jp.maru.android.maad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import android.os.Handler;

/**
 * 広告表示の中心部分
 */
public final class AdCoreView extends FrameLayout implements AdViewListener {
    /**
     * Initializes child views
     * @param ctx Context
     */
    public AdCoreView(Context ctx) {
        super(ctx);
        // The Handler binds to the thread running this constructor, so construction must happen on
        // the UI thread for posted view updates to be valid.
        this.handler = new Handler();
        this.timer = new Timer("MaAdCoreViewTimer");
        // Starts at the same 12-second floor that AdContentUpdater enforces on server values.
        this.refreshSeconds = 12;
        this.active = true;
        this.setOnClickListener(new AdClickListener(this));
    }

    /**
     * 広告部分表示更新を適切な時間だけ遅らせて行うようスケジュールする
     * @param delayMsec int: 広告部分表示更新を遅らせる時間（ミリ秒）
     */
    void scheduleRefresh(int delayMsec) {
        // A new task is made each time because a TimerTask can be scheduled only once.
        this.refreshTask = new AdFetchTask(this);
        // After stop the timer is null, so nothing is scheduled.
        if (null != this.timer) {
            this.timer.schedule(this.refreshTask, delayMsec);
        }
    }

    /**
     * 状態を復帰し、未表示（予約分を含む）の広告が無ければ
     * 即時広告取得と表示がトリガーされる
     */
    private synchronized void resume() {
        // Acts only on a change from inactive to active; a non-null refreshTask means a fetch is
        // already queued, so no second one is added.
        if (!this.active) {
            this.active = true;
            if (null == this.refreshTask) {
                this.scheduleRefresh(0);
            }
        }
    }

    /**
     * 状態を停止に設定し、スケジュールが残っていればキャンセルし、
     * スケジューリングスレッドを開放する
     */
    public final void stop() {
        // Clearing active first makes a task already running skip its reschedule. Timer.cancel
        // cannot be undone and the field is dropped, so later scheduleRefresh calls do nothing.
        this.active = false;
        if (null != this.imageAd) {
            this.imageAd.cancel();
        }
        if (null != this.iconAd) {
            this.iconAd.cancel();
        }
        if (null != this.refreshTask) {
            this.refreshTask.cancel();
        }
        if (null != this.timer) {
            this.timer.cancel();
        }
        this.timer = null;
    }

    /**
     * setter(1 for each)
     * @param mcode String: media code assigned to the app
     */
    public final void setMediaCode(String mcode) {
        this.mediaCode = mcode;
    }

    /**
     * 画像広告読み込みの完了を通知する
     * @param ima 読み込み済の画像広告
     */
    @Override
    public final void onImageReady(final ImageAdView ima) {
        // Image downloads finish on their own thread, so attaching the view is posted to the
        // handler.
        this.handler.post(new ImageAdAttacher(this, ima));
    }

    /**
     * 広告の準備ができた/できなかったを通知するリスナをセットする
     * @param adlistener AdListener
     */
    public final void setListener(AdListener adlistener) {
        this.listener = adlistener;
    }

    /**
     * 広告表示を開始する
     */
    public final synchronized void start() {
        if (null == this.mediaCode) {
            throw new RuntimeException("mid is null");
        }
        // A repeated start while a fetch is pending does not queue another.
        if (null == this.refreshTask) {
            this.scheduleRefresh(0);
        }
    }

    /**
     * 画像広告の読み込み失敗を通知する
     */
    @Override
    public final void onLoadFailed() {
        this.handler.post(new AdNoFillNotifier(this));
    }

    /**
     * 画面の表示状態が変わった場合（=画面が消えた、もしくは再び見えるようになった）
     * に対応して広告取得スレッドの動作停止、再開を行う
     * @param visbility int: 画面の状態を示すコード
     */
    @Override
    protected final void onWindowVisibilityChanged(int visbility) {
        super.onWindowVisibilityChanged(visbility);
        // VISIBLE resumes fetching. GONE and INVISIBLE only clear active, so a pending task still
        // runs once but does not schedule the next.
        switch (visbility) {
        case View.VISIBLE:
            this.resume();
            break;
        case View.GONE:
        case View.INVISIBLE:
            this.active = false;
            break;
        default:
            break;
        }
    }

    /**
     * ハンドラ
     */
    Handler handler;

    /**
     * 設定値たち
     */
    String mediaCode;

    /**
     * スケジューラ
     */
    private Timer timer;

    /**
     * 画像広告を貼り付ける先
     */
    ImageAdView imageAd;

    /**
     * リンク先
     */
    String clickUrl;

    /**
     * 計測用 readyになったことを呼び出し先に伝えるためのリスナ
     */
    AdListener listener;

    /**
     * 広告更新タスク
     */
    TimerTask refreshTask;

    /**
     * テキスト広告表示領域
     */
    TextAdView textAd;

    /**
     * アイコン画像広告
     */
    ImageAdView iconAd;

    /**
     * 広告取得間隔
     */
    int refreshSeconds;

    /**
     * 広告スケジューラ動作状態
     */
    boolean active;
}
