/*
 * Builds every child layer of a run, wires them to each other and to itself, then drives play.
 * buildScene runs once, from a() or b() according to buildOnEnter; b() then starts scrolling and
 * the ready, go and start callback chain that reveals the player and controls. Each update moves
 * the player by the controller's touch offset, checks collisions, whose hits reach onHit through
 * the listener registered in buildScene, and raises the level from the coin count. Helper
 * callbacks keep a reference to this layer and read or write its package fields, such as paused
 * and soundMuted. A GameOverObstacle hit freezes the run and, 3 seconds later, runs
 * ResultTransitionAction.
 */
package jp.zalleno.android.rakkadecoin.game;

import android.view.KeyEvent;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.R;
import jp.zalleno.android.rakkadecoin.game.controller.ControllerLayer;
import jp.zalleno.android.rakkadecoin.game.layer.BackgroundScrollLayer;
import jp.zalleno.android.rakkadecoin.game.layer.ClearCountLayer;
import jp.zalleno.android.rakkadecoin.game.layer.CoinCountLayer;
import jp.zalleno.android.rakkadecoin.game.layer.CountDisplay;
import jp.zalleno.android.rakkadecoin.game.layer.LifeLayer;
import jp.zalleno.android.rakkadecoin.game.layer.ObstacleHitListener;
import jp.zalleno.android.rakkadecoin.game.layer.ObstacleLayer;
import jp.zalleno.android.rakkadecoin.game.layer.PauseLayer;
import jp.zalleno.android.rakkadecoin.game.layer.Pausable;
import jp.zalleno.android.rakkadecoin.game.layer.PlayerLayer;
import jp.zalleno.android.rakkadecoin.game.layer.Resumable;
import jp.zalleno.android.rakkadecoin.game.layer.WallScrollLayer;
import jp.zalleno.android.rakkadecoin.game.obstacle.ObstacleManager;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.FlashObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.GameOverObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.title.TitleScene;
import jp.zalleno.android.rakkadecoin.wrp.CCMenuWrp;
import jp.zalleno.android.rakkadecoin.wrp.CCTimerWrp;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.l;
import org.cocos2d.nodes.m;

class MainLayer extends org.cocos2d.layers.a implements ObstacleHitListener, CountDisplay, Resumable, Pausable, UpdateCallback {
    /**
     * Per-direction gates for moves in update(). Both start false, so the first update never moves
     * the player; after that they are true except in the frame that follows a LedgeObstacle hit.
     */
    private boolean canMoveLeft;
    private boolean canMoveRight;
    CCColorLayer flashLayer;
    CCSprite goSprite;
    CCTimerWrp timer;
    ControllerLayer controllerLayer;
    private CCSequence gameOverAction;
    CCSprite levelUpSprite;
    /**
     * Starts at 1, only rises, by one per update call, and stops at 10. buildScene hands its value
     * at build time to setSpawnCount.
     */
    int level = 1;
    private CCSequence levelUpAction;
    volatile org.cocos2d.layers.b resultScene;
    /**
     * While true, the coin, flash and umbrella sounds are skipped here and in the callbacks; the
     * game-over and level-up sounds ignore it. update() sets it on level-up, and the timer
     * callback and c_() clear it.
     */
    boolean soundMuted;
    BackgroundScrollLayer backgroundLayer;
    WallScrollLayer wallLayer;
    ObstacleLayer obstacleLayer;
    PlayerLayer playerLayer;
    private ClearCountLayer clearCountLayer;
    CCMenuWrp pauseMenu;
    CCSprite readySprite;
    private l coinNode;
    CoinCountLayer coinCountLayer;
    private PauseLayer pauseLayer;
    private org.cocos2d.particlesystem.g starEmitter;
    LifeLayer lifeLayer;
    /**
     * Set only by pause() and resume(); update() and LeftTouchListener do nothing while it is
     * true. It is separate from playerLayer.isPaused, which onHit sets on game over.
     */
    boolean paused;
    /**
     * True builds the scene in a(); false builds it in b(), after the sound resources are handed
     * to the engine.
     */
    private boolean buildOnEnter;

    public MainLayer(boolean buildOnEnter) {
        this.buildOnEnter = buildOnEnter;
    }

    /**
     * Creates and wires every child and the reusable actions, reading the window size once for
     * layout. It must run once before the rest of b(), since startScroll and the ready shout
     * dereference fields set here.
     */
    private void buildScene() {
        org.cocos2d.f.g winSize = org.cocos2d.nodes.c.i().k();
        backgroundLayer = new BackgroundScrollLayer();
        backgroundLayer.a(0.0f, 0.0f);
        backgroundLayer.c(0.0f, 0.0f);
        backgroundLayer.setFastSpeed();
        a(backgroundLayer);
        wallLayer = new WallScrollLayer();
        wallLayer.a(0.0f, 0.0f);
        wallLayer.c(0.0f, 0.0f);
        wallLayer.setFastSpeed();
        a(wallLayer);
        obstacleLayer = new ObstacleLayer();
        obstacleLayer.a(0.0f, 0.0f);
        obstacleLayer.c(0.0f, 0.0f);
        obstacleLayer.setSpawnCount(this.level);
        obstacleLayer.setFastSpeed();
        a(obstacleLayer);
        // Both this layer and coinCountLayer hear every obstacle hit.
        obstacleLayer.addHitListener(this);
        coinNode = l.a("coin_1.png", 50);
        a(coinNode);
        // The handler holds this layer so that player events can change scroll speeds and lives.
        playerLayer = new PlayerLayer(new PlayerStateHandler(this));
        playerLayer.d(false);
        a(playerLayer);
        controllerLayer = new ControllerLayer();
        controllerLayer.d(false);
        controllerLayer.setLeftListener(new LeftTouchListener(this));
        controllerLayer.setRightListener(new RightTouchListener(this));
        controllerLayer.setCircleListener(new UmbrellaTouchListener(this));
        a(controllerLayer);
        coinCountLayer = new CoinCountLayer();
        a(coinCountLayer);
        obstacleLayer.addHitListener(coinCountLayer);
        this.levelUpSprite = ScaledSprite.createScaled("shout_difficulty_up.png");
        this.levelUpSprite.a(0.5f, 0.5f);
        this.levelUpSprite.c(winSize.a / 2.0f, winSize.b / 2.0f);
        // Blinks 5 times over 1 s, fades for 0.25 s, then runs LevelUpCallback. Built once and
        // reused on every level-up.
        this.levelUpAction = CCSequence.a(CCBlink.a(1.0f, 5), CCFadeOut.a(0.25f), org.cocos2d.actions.instant.b.a(new LevelUpCallback(this)));
        // Once it fires, the timer turns sound effects back on and stops itself.
        timer = new CCTimerWrp(this, new UpdateCallback() {
            @Override
            public void update(float delta) {
                soundMuted = false;
                timer.pause();
                timer.reset();
            }
        });
        // It stays paused until a level-up in update() resumes it, and its own callback pauses and
        // resets it again.
        timer.pause();
        readySprite = ScaledSprite.createScaled("shout_ready.png");
        readySprite.c(winSize.a / 2.0f, winSize.b / 2.0f);
        readySprite.d(false);
        a(readySprite);
        goSprite = ScaledSprite.createScaled("shout_go.png");
        goSprite.c(winSize.a / 2.0f, winSize.b / 2.0f);
        goSprite.d(false);
        a(goSprite);
        lifeLayer = new LifeLayer();
        lifeLayer.a(0.0f, 0.0f);
        lifeLayer.c(0.0f, 0.0f);
        // LifeLayer reports to playerLayer directly, not through this class.
        lifeLayer.lifeListener = playerLayer;
        a(lifeLayer);
        CCSprite pauseSprite = CCSprite.f("btn_pause.png");
        CCSprite pauseSpritePressed = CCSprite.f("btn_pause.png");
        // The pressed copy differs from the normal one only by the 1.06 factor on its Y scale.
        pauseSpritePressed.setScaleY(pauseSpritePressed.q() * 1.06f);
        // The string must match the public pauseNoGuard(Object) below; renaming that method would
        // leave the button bound to a name that no longer exists.
        org.cocos2d.menus.b pauseItem = org.cocos2d.menus.c.a(pauseSprite, pauseSpritePressed, this, "pauseNoGuard");
        // Scales against a 640 by 1136 layout: a 1080 by 1920 window gives 1.6875 across and about
        // 1.69 up.
        pauseItem.setScaleX(winSize.a / 640.0f);
        pauseItem.setScaleY(winSize.b / 1136.0f);
        // Placed 90 and 172.5 layout units in from the top-right corner, converted through
        // MainActivity.scaleWidth and scaleHeight.
        pauseItem.c(winSize.a - MainActivity.scaleWidth(90.0f), winSize.b - MainActivity.scaleHeight(172.5f));
        pauseMenu = CCMenuWrp.menu(new org.cocos2d.menus.b[]{pauseItem});
        pauseMenu.c(0.0f, 0.0f);
        pauseMenu.d(false);
        a(pauseMenu);
        this.clearCountLayer = new ClearCountLayer();
        this.clearCountLayer.a(0.0f, 0.0f);
        this.clearCountLayer.c(0.0f, 0.0f);
        a(this.clearCountLayer);
        // This layer and clearCountLayer both receive the countdown; for this class that means
        // show() and updateCount().
        obstacleLayer.addCountdownListener(this);
        obstacleLayer.addCountdownListener(this.clearCountLayer);
        // Built once here, but added to the tree only on each FlashObstacle hit, at z 9999.
        flashLayer = CCColorLayer.a(org.cocos2d.f.k.a(255, 255, 255, 255));
        pauseLayer = new PauseLayer(new MenuTransitionHandler(this));
        pauseLayer.a(0.5f, 0.0f);
        pauseLayer.c(0.0f, winSize.b);
        // z 999999 puts the pause layer above the level-up sprite at 99999, the flash at 9999 and
        // the stars at 10.
        a(this.pauseLayer, 999999);
        // Every layer that must stop with a pause needs both an addPauseListener and an
        // addResumeListener here; with only one, it would stay stopped or never stop.
        pauseLayer.addPauseListener(this);
        pauseLayer.addResumeListener(this);
        pauseLayer.addPauseListener(backgroundLayer);
        pauseLayer.addResumeListener(backgroundLayer);
        pauseLayer.addPauseListener(wallLayer);
        pauseLayer.addResumeListener(wallLayer);
        pauseLayer.addPauseListener(obstacleLayer);
        pauseLayer.addResumeListener(obstacleLayer);
        pauseLayer.addPauseListener(playerLayer);
        pauseLayer.addResumeListener(playerLayer);
        pauseLayer.addPauseListener(coinCountLayer);
        pauseLayer.addResumeListener(coinCountLayer);
        pauseLayer.addPauseListener(lifeLayer);
        pauseLayer.addResumeListener(lifeLayer);
        pauseLayer.addPauseListener(this.clearCountLayer);
        pauseLayer.addResumeListener(this.clearCountLayer);
        pauseLayer.addPauseListener(this.controllerLayer);
        pauseLayer.addResumeListener(this.controllerLayer);
        // Capacity 25. It is configured now but added only on game over, when onHit passes it the
        // player sprite's z() and adds it at z 10.
        starEmitter = new org.cocos2d.particlesystem.g(25);
        starEmitter.a(m.a().a("stars2_grayscale.png"));
        // A duration of -1 makes the emitter run without end.
        starEmitter.setDuration(-1.0f);
        starEmitter.g();
        starEmitter.e(org.cocos2d.f.e.b());
        starEmitter.setSpeed(160.0f);
        starEmitter.setSpeedVar(20.0f);
        starEmitter.setRadialAccel(-MainActivity.scaleWidth(120.0f));
        starEmitter.setRadialAccelVar(0.0f);
        starEmitter.setTangentialAccel(org.cocos2d.nodes.c.i().k().a);
        starEmitter.setTangentialAccelVar(0.0f);
        starEmitter.setAngle(90.0f);
        starEmitter.setAngleVar(360.0f);
        starEmitter.setLife(3.0f);
        starEmitter.setLifeVar(1.0f);
        starEmitter.setStartSpin(0.0f);
        starEmitter.setStartSpinVar(0.0f);
        starEmitter.setEndSpin(0.0f);
        starEmitter.setEndSpinVar(2000.0f);
        starEmitter.a(new org.cocos2d.f.l(0.5f, 0.5f, 0.5f, 1.0f));
        starEmitter.b(new org.cocos2d.f.l(0.5f, 0.5f, 0.5f, 1.0f));
        starEmitter.c(new org.cocos2d.f.l(0.1f, 0.1f, 0.1f, 0.2f));
        starEmitter.d(new org.cocos2d.f.l(0.1f, 0.1f, 0.1f, 0.2f));
        starEmitter.setStartSize(MainActivity.scaleWidth(30.0f));
        starEmitter.setStartSizeVar(0.0f);
        starEmitter.setEndSize(org.cocos2d.nodes.c.i().k().a);
        starEmitter.setEmissionRate(starEmitter.f() / starEmitter.i());
        starEmitter.a(false);
        starEmitter.h();
        // Built once: a 3-second delay, then ResultTransitionAction. onHit runs it on game over.
        this.gameOverAction = CCSequence.a(CCDelayTime.a(3.0f), org.cocos2d.actions.instant.b.a(new ResultTransitionAction(this)));
        b(true);
    }

    /**
     * Clears the static tickPlaying left by any earlier scene before the optional build.
     */
    @Override
    public final void a() {
        super.a();
        GameScene.tickPlaying = false;
        if (this.buildOnEnter) {
            buildScene();
        }
    }

    /**
     * Turns tickPlaying on, so from here pause(), resume() and GameScene call the engine's c and d
     * until updateCount sees zero or c_() runs.
     */
    @Override
    public final void show(int count) {
        org.cocos2d.e.a.a().d();
        GameScene.tickPlaying = true;
    }

    @Override
    public final void onHit(CCSprite sprite, Obstacle obstacle) {
        // Hits after game over are ignored, since the GameOverObstacle branch sets
        // playerLayer.isPaused.
        if (!playerLayer.isPaused) {
            if (obstacle instanceof Coin) {
                // The coin sprite starts at the hit sprite's A() and is sent toward the coin count
                // label.
                Coin coin = Coin.obtain(coinNode);
                coin.c(sprite.A().a, sprite.A().b);
                a(coin);
                coin.start(sprite.A(), coinCountLayer.getLabelPosition());
                if (!soundMuted) {
                    org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
                    org.cocos2d.nodes.c.i();
                    soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.coin);
                }
            } else if (obstacle instanceof FlashObstacle) {
                // flashLayer is added on each flash hit and fades for 0.25 s; FlashRemoveCallback
                // then calls J on it.
                a(this.flashLayer, 9999);
                this.flashLayer.a(CCSequence.a(CCFadeOut.a(0.25f), org.cocos2d.actions.instant.b.a(new FlashRemoveCallback(this))));
                if (!soundMuted) {
                    org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
                    org.cocos2d.nodes.c.i();
                    soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.flash);
                }
            } else if (obstacle instanceof LedgeObstacle) {
                // Both directions are blocked, not just the side the ledge is on.
                this.canMoveLeft = false;
                this.canMoveRight = false;
            } else if (obstacle instanceof GameOverObstacle) {
                // Unlike the other branches, the game-over sound ignores soundMuted.
                org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
                org.cocos2d.nodes.c.i();
                soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.gameover);
                this.starEmitter.b(this.playerLayer.getCurrentSprite().z());
                this.starEmitter.d(org.cocos2d.f.e.b());
                a(this.starEmitter, 10);
                // isPaused both stops update() and makes this method ignore later hits.
                this.playerLayer.isPaused = true;
                this.playerLayer.J();
                // Scrolling and the life drain stop; the a(false) calls below are the same ones
                // pause() makes.
                this.wallLayer.stopScroll();
                this.backgroundLayer.stopScroll();
                this.obstacleLayer.stopScroll();
                this.lifeLayer.stopDrain();
                this.controllerLayer.a(false);
                a(false);
                this.pauseMenu.a(false);
                a(this.gameOverAction);
            }
        }
    }

    @Override
    public final boolean a(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // Checks the event's own key code, not the keyCode argument. Only BACK is handled: it
        // passes a 1.2-second transition to TitleScene(false) to c.i().b and returns true.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            org.cocos2d.nodes.c.i().b(org.cocos2d.transitions.a.a(1.2f, new TitleScene(false)));
            handled = true;
        }
        return handled;
    }

    @Override
    public final void b() {
        // Hands the six effect resources to the engine's a and the tick resource to its c and d,
        // then calls the engine's c before building.
        super.b();
        org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.umbrella_open);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.umbrella_burst);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.coin);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.gameover);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.flash);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.a(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.levelup);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.c(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.tick);
        soundEngine = org.cocos2d.e.a.a();
        org.cocos2d.nodes.c.i();
        soundEngine.d(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.tick);
        org.cocos2d.e.a.a().c();
        // When buildOnEnter is true, the scene was built in a(); the steps below need it built
        // either way.
        if (!this.buildOnEnter) {
            buildScene();
        }
        this.backgroundLayer.startScroll();
        this.wallLayer.startScroll();
        this.obstacleLayer.startScroll();
        // Opening chain: readySprite blinks 3 times in 0.5 s, then GoShoutCallback shows the go
        // shout, and its fade-out runs StartGameCallback.
        this.readySprite.a(CCSequence.a(org.cocos2d.actions.instant.d.g(), CCBlink.a(0.5f, 3), org.cocos2d.actions.instant.c.g(), org.cocos2d.actions.instant.b.a(new GoShoutCallback(this))));
    }

    @Override
    public final void updateCount(int count) {
        // A count of zero ends the tick-playing state, so later pause and resume leave the tick
        // sound alone.
        if (count == 0) {
            org.cocos2d.e.a.a().c();
            GameScene.tickPlaying = false;
        }
    }

    @Override
    public final void c_() {
        // Resets state that outlives this layer, ObstacleManager and the static tickPlaying, and
        // clears soundMuted; the engine gets c() and a(R.raw.tick) first.
        super.c_();
        org.cocos2d.e.a.a().c();
        org.cocos2d.e.a.a().a(R.raw.tick);
        ObstacleManager.reset();
        GameScene.tickPlaying = false;
        this.soundMuted = false;
    }

    @Override
    public final void pause() {
        // paused stops update() and the touch listeners; the O(), a(false) and b(false) calls are
        // mirrored one for one by resume().
        this.paused = true;
        O();
        this.flashLayer.O();
        this.levelUpSprite.O();
        a(false);
        this.pauseMenu.a(false);
        b(false);
        // The tick is touched only while a countdown is live.
        if (GameScene.tickPlaying) {
            org.cocos2d.e.a.a().c();
        }
    }

    @Override
    public final void resume() {
        this.paused = false;
        N();
        this.flashLayer.N();
        this.levelUpSprite.N();
        a(true);
        this.pauseMenu.a(true);
        b(true);
        if (GameScene.tickPlaying) {
            org.cocos2d.e.a.a().d();
        }
    }

    /**
     * Menu target; it does nothing after game over, when playerLayer.isPaused is set.
     */
    public void pauseNoGuard(Object obj) {
        if (!this.playerLayer.isPaused) {
            this.pauseLayer.pause();
        }
    }

    @Override
    public void update(float delta) {
        if (!this.paused) {
            if (this.playerLayer.isPaused) {
                CCScheduler.a().a(this);
                return;
            }
            boolean canMove;
            float playerWidth;
            org.cocos2d.f.g winSize = org.cocos2d.nodes.c.i().k();
            if (this.controllerLayer != null) {
                this.controllerLayer.update(delta);
                org.cocos2d.f.e touchOffset = this.controllerLayer.getTouchOffset();
                // A zero x offset means no move this frame.
                if (touchOffset.a != 0.0f) {
                    org.cocos2d.f.e currentPosition = this.playerLayer.getCurrentPosition();
                    playerWidth = MainActivity.scaleWidth(this.playerLayer.getCurrentGrid().a);
                    // the player may only move while it stays inside the screen edges
                    if (touchOffset.a < 0.0f) {
                        // Example: a 640-wide window and a 100-wide player stop left moves at x <=
                        // 50 and right moves at x >= 590.
                        if (this.canMoveLeft && !(currentPosition.a <= (playerWidth / 2.0f) + 0.0f)) {
                            canMove = true;
                        } else {
                            canMove = false;
                        }
                    } else if (touchOffset.a > 0.0f) {
                        if (this.canMoveRight && !(winSize.a - playerWidth / 2.0f <= currentPosition.a)) {
                            canMove = true;
                        } else {
                            canMove = false;
                        }
                    } else {
                        canMove = true;
                    }
                    if (canMove) {
                        this.playerLayer.moveSpriteX(touchOffset.a);
                    }
                }
            }
            // Both flags are reset to true after the move, so a ledge hit below blocks the next
            // frame's move.
            this.canMoveLeft = true;
            this.canMoveRight = true;
            // Collisions are checked at the position reached after this frame's move.
            this.obstacleLayer.checkCollision(this.playerLayer.getCurrentSprite());
            this.obstacleLayer.superCoinTimeUpdate(delta);
            this.timer.update(delta);
            // one level per 100 coins, up to level 10
            int coinLevel = (this.coinCountLayer.getCoinCount() / 100) + 1;
            // Level 10 is the cap; more coins after that raise nothing.
            if (this.level < coinLevel && this.level != 10) {
                this.level++;
                // The same levelUpSprite and levelUpAction are reused each time, so a(255) runs
                // before the action restarts.
                a(this.levelUpSprite, 99999);
                this.levelUpSprite.a(255);
                this.levelUpSprite.a(this.levelUpAction);
                org.cocos2d.e.a soundEngine = org.cocos2d.e.a.a();
                org.cocos2d.nodes.c.i();
                soundEngine.b(org.cocos2d.nodes.c.b().getApplicationContext(), R.raw.levelup);
                // Mutes the effect sounds guarded by soundMuted until the timer callback clears
                // it.
                this.soundMuted = true;
                this.timer.resume();
            }
        }
    }
}
