/*
 * A ScrollSegment that swaps registered obstacle groups for coins and later turns the untouched
 * ones back. Other code fills groupsById. respawn then places a coin from
 * Coin.obtain(coinTemplate) at each obstacle's A() position, detaches the obstacle, and records
 * the class, group id and position in four maps keyed by the coin. While
 * ObstacleLayer.superCoinActive holds, onHit notes the group id of each replaced coin that is hit.
 * restore rebuilds obstacles for groups never hit, detaches every replaced coin and clears all
 * records; reset clears the records alone.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * 障害物のリコール用レイヤー。
 */
public final class ObstacleRecallLayer extends ScrollSegment implements ObstacleHitListener {
    /**
     * Raised by one in ObstacleUpdater.update each time it spawns into this segment; this class
     * never reads it.
     */
    public int timesSpawned;

    private HashMap typeByNode = new HashMap();
    private HashMap xByNode = new HashMap();
    private HashMap yByNode = new HashMap();

    /**
     * Holds the group id rather than a per-coin id, so one hit marks the whole group: restore then
     * keeps every coin of that group from turning back.
     */
    private HashMap idByNode = new HashMap();

    /**
     * Keys must be Long group IDs and values ArrayLists of Obstacle, since respawn casts both.
     * respawn empties it once the groups are coins.
     */
    public HashMap groupsById = new HashMap();

    /**
     * The same group id can be added more than once; restore only asks whether it is present.
     */
    private ArrayList hitIds = new ArrayList();
    /**
     * Scratch list reused by restore, so the loop there walks a copy while it adds and detaches
     * children.
     */
    private ArrayList children = new ArrayList();

    /**
     * Added as a child in the constructor and passed to Coin.obtain for every replacement coin.
     */
    public org.cocos2d.nodes.l coinTemplate = org.cocos2d.nodes.l.a("coin_1.png", 50);

    public ObstacleRecallLayer(org.cocos2d.f.g size) {
        super(size);
        a(coinTemplate);
    }

    @Override
    public void onHit(CCSprite player, Obstacle obstacle) {
        // A hit counts only while superCoinActive is set and the coin has an entry in typeByNode,
        // that is, it came from respawn and has not yet been restored or reset.
        if (ObstacleLayer.superCoinActive) {
            if (obstacle instanceof Coin) {
                // 置き換えたコインの場合、ヒットした ID を記録する
                Coin coin = (Coin) obstacle;
                Class clz = (Class) typeByNode.get(coin);
                if (clz != null) {
                    long id = ((Long) idByNode.get(coin)).longValue();
                    hitIds.add(new Long(id));
                }
            }
        }
    }

    /**
     * 復帰用の情報をクリアする。
     */
    public void reset() {
        // Drops the records but leaves the replacement coins attached; restore then no longer
        // recognises them, so they stay coins.
        typeByNode.clear();
        xByNode.clear();
        yByNode.clear();
        idByNode.clear();
        hitIds.clear();
    }

    /**
     * 登録されたグループ内の障害物を「コイン」に置き換える。
     */
    public void respawn() {
        // グループの ID ごとに処理する
        Set keys = groupsById.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            long id = ((Long) it.next()).longValue();
            ArrayList group = (ArrayList) groupsById.get(new Long(id));

            // グループ内のオブジェクトを全て「コイン」に置き換える
            for (int i = 0, n = group.size(); i < n; i++) {
                Obstacle obstacle = (Obstacle) group.get(i);

                // 障害物と同じ位置にコインを配置する
                Coin coin = Coin.obtain(coinTemplate);
                // The coin's position is read from the obstacle before it is detached; the same
                // A() values are stored below so restore can rebuild at that spot.
                coin.c(obstacle.A().a, obstacle.A().b);
                a(coin);

                // 障害物を取り除く
                a(obstacle, false);

                // 復帰用情報に登録する
                typeByNode.put(coin, obstacle.getClass());
                // 識別用 ID
                idByNode.put(coin, new Long(id));
                xByNode.put(coin, new Float(obstacle.A().a));
                yByNode.put(coin, new Float(obstacle.A().b));
            }
        }
        // 置き換え済みのグループは再び置き換えない
        groupsById.clear();
    }

    /**
     * コインに置き換えた障害物を元に戻す。
     */
    public void restore() {
        // 子ノードを取得
        List list = H();
        // If H() returns null, nothing happens, including the clearing at the end, so all records
        // survive until the next call.
        if (list != null) {
            children.clear();
            // The loop walks this copy, so the adds and detaches inside it cannot change the list
            // being walked.
            children.addAll(list);
            for (int i = 0, n = children.size(); i < n; i++) {
                CCNode child = (CCNode) children.get(i);
                if (child instanceof Coin && typeByNode.containsKey(child)) {
                    // コインの場合、障害物に戻す
                    Coin coin = (Coin) child;
                    // The finally block drops the coin and its four records even if createObstacle
                    // or an unboxing throws; the exception still propagates afterwards.
                    try {
                        if (hitIds.contains(idByNode.get(coin))) {
                            // ヒット済みのコインは障害物に戻さない
                        } else {
                            // 未使用コインは障害物に戻す
                            Class clz = (Class) typeByNode.get(coin);
                            // A fresh obstacle of the recorded class is built rather than reusing
                            // the one detached in respawn, and it is placed at the stored x and y.
                            Obstacle obstacle = ObstacleManager.createObstacle(this, clz);
                            obstacle.c(((Float) xByNode.get(coin)).floatValue(), ((Float) yByNode.get(coin)).floatValue());
                            a(obstacle);
                        }
                    } finally {
                        // 復帰パターンに関わらずコインは不要
                        a(coin, false);
                        typeByNode.remove(coin);
                        idByNode.remove(coin);
                        xByNode.remove(coin);
                        yByNode.remove(coin);
                    }
                }
            }

            // This final clear also drops records for replaced coins that were no longer among the
            // children, along with all hit ids.
            children.clear();
            typeByNode.clear();
            idByNode.clear();
            xByNode.clear();
            yByNode.clear();
            hitIds.clear();
        }
    }
}
