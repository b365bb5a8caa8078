package jp.zalleno.android.rakkadecoin.game.layer;

/**
 * Called with one segment at a time; ObstacleUpdater expects ObstacleRecallLayer.
 */
public interface SegmentUpdater {
    /**
     * セグメントの更新を要求します。
     * 
     * @param segment セグメント
     */
    void update(ScrollSegment segment);
}
