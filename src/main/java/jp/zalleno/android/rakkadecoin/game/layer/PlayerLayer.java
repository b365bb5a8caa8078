/*
 * Shows the player as one of four copies of the same figure, each carrying a different umbrella
 * child, with currentPeople pointing at the one in use. startFloating switches to openPeople and
 * startFalling back to floatPeople. onChanged reacts to life: below 30 while open it moves to
 * openSpritePeople and runs swapSpawn, at 10 or more with isFloatPending set it returns to
 * floatPeople, and at 0 while open it moves to closePeople and runs floatSequence. Every switch
 * copies the outgoing sprite's A() into spritePosition first, so the incoming copy appears in the
 * same spot. Swinging, movement and pause act only on currentPeople.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCSprite;

/**
 * プレイヤーキャラクタを表示、制御するクラスです
 *
 */
public class PlayerLayer extends org.cocos2d.layers.a implements CountListener, Pausable, Resumable {

    PlayerEventListener gameListener;

    /**
     * The point handed to b() of the copy that takes over, taken from the outgoing copy's A().
     */
    private org.cocos2d.f.e spritePosition;
    /**
     * Set by startFloating and cleared by startFalling or by the pending return to floatPeople; it
     * gates each branch of onChanged.
     */
    public boolean isPlayerLeftOpen;
    /**
     * Every method here that changes isPlayerLeftOpen sets this to its negation straight
     * afterwards.
     */
    public boolean isNotFloating;
    /**
     * Cleared on each switch; onChanged returns to floatPeople only when this is true and life is
     * at least 10.
     */
    public boolean isFloatPending;
    private CCSprite floatPeople;
    private CCSprite openPeople;
    CCSprite openSpritePeople;
    private CCSprite closePeople;
    private CCSprite currentPeople;
    /**
     * 花びらアニメーション
     */
    CCRepeatForever flapAnimation;
    private CCSequence floatSequence;
    private CCSpawn swapSpawn;
    private CCSequence startSequence;
    private CCSequence pauseSequence;
    private CCRepeatForever rotateLeftForever;
    private CCRepeatForever rotateRightForever;
    /**
     * 点滅アニメーション
     */
    CCRepeatForever blinkForever;
    public boolean isPaused;

    /**
     * 自機の座標
     */
    public static org.cocos2d.f.e playerPosition;

    /**
     * コンストラクタ
     *
     * @param listener プレイヤーイベントを受け取るリスナー
     */
    public PlayerLayer(PlayerEventListener listener) {
        gameListener = listener;
        org.cocos2d.f.g winSize = org.cocos2d.nodes.c.i().k();
        // Horizontally centred and raised MainActivity.scaleHeight(200) above mid-height: a 480 by
        // 800 window gives x 240 and y 400 plus that offset. Being static, the latest constructed
        // layer sets it.
        playerPosition = org.cocos2d.f.e.c(winSize.a / 2, winSize.b / 2 + MainActivity.scaleHeight(200));

        // 人間
        floatPeople = ScaledSprite.createScaled("people_float.png");
        floatPeople.a(0.5f, 1);
        floatPeople.c(playerPosition.a, playerPosition.b);
        // Every later copy takes its starting point from floatPeople's position.
        spritePosition = floatPeople.A();
        a(floatPeople);
        // floatPeople starts as the copy in use, while the three copies below start with d(false).
        currentPeople = floatPeople;

        // 花びら
        // 人間スプライトの矩形領域
        org.cocos2d.f.f rect = currentPeople.y();
        CCSprite flowerPetal = ScaledSprite.createScaled("umbrella_close2.png");
        flowerPetal.a(0.5f, 0);
        // Each umbrella is placed from its owner's A().a and the sum rect.a.b + rect.b.b, and the
        // same pattern repeats for every copy below.
        flowerPetal.b(floatPeople.d(floatPeople.A().a,
                rect.a.b + rect.b.b));
        floatPeople.a(flowerPetal);

        //***********************開いた花びらのスプライト構成***********************
        // 花びらの開いた人間 固定ものプレイヤー
        openPeople = ScaledSprite.createScaled("people_float.png");
        openPeople.a(0.5f, 1);
        openPeople.b(spritePosition);
        openPeople.d(false);
        a(openPeople);

        // 開いた花びら
        rect = openPeople.y();
        flowerPetal = ScaledSprite.createScaled("umbrella_open.png");
        flowerPetal.a(0.5f, 0);
        flowerPetal.b(openPeople.d(openPeople.A().a, rect.a.b + rect.b.b));
        openPeople.a(flowerPetal);

        //********************************************************************

        // 花びらの開いた人間 こちらのスプライトを扱う
        openSpritePeople = ScaledSprite.createScaled("people_float.png");
        openSpritePeople.a(0.5f, 1);
        openSpritePeople.b(spritePosition);
        openSpritePeople.d(false);
        a(openSpritePeople);

        // 花びら
        rect = openSpritePeople.y();
        flowerPetal = ScaledSprite.createScaled("umbrella_open.png");
        flowerPetal.a(0.5f, 0);
        flowerPetal.b(openSpritePeople.d(openSpritePeople.A().a, rect.a.b + rect.b.b));
        openSpritePeople.a(flowerPetal);

        // 汗
        CCSprite sweat = ScaledSprite.createScaled("sweat.png");
        sweat.a(0.5f, 0);
        // The sweat uses the same placement as the open umbrella, shifted by
        // MainActivity.scaleHeight(10).
        sweat.b(openSpritePeople.d(openSpritePeople.A().a, rect.a.b + rect.b.b - MainActivity.scaleHeight(10)));
        openSpritePeople.a(sweat);

        //***********************閉じた花びらのスプライト構成***********************
        // 花びらの閉じた人間
        closePeople = ScaledSprite.createScaled("people_float.png");
        closePeople.a(0.5f, 1);
        closePeople.b(spritePosition);
        closePeople.d(false);
        a(closePeople);

        // 花びら
        rect = closePeople.y();
        flowerPetal = ScaledSprite.createScaled("umbrella_close.png");
        flowerPetal.a(0.5f, 0);
        flowerPetal.b(closePeople.d(closePeople.A().a, rect.a.b + rect.b.b));
        closePeople.a(flowerPetal);

        // アニメーション生成
        org.cocos2d.nodes.a anime = org.cocos2d.nodes.a.a("batabata");
        anime.b("umbrella_open2.png");
        anime.b("umbrella_open.png");
        // Alternates the umbrella_open2 and umbrella_open frames of the "batabata" animation
        // without end.
        flapAnimation = CCRepeatForever.a(CCAnimate.a(anime));

        // リセットアニメーション 
        floatSequence = CCSequence.a(org.cocos2d.actions.instant.b.a(new ResetFlagsAction(this)),
                org.cocos2d.actions.instant.b.a(new PlayerEndAction(this)));

        // スプライト入れ替え
        org.cocos2d.actions.instant.d swapSprite = org.cocos2d.actions.instant.d.g();
        // The two branches run side by side: a 3 second delay ending in NoOpAction, and an
        // immediate SwapSpriteAction, so the whole spawn lasts 3 seconds.
        swapSpawn = CCSpawn.a(CCSequence.a(CCDelayTime.a(3), org.cocos2d.actions.instant.b.a(new NoOpAction(this))),
                CCSequence.a(CCDelayTime.a(0), org.cocos2d.actions.instant.b.a(new SwapSpriteAction(this, swapSprite))));
        swapSpawn.a(swapSpawn.hashCode());
        // 開始アニメーション
        org.cocos2d.actions.instant.c startAnime = org.cocos2d.actions.instant.c.g();
        startSequence = CCSequence.a(org.cocos2d.actions.instant.b.a(new PlayerStartAction(this, startAnime)));

        //　一時停止アニメーション
        pauseSequence = CCSequence.a(org.cocos2d.actions.instant.b.a(new PlayerPauseAction(this)));

        // 回転アニメーション
        float rotateWidth = 20;
        CCRotateBy rotateLeft = CCRotateBy.a(-rotateWidth);
        // Each repeat pairs a 20 degree CCRotateBy with its g() action, left and right differing
        // only in sign.
        rotateLeftForever = CCRepeatForever.a(CCSequence.a(rotateLeft, rotateLeft.g()));
        CCRotateBy rotateRight = CCRotateBy.a(rotateWidth);
        rotateRightForever = CCRepeatForever.a(CCSequence.a(rotateRight, rotateRight.g()));

        // 点滅アニメーション
        blinkForever = CCRepeatForever.a(CCBlink.a(0.5f, 1));

    }

    /**
     * Each stop also resets the rotation of all four copies, so this leaves every copy at 0
     * degrees.
     */
    private void stopSwing() {
        stopRotationLeft();
        stopRotationRight();
    }

    /**
     * インターフェース　キャラクターを制御する
     */
    @Override
    public final void onChanged(int life) {

        // The switch to openSpritePeople is guarded by openSpritePeople.D(), so falling life
        // values while open do not repeat it. For life 0 while open this block runs first, the
        // block at life == 0 then moves on to closePeople, and currentPeople ends as closePeople.
        if (30 > life && isPlayerLeftOpen) {
            if (!openSpritePeople.D()) {
                CCActionManager.a().a(startSequence);

                // The handled copy takes over at the fixed open copy's coordinates, and openPeople
                // is then hidden with d(false).
                spritePosition.b(openPeople.A().a, openPeople.A().b);
                openSpritePeople.b(spritePosition);
                openSpritePeople.d(true);
                currentPeople = openSpritePeople;
                openPeople.d(false);
                openSpritePeople.a(swapSpawn);
            }
        }

        // ライフ10～達してpeopleスプライトに切り替え
        if (life >=10) {
            if (isFloatPending) {
                // The position is read before currentPeople is reassigned, so floatPeople appears
                // where the outgoing copy was.
                spritePosition = currentPeople.A();
                floatPeople.b(spritePosition);

                floatPeople.d(true);
                currentPeople = floatPeople;

                CCActionManager.a().a(openPeople);
                openPeople.d(false);

                CCActionManager.a().a(openSpritePeople);
                openSpritePeople.d(false);

                // 花びらのアニメーション停止
                openSpritePeople.H().get(0);
                CCActionManager.a().a(flapAnimation);
                openSpritePeople.H().get(1);
                CCActionManager.a().a(blinkForever);

                CCActionManager.a().a(closePeople);
                closePeople.d(false);

                isPlayerLeftOpen = false;
                isNotFloating = !isPlayerLeftOpen;
                isFloatPending = false;

            }
        }
        // floatSequence runs ResetFlagsAction and then PlayerEndAction on floatPeople after the
        // switch to closePeople.
        if (life == 0) {
            if (isPlayerLeftOpen) {
                if (isPlayerLeftOpen) {
                    if (isPlayerLeftOpen) {
                        spritePosition = currentPeople.A();
                        closePeople.b(spritePosition);

                        closePeople.d(true);
                        currentPeople = closePeople;

                        CCActionManager.a().a(floatPeople);
                        floatPeople.d(false);

                        CCActionManager.a().a(openPeople);
                        openPeople.d(false);

                        CCActionManager.a().a(openSpritePeople);
                        openSpritePeople.d(false);

                        // 花びらのアニメーション停止
                        openSpritePeople.H().get(0);
                        CCActionManager.a().a(flapAnimation);
                        openSpritePeople.H().get(1);
                        CCActionManager.a().a(blinkForever);

                        floatPeople.a(floatSequence);
                    }
                }
            }
        }
    }

    /**
     * ポーズ
     */
    @Override
    public final void pause() {
        // Only the copy in use receives O(), and the other copies are left as they are.
        currentPeople.O();
    }

    /**
     * ポーズ解除
     */
    @Override
    public final void resume() {
        currentPeople.N();
    }

    /**
     * 浮遊開始
     */
    public final void startFloating() {

        // When already open, nothing changes, so repeated calls do not restart startSequence.
        if (!isPlayerLeftOpen) {
            org.cocos2d.f.e point = org.cocos2d.f.e.c(
                    currentPeople.A().a,
                    currentPeople.A().b);

            floatPeople.d(false);
            CCActionManager.a().a(floatPeople);
            openPeople.d(false);
            CCActionManager.a().a(openPeople);
            openSpritePeople.d(false);
            CCActionManager.a().a(openSpritePeople);
            closePeople.d(false);
            CCActionManager.a().a(closePeople);

            floatPeople.d(false);
            closePeople.d(false);
            openPeople.d(true);
            // Read before currentPeople moves to openPeople, so the open copy takes the previous
            // copy's position.
            spritePosition = currentPeople.A();
            openPeople.b(spritePosition);
            currentPeople = openPeople;

            isPlayerLeftOpen = true;
            isNotFloating = !isPlayerLeftOpen;
            isFloatPending = false;
            openPeople.a(startSequence);
        }
    }

    /**
     * 浮遊終了
     */
    public final void startFalling() {
        // The mirror of startFloating: it only acts while open, returns to floatPeople at the same
        // spot and runs pauseSequence (PlayerPauseAction).
        if (isPlayerLeftOpen) {
            spritePosition = currentPeople.A();
            floatPeople.b(spritePosition);

            floatPeople.d(true);
            currentPeople = floatPeople;

            CCActionManager.a().a(openPeople);
            openPeople.d(false);

            CCActionManager.a().a(openSpritePeople);
            openSpritePeople.d(false);

            // 花びらのアニメーション停止
            openSpritePeople.H().get(0);
            CCActionManager.a().a(flapAnimation);
            openSpritePeople.H().get(1);
            CCActionManager.a().a(blinkForever);

            CCActionManager.a().a(closePeople);
            closePeople.d(false);

            isPlayerLeftOpen = false;
            isNotFloating = !isPlayerLeftOpen;
            isFloatPending = false;
            floatPeople.a(pauseSequence);
        }
    }

    /**
     * プレイヤーキャラクタを取得する
     */
    public final CCSprite getCurrentSprite() {
        return currentPeople;
    }

    /**
     * プレイヤーキャラクタのサイズを取得する
     */
    public final org.cocos2d.f.g getCurrentGrid() {
        return currentPeople.v();
    }

    /**
     * プレイヤーキャラクタの位置を取得する
     */
    public final org.cocos2d.f.e getCurrentPosition() {
        return currentPeople.A();
    }

    /**
     * 左側に傾く
     */
    public final void swingLeft() {
        // stopSwing resets all rotations before the new repeat starts on currentPeople.
        stopSwing();
        currentPeople.a(rotateLeftForever);
    }

    /**
     * 右側に傾く
     */
    public final void swingRight() {
        stopSwing();
        currentPeople.a(rotateRightForever);
    }

    /**
     * 左回転の停止
     */
    public final void stopRotationLeft() {

        // humanの角度を初期化 
        floatPeople.setRotation(0);
        openPeople.setRotation(0);
        openSpritePeople.setRotation(0);
        closePeople.setRotation(0);
        CCActionManager.a().a(rotateLeftForever);
        CCActionManager.a().a(rotateLeftForever);
        CCActionManager.a().a(rotateLeftForever);
        CCActionManager.a().a(rotateLeftForever);

    }

    /**
     * プレイヤーのX座標を変更します
     *
     * @param deltaX シフト量
     */
    public void moveSpriteX(float deltaX) {
        // Only the copy in use moves, and other copies pick up this position at the next switch
        // through spritePosition.
        currentPeople.c(
                currentPeople.A().a + deltaX,
                currentPeople.A().b
        );
    }

    /**
     * 右回転の停止
     */
    public final void stopRotationRight() {
        floatPeople.setRotation(0);
        openPeople.setRotation(0);
        openSpritePeople.setRotation(0);
        closePeople.setRotation(0);
        CCActionManager.a().a(rotateRightForever);
        CCActionManager.a().a(rotateRightForever);
        CCActionManager.a().a(rotateRightForever);
        CCActionManager.a().a(rotateRightForever);
    }
}
