package jp.maru.android.maad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 広告表示のためのView
 */
public class MaAdView extends FrameLayout {
    /**
     * Contruct dynamically
     * @param ctx Context
     */
    public MaAdView(Context ctx) {
        super(ctx);
        this.setup();
    }

    /**
     * Contruct dynamically
     * @param ctx Context
     * @param attrs AttributeSet
     */
    public MaAdView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.setup();
    }

    /**
     * Contruct dynamically
     * @param ctx Context
     * @param attrs AttributeSet
     * @param defStyle int
     */
    public MaAdView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.setup();
    }

    /**
     * Initialize child views
     */
    private void setup() {
        this.adCore = new AdCoreView(this.getContext());
        this.adCore.setListener(new AdListenerForwarder(this));
        this.addView(this.adCore, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Start ad loading
     */
    public final void start() {
        this.adCore.start();
    }

    /**
     * Set media code
     * @param mediaCode String: media code assigned to the app
     */
    public final void setMediaCode(String mediaCode) {
        this.adCore.setMediaCode(mediaCode);
    }

    /**
     * Set listener to be notified of ready/failure
     * @param adlistener AdListener
     */
    public final void setListener(AdListener adlistener) {
        this.listener = adlistener;
    }

    /**
     * Stop ad loading
     */
    public final void stop() {
        this.adCore.stop();
    }

    /**
     * 実際の中身
     */
    private AdCoreView adCore;
    AdListener listener;
}
