/*
 * Adds one static ridge to the coin world for each full hundred coins counted. The constructor
 * registers a false flag under 100, 200 and so on, up to the number of whole hundreds in the coin
 * total. updateMilestones, called by MainLayer.update on every frame, looks up the flag for the
 * current hundred, builds that ridge once and then sets the flag to true. It reads
 * MainLayer.floorY and MainLayer.physicsScale, so MainLayer.a() must have set the scale first.
 */
package jp.zalleno.android.rakkadecoin.result;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.HashMap;

import jp.zalleno.android.rakkadecoin.MainActivity;

import org.cocos2d.f.g;

/**
 * マイルストーントラッカー
 */
final class MilestoneTracker {

    // マイルストーンの表示間隔
    private static final float milestoneSpacing = MainActivity.scaleHeight(25f);

    // マイルストーンが設定されたかのフラグ
    HashMap milestoneReached;

    // コインの最大排出枚数
    private int maxCoins;

    /**
     * コンストラクタ
     *
     * @param countCoins コインの数
     */
    public MilestoneTracker(int countCoins) {

        maxCoins = countCoins;

        // Integer division drops the remainder: 250 coins give 2 flags (100 and 200), and 99 or
        // fewer give an empty map.
        int maxMilestones = maxCoins / 100;
        milestoneReached =
                new HashMap(maxMilestones);
        for (int i = 0; i < maxMilestones; i++) {
            // 初期的に全て偽のフラグを登録しておく。
            milestoneReached.put(
                    (i + 1) * 100, false);
        }
    }

    /**
     * マイルストーンの当たり判定を更新
     *
     * @param world     物理ワールドクラス
     * @param coinCount コインの数
     */
    public void updateMilestones(World world, int coinCount) {

        // coinCount 0 to 99 gives 0, 100 to 199 gives 1, and so on. Only the current hundred is
        // checked, so if the count jumps past a whole hundred between two frames (95 to 205, say),
        // the ridge for 100 is never built.
        int hundredsReached =
                (int) Math.floor(coinCount / 100f);

        // マイルストーンの登録
        if (hundredsReached != 0) {
            // coinCount is clamped to totalCoins, so hundredsReached never exceeds the milestone
            // count and the key is always present; a missing key would fail on unboxing. Each
            // milestone is built once, then flagged true.
            if (!(Boolean) milestoneReached
                    .get(hundredsReached * 100)) {

                // Y座標を計算
                float scaledY;
                // Peak height: for hundredsReached 2 it is floorY plus three spacings in pixels,
                // divided by physicsScale into world units, and each later hundred peaks one
                // spacing higher. If the result is not positive, nothing is built and the flag
                // stays false, so the check repeats on later frames.
                scaledY =
                        (MainLayer.floorY
                                + (milestoneSpacing * (hundredsReached + 1)))
                                / MainLayer.physicsScale;

                // Y座標が0以下の場合はなにもしない
                if (scaledY > 0) {

                    // 画面のサイズを取得しておく
                    g screenSize = org.cocos2d.nodes.c
                            .i().k();

                    // マイルストーン当たり判定を作る
                    BodyDef groundBodyDef =
                            new BodyDef();
                    // Each milestone gets its own static body at the origin, so its edge points
                    // are absolute world coordinates.
                    groundBodyDef.position.set(0,
                            0);

                    // 地面を表すオブジェクトの作成
                    Body groundBody =
                            world.createBody(groundBodyDef);

                    // 地面を作る。x軸で指定するので縮尺に注意
                    Vector2 from = new Vector2(0,
                            MainLayer.floorY
                                    / MainLayer.physicsScale);
                    Vector2 to = new Vector2(screenSize.a
                            / MainLayer.physicsScale,

                            MainLayer.floorY
                                    / MainLayer.physicsScale);
                    Vector2 milestoneFrom = new Vector2(
                            (screenSize.a / 2f)
                                    / MainLayer.physicsScale,
                            scaledY);
                    Vector2 milestoneTo = new Vector2((screenSize.a / 2f)
                            / MainLayer.physicsScale,
                            scaledY);

                    // マイルストーン当たり判定作成
                    {
                        EdgeShape groundBox = new EdgeShape();
                        groundBox.set(milestoneFrom, milestoneTo);

                        // 物理エンジンに追加
                        groundBody.createFixture(groundBox, 0);
                        groundBox.dispose();
                    }

                    // 左側の当たり判定を作成
                    {
                        // The two side edges run from each floor end up to the centre point at
                        // scaledY, forming a shallow roof over the floor.
                        EdgeShape groundBox = new EdgeShape();
                        groundBox.set(from, milestoneFrom);

                        // 物理エンジンに追加
                        groundBody.createFixture(groundBox, 0);
                        groundBox.dispose();
                    }

                    // 右側の当たり判定を作成
                    {
                        EdgeShape groundBox = new EdgeShape();
                        groundBox.set(milestoneTo, to);

                        // 物理エンジンに追加
                        groundBody.createFixture(groundBox, 0);
                        groundBox.dispose();
                    }

                    // スリープを許可する
                    groundBody.setSleepingAllowed(true);

                    // マイルストーンを設定できたので、その旨登録
                    milestoneReached.put(
                            hundredsReached * 100, true);
                }
            }
        }
    }
}
