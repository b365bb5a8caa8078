/*
 * Scrolls its child ScrollSegments upward on each update and recycles any segment that rises past
 * getScrollBottom by moving it below another segment. The update that recycles a segment reports
 * it to scrollListener and skips movement. Subclasses supply the bottom line and two speed values,
 * and speed acts as a divisor, so a smaller value scrolls faster. A speed must be chosen with
 * setFastSpeed or setSlowSpeed before startScroll, since a speed of 0 makes update do nothing.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;

/**
 * 縦スクロールするレイヤーです
 *
 */
abstract public class VerticalScrollLayer extends org.cocos2d.layers.a implements UpdateCallback {

    /**
     * スクロールリスナ
     */
    SegmentUpdater scrollListener;
    /**
     * スクロール中かどうか
     */
    private boolean isScrolling;
    /**
     * スクロールの速度
     */
    private float scrollSpeed;

    /**
     * コンストラクタ
     */
    public VerticalScrollLayer() {
    }

    /**
     * スクロール速度
     */
    abstract protected float getFastSpeed();

    /**
     * スクロール速度
     */
    abstract protected float getSlowSpeed();

    /**
     * セグメントを下へ回す基準のY座標
     */
    abstract protected float getScrollBottom();

    /**
     * 速いスピードに設定する
     */
    public final void setFastSpeed() {
        scrollSpeed = getFastSpeed();
    }

    /**
     * 通常のスピードに設定する
     */
    public final void setSlowSpeed() {
        scrollSpeed = getSlowSpeed();
    }

    /**
     * スクロール開始
     */
    public final void startScroll() {
        // Uses whatever speed was last set, which is 0 until setFastSpeed or setSlowSpeed runs.
        scrollStart(scrollSpeed);

    }

    /**
     * スクロール終了
     */
    public final void stopScroll() {
        CCScheduler.a().a(this);
        // update checks this flag as well as the speed, so movement stops even if the scheduler
        // still calls update.
        isScrolling = false;
    }

    /**
     * スクロールをはじめる
     *
     * @param speed スクロール速度
     */
    public void scrollStart(float speed) {
        scrollSpeed = speed;
        L();

        isScrolling = true;
    }

    @Override
    public void update(float dt) {
        // Every child is cast to ScrollSegment, so the layer must hold only segments.
        if (scrollSpeed != 0 && isScrolling) {
            List segList = H();
            int segLen = segList.size();
            // 位置の切り替えフラグ
            ScrollSegment selectedNext = null;
            for (int i = 0; i < segLen; i++) {
                ScrollSegment seg = (ScrollSegment) segList.get(i);
                org.cocos2d.f.e op = seg.A();
                org.cocos2d.f.g sz = seg.size;

                // The first segment wraps below the last one, and the others wrap below their
                // predecessor. For example, at 820, 20 and -780 with a bottom of 800, the first
                // moves to -780 - 800 = -1580.
                if (i == 0) {
                    // 現在の要素
                    if (op.b > getScrollBottom()) {
                        ScrollSegment prev = (ScrollSegment) segList.get(segLen - 1);
                        // 最後の要素の下側に移動、切り替えフラグをたてる
                        seg.c(op.a, prev.A().b - sz.b);
                        selectedNext = seg;
                    }
                } else {
                    // それ以外の要素
                    if (op.b > getScrollBottom()) {
                        ScrollSegment prev = (ScrollSegment) segList.get(i - 1);
                        // 直前の要素の下側に移動、切り替えフラグをたてる
                        seg.c(op.a, prev.A().b - sz.b);
                        selectedNext = seg;
                    }
                }
                // At most one segment is recycled per update, and that update moves nothing.
                if (selectedNext != null) {
                    if (scrollListener != null) {
                        scrollListener.update(selectedNext);
                    }
                    return;
                }
            }
            //　座標の移動
            float minTime = Math.min(1 / 16f, dt);
            // The distance is height * minTime / speed. With height 800 and dt 1/60, a speed of 16
            // moves about 0.83 per update and a speed of 2 moves about 6.67. A long frame is
            // capped at 1/16 s, so at speed 16 it moves 3.125.
            float stepCount = scrollSpeed / minTime;
            float movedPoint =
                    org.cocos2d.nodes.c.i().k().b / stepCount;

            // A dt of 0 makes stepCount infinite and movedPoint 0, so nothing moves.
            if (movedPoint != 0) {
                int len = segList.size();
                for (int j = 0; j < len; j++) {
                    ScrollSegment seg2 = (ScrollSegment) segList.get(j);
                    org.cocos2d.f.e op2 = seg2.A();
                    // Adding to y moves every segment upward until one passes getScrollBottom.
                    seg2.c(op2.a, op2.b + movedPoint);
                }
            }
        }

    }
}
