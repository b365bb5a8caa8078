/*
 * Per-segment update step driven by ObstacleLayer state. It calls e(true) on the segment, then,
 * when layer.spawnEnabled is set, counts the spawn in timesSpawned and has
 * ObstacleManager.spawnLevel fill the segment using layer.spawnCount.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;

final class ObstacleUpdater implements SegmentUpdater {
    final ObstacleLayer layer;

    ObstacleUpdater(ObstacleLayer layer) {
        this.layer = layer;
    }

    @Override
    public void update(ScrollSegment segment) {
        segment.e(true);

        if (layer.spawnEnabled) {
            // The cast requires every segment passed in to be an ObstacleRecallLayer; a plain
            // ScrollSegment throws ClassCastException here.
            ObstacleRecallLayer recallLayer = ((ObstacleRecallLayer) segment);
            recallLayer.timesSpawned++;
            // セグメントに障害物を配置する
            ObstacleManager.spawnLevel(recallLayer, layer.spawnCount);
        }

        // While superCoinActive holds, registered groups are turned into coins on every update.
        if (ObstacleLayer.superCoinActive) {
            ((ObstacleRecallLayer) segment).respawn();
        }
    }
}
