/*
 * Result screen layer that drops the earned coins out of a bag into a Box2D world and counts them
 * as they land. a() builds the sprites, the menus and the world with its floor and side edges. b()
 * updates the high score through ScoreDatabase, picks the record image and gives the bag a
 * CCSequence that ends in SequenceCallback, which feeds pendingCoins into spawnCoin. update()
 * steps the world, copies body positions onto coin sprites and lets MilestoneTracker add ridges.
 * BodyContactListener reports contacts to collectCoin, and once coinCount reaches totalCoins a
 * delayed RecordRevealCallback runs; c_() disposes the world and hands each image name back
 * through m.a().
 */
package jp.zalleno.android.rakkadecoin.result;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.MaruAppsActivity;
import jp.zalleno.android.rakkadecoin.R;
import jp.zalleno.android.rakkadecoin.ScoreDatabase;
import jp.zalleno.android.rakkadecoin.TextFormatter;
import jp.zalleno.android.rakkadecoin.game.GameScene;
import jp.zalleno.android.rakkadecoin.title.TitleScene;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.f.k;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.g;
import org.cocos2d.nodes.l;
import org.cocos2d.nodes.m;

/**
 * メイン画面
 */
class MainLayer extends CCColorLayer implements UpdateCallback {

    // 物理エンジンの縮尺
    public static int physicsScale;
    /**
     * Floor height in pixels. MilestoneTracker reads it together with physicsScale, which only a()
     * sets, so a() must run before any milestone is built.
     */
    public static float floorY = MainActivity.scaleHeight(100);

    // 各種オブジェクトのZ-Order
    private static int zOrderCounter = 100;

    // その他
    private MilestoneTracker milestones;
    /**
     * Created in a(), stepped in update() and disposed in c_(); spawnCoin and MilestoneTracker add
     * bodies to it while it runs.
     */
    World world;
    /**
     * Set by BodyContactListener on the first contact where exactly one body is a coin; before
     * that, coin-on-coin contacts are not counted.
     */
    boolean firstContactDone;

    /**
     * Sized to totalCoins; spawnCoin passes each coin to it only when that coin is released.
     */
    l coinBatch;

    // コインスプライト
    Iterator pendingCoins;
    // 数字
    g scoreLabel;
    // 袋
    CCSprite bagSprite;
    // NEW RECORDスプライト
    CCSprite newRecordSprite;
    // 新しい記録かどうか
    boolean isNewRecord;
    // 獲得枚数
    int coinCount;
    // 総枚数
    int totalCoins;

    // 終了処理が始まったかどうか
    private boolean endSequenceStarted;

    /**
     * コンストラクタ
     */
    public MainLayer(final int countCoins) {
        super(k.a(0, 0, 0, 255), org.cocos2d.nodes.c.i().k()
                .a, org.cocos2d.nodes.c.i().k().b);

        // totalCoins is the only field set here; sprites, world and counters all come from a(), so
        // b(), update() and c_() depend on a() having run first.
        totalCoins = countCoins;
    }

    /**
     * レイヤーの初期化処理
     */
    @Override
    public final void a() {

        // 親の処理を呼ぶ
        super.a();

        // 効果音の設定
        org.cocos2d.e.a.a().c(org.cocos2d.nodes.c.i().b().getApplicationContext(), R.raw.many_coins);

        // 画面サイズを取得しておく
        final org.cocos2d.f.g screenSize = org.cocos2d.nodes.c.i().k();

        // 背景画像スプライトを作成
        CCSprite bgSprite = ScaledSprite.createScaled("bg_clear1.png");
        bgSprite.a(0f, 0f);
        bgSprite.c(0f, 0f);
        super.a(bgSprite);

        // 袋
        bagSprite = ScaledSprite.createScaled("clear_bag.png");
        // アンカーポイントを設定
        bagSprite.a(0.5f, 0.5f);
        // 描画されないようにする
        bagSprite.a(0);
        // 座標を指定
        bagSprite.c(screenSize.a / 2f, screenSize.b + MainActivity.scaleWidth(bagSprite.v().b / 2f));
        // zOrderCounter is static and never reset, so each added node gets a higher value than the
        // one before, also across later instances of this layer.
        super.a(bagSprite, zOrderCounter++);

        // スプライトバッチを作る
        coinBatch = l
                .a("coin.png", this.totalCoins);
        super.a(coinBatch);

        // コインスプライトの用意
        ArrayList coinList = new ArrayList(totalCoins);
        // One CoinSprite per earned coin is made up front, but none is placed until spawnCoin
        // takes it. With totalCoins 0, both the list and the iterator are empty.
        for (int i = 0; i < this.totalCoins; i++) {
            CoinSprite coin = new CoinSprite(coinBatch);
            coin.a(0.5f, 0.5f);
            coinList.add(coin);
        }

        // SequenceCallback consumes this iterator, one coin per spawn; nothing rewinds it.
        pendingCoins = coinList.iterator();

        // MilestoneTracker
        milestones = new MilestoneTracker(totalCoins);

        //--------------------------------------------------------------
        // 以下、物理シミュレーション関連
        //--------------------------------------------------------------

        // 縮尺率を決める
        physicsScale = (int) (32f * (screenSize.a / 480f));

        // 物理シミュレーション上の重力
        Vector2 gravity = new Vector2();
        // Units are world units per second squared. With physicsScale 48 (a 720-wide screen:
        // 32*720/480 = 48), -20 amounts to 960 pixels per simulated second squared.
        gravity.set(0f, -20f); // 重力

        // 物理ワールドを作成
        world = new World(gravity, true);
        // Continuous collision keeps fast coins from passing through the thin edge fixtures
        // between steps.
        world.setContinuousPhysics(true);

        // 衝突判定リスナの設定
        world.setContactListener(new BodyContactListener(this));

        // 地面のオブジェクトの作成
        BodyDef groundBodyDef = new BodyDef();
        // The ground body sits at the origin, so the edge points below are absolute world
        // positions, that is, pixels divided by physicsScale.
        groundBodyDef.position.set(0, 0);

        // 地面を表すオブジェクトの作成
        Body groundBody = world.createBody(groundBodyDef);

        // 地面を作る。x軸で指定するので縮尺に注意
        Vector2 from = new Vector2(0, floorY / physicsScale);
        Vector2 to = new Vector2(screenSize.a / physicsScale,
                floorY / physicsScale);
        // sideFrom and sideTo hold the same point, 99999.99 pixels up at the screen centre. The
        // two side edges run from it down to the floor ends, closing the floor into a very tall
        // triangle. On a 720-wide screen, 1000 pixels above the floor its walls are still about 99
        // percent of the half-width from the centre.
        Vector2 sideFrom = new Vector2((screenSize.a / 2f) / physicsScale, 99999.99f / physicsScale);
        Vector2 sideTo = new Vector2((screenSize.a / 2f) / physicsScale, 99999.99f / physicsScale);

        // 床下の当たり判定を作成
        {
            EdgeShape groundBox = new EdgeShape();
            groundBox.set(from, to);

            // 物理エンジンに追加
            groundBody.createFixture(groundBox, 0);
            // Box2D copies the shape into the fixture, so its native memory can be freed right
            // after createFixture; the two blocks below do the same.
            groundBox.dispose();
        }

        // 左側の当たり判定を作成
        {
            EdgeShape groundBox = new EdgeShape();
            groundBox.set(sideFrom, from);

            // 物理エンジンに追加
            groundBody.createFixture(groundBox, 0);
            groundBox.dispose();
        }

        // 右側の当たり判定を作成
        {
            EdgeShape groundBox = new EdgeShape();
            groundBox.set(sideTo, to);

            // 物理エンジンに追加
            groundBody.createFixture(groundBox, 0);
            groundBox.dispose();
        }

        groundBody.setSleepingAllowed(true);

        // clearスプライトを作成
        CCSprite clearSprite = ScaledSprite.createScaled("clear.png");
        clearSprite.a(0.5f, 0.5f);
        // Centred horizontally, scaleHeight(240) above mid-screen; the rows that follow take their
        // y from the previous sprite's y() rectangle as a.b minus b.b.
        clearSprite.c(screenSize.a / 2f,
                (screenSize.b / 2f) + MainActivity.scaleHeight(240));
        super.a(clearSprite, zOrderCounter++);

        // 段組み用座標
        org.cocos2d.f.f partBounds = clearSprite.y();

        // coinスプライトの作成
        CCSprite coinSprite = ScaledSprite.createScaled("clear_coin.png");
        coinSprite.a(0.5f, 0.5f);
        // Left column at scaleWidth(130), with scaleHeight(20) added to the offset taken from
        // clearSprite's y() rectangle.
        coinSprite
                .c(MainActivity.scaleWidth(130),
                        partBounds.a.b - partBounds.b.b
                                + MainActivity.scaleHeight(20));
        super.a(coinSprite, zOrderCounter++);

        // 得点
        org.cocos2d.f.g numSize = m.a()
                .a("clear_number.png").j();
        // Each character cell is one twelfth of the image width and its full height; for a
        // 480-pixel-wide image that is a 40-pixel cell.
        scoreLabel = g.a("0",
                "clear_number.png", (int) numSize.a / 12,
                (int) numSize.b);
        scoreLabel.a(0.5f, 0.5f);
        // This label is not a ScaledSprite, so it is scaled against a 640 by 1136 layout; on a 720
        // by 1280 screen that gives 1.125 and about 1.127.
        scoreLabel.setScaleX(screenSize.a / 640f);
        scoreLabel.setScaleY(screenSize.b / 1136f);
        scoreLabel.c(screenSize.a / 2f,
                coinSprite.A().b);

        // 数を設定
        scoreLabel.a(TextFormatter.formatInt(0, "%1$04d"));
        super.a(scoreLabel, zOrderCounter++);

        // unitスプライトの作成
        CCSprite unitSprite = ScaledSprite.createScaled("clear_unit.png");
        unitSprite.a(0.5f, 0.5f);
        // Mirrors coinSprite: the same scaleWidth(130) inset, measured from the right edge, on the
        // same y.
        unitSprite.c(screenSize.a - MainActivity.scaleWidth(130),
                coinSprite.A().b);
        super.a(unitSprite, zOrderCounter++);

        // 段組み用座標
        partBounds = coinSprite.y();

        // newrecordスプライトの作成
        newRecordSprite = ScaledSprite.createScaled("clear_new_record.png");
        newRecordSprite.a(0.5f, 0.5f);
        newRecordSprite.c(screenSize.a / 2f, partBounds.a.b - partBounds.b.b);

        // 描画されないようにする
        newRecordSprite.a(0);

        super.a(newRecordSprite, zOrderCounter++);

        // 段組み用座標
        partBounds = newRecordSprite.y();

        // clear_peopleスプライトの作成
        CCSprite peopleSprite = ScaledSprite.createScaled("people_clear.png");
        peopleSprite.a(0.5f, 0.5f);
        peopleSprite.c(coinSprite.A().a, partBounds.a.b - partBounds.b.b);
        super.a(peopleSprite, zOrderCounter++);

        // 他アプリメニューの作成
        CCSprite appSprite = CCSprite
                .f("btn_developer_app2.png");
        CCSprite appSpriteSelected = CCSprite
                .f("btn_developer_app2.png");
        // The selected image is the same file with its y scale set to 1.1 times q().
        appSpriteSelected.setScaleY(appSpriteSelected.q() * 1.1f);
        // The selector string must match the public method menuActionNoGuard below. All three
        // buttons share it and are told apart only by the ResultMenuAction ordinal given to c().
        org.cocos2d.menus.c appButton = org.cocos2d.menus.c.a(appSprite,
                appSpriteSelected, this, "menuActionNoGuard");
        appButton.setScaleX(screenSize.a / 640f);
        appButton.setScaleY(screenSize.b / 1136f);
        appButton.c(ResultMenuAction.APPS.ordinal());
        org.cocos2d.menus.b[] appItems = {appButton};
        CCMenu appMenu = CCMenu.a(appItems);
        // Placed scaleWidth(280) to the right of peopleSprite, on the same y.
        appMenu.c(peopleSprite.A().a + MainActivity.scaleWidth(280),
                peopleSprite.A().b);
        appMenu.a(peopleSprite.w());
        super.a(appMenu, zOrderCounter++);

        // 段組み用座標
        partBounds = peopleSprite.y();

        // リトライ画像の作成
        CCSprite retrySprite = CCSprite
                .f("btn_retry2.png");
        CCSprite retrySpriteSelected = CCSprite
                .f("btn_retry2.png");
        retrySpriteSelected.setScaleY(retrySpriteSelected.q() * 1.1f);
        org.cocos2d.menus.c retryButton = org.cocos2d.menus.c.a(retrySprite,
                retrySpriteSelected, this, "menuActionNoGuard");
        retryButton.setScaleX(screenSize.a / 640f);
        retryButton.setScaleY(screenSize.b / 1136f);
        retryButton.c(ResultMenuAction.RETRY.ordinal());

        // タイトルへ戻る画像の作成
        CCSprite titleSprite = CCSprite
                .f("btn_title2.png");
        CCSprite titleSpriteSelected = CCSprite
                .f("btn_title2.png");
        titleSpriteSelected.setScaleY(titleSpriteSelected.q() * 1.1f);
        org.cocos2d.menus.c titleButton = org.cocos2d.menus.c.a(titleSprite,
                titleSpriteSelected, this, "menuActionNoGuard");
        titleButton.setScaleX(screenSize.a / 640f);
        titleButton.setScaleY(screenSize.b / 1136f);
        titleButton.c(ResultMenuAction.TITLE.ordinal());

        org.cocos2d.menus.b[] items = {retryButton,
                titleButton};
        CCMenu retryTitleMenu = CCMenu.a(items);
        // The row's y is the offset from peopleSprite's y() rectangle plus scaleHeight(20); the
        // two buttons are then spaced scaleWidth(10) apart.
        retryTitleMenu.c(screenSize.a / 2f, partBounds.a.b - partBounds.b.b + MainActivity.scaleHeight(20));
        retryTitleMenu.a(0f, 0f);
        retryTitleMenu.alignItemsHorizontally(MainActivity.scaleWidth(10));
        super.a(retryTitleMenu, zOrderCounter++);

        super.b(true);
    }

    /**
     * 表示開始時の処理
     */
    @Override
    public final void b() {

        // 親の処理を呼ぶ
        super.b();

        org.cocos2d.e.a.a().d(org.cocos2d.nodes.c.i().b().getApplicationContext(), R.raw.many_coins);
        org.cocos2d.e.a.a().c();

        // With zero coins the record sprite gets 255 at once and isNewRecord stays false, so the
        // not-a-new-record image is chosen and ScoreDatabase is consulted only for a non-zero
        // count. update() then finds coinCount equal to totalCoins (both 0) on its first run and
        // starts the ending with no coin falling.
        if (totalCoins == 0) {
            // 表示する
            newRecordSprite.a(255);
        } else {
            // 記録を更新したかどうか
            isNewRecord = ScoreDatabase.updateHighScore(totalCoins);
        }

        // スコアを送信
        jp.maru.scorecenter.a.c().a("jp.zalleno.android.rakkadecoin_scoreboard1", String.valueOf(totalCoins));

        // 新記録かどうかで画像を切り替える
        if (isNewRecord) {
            // The image follows isNewRecord set just above; RecordRevealCallback later reads the
            // same flag to decide on its repeating action.
            newRecordSprite.a(m.a().a("clear_new_record.png"));
        } else {
            newRecordSprite.a(m.a().a("clear_not_a_new_record.png"));
        }

        // 袋を表示してからコインの排出を始める
        bagSprite.a(CCSequence.a(CCSpawn.a(CCFadeIn.a(0.5f),
                org.cocos2d.actions.interval.a.a(org.cocos2d.f.e.c(0f, -MainActivity.scaleHeight(bagSprite.v().b)))),
                org.cocos2d.actions.instant.b.a(new SequenceCallback(this))));
    }

    /**
     * リソースを解放する。
     */
    @Override
    public final void c_() {

        // 親の処理を呼ぶ
        super.c_();

        // 再生を中断
        org.cocos2d.e.a.a().c();

        // 再生解放
        org.cocos2d.e.a.a().a(R.raw.many_coins);

        // 物理ワールドを解放
        world.dispose();

        // Each image file this layer loads, except clear_number.png, appears in this list and in the
        // one below. Keep both in step when adding or removing an image.
        m.a()
                .a("bg_clear1.png").a(org.cocos2d.nodes.c.d_2);

        m.a()
                .a("btn_developer_app2.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("btn_retry2.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("btn_title2.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("clear.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("clear_bag.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("clear_coin.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("clear_new_record.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("clear_not_a_new_record.png").a(org.cocos2d.nodes.c.d_2);

        m.a()
                .a("clear_unit.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("coin.png").a(org.cocos2d.nodes.c.d_2);
        m.a()
                .a("people_clear.png").a(org.cocos2d.nodes.c.d_2);

        // オブジェクトの参照を解放する
        m.a()
                .b("bg_clear1.png");
        m.a()
                .b("btn_developer_app2.png");
        m.a()
                .b("btn_retry2.png");
        m.a()
                .b("btn_title2.png");
        m.a()
                .b("clear.png");
        m.a()
                .b("clear_bag.png");

        m.a()
                .b("clear_coin.png");

        m.a()
                .b("clear_new_record.png");

        m.a()
                .b("clear_not_a_new_record.png");
        m.a()
                .b("clear_unit.png");
        m.a()
                .b("coin.png");
        m.a()
                .b("people_clear.png");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean a(int keyCode, KeyEvent event) {

        // 変数を宣言する
        boolean result = false;

        // Tests the event's own key code rather than keyCode, and does not look at the action, so
        // any BACK event goes to the title; other keys return false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            org.cocos2d.nodes.c.i().b(
                    org.cocos2d.transitions.a.a(1.2f, new TitleScene(false)));
            result = true;

        }

        return result;
    }

    /**
     * 配下のコンポーネントが選択されたタイミングで呼ばれる。
     *
     * @param obj 何か
     */
    public void menuActionNoGuard(Object obj) {
        // 変数を宣言する
        org.cocos2d.menus.b menuItem = (org.cocos2d.menus.b) obj;
        org.cocos2d.transitions.a transition;
        // Branches on F() against the ordinals set on the buttons in a(); a value matching none of
        // RETRY, TITLE or APPS does nothing.
        if (menuItem.F() == ResultMenuAction.RETRY.ordinal()) {
            // ゲーム画面へ。
            transition = org.cocos2d.transitions.a.a(1.2f, new GameScene(true));
            org.cocos2d.nodes.c.i().b(transition);

        } else if (menuItem.F() == ResultMenuAction.TITLE.ordinal()) {
            // タイトルへ戻る
            transition = org.cocos2d.transitions.a.a(1.2f, new TitleScene(false));
            org.cocos2d.nodes.c.i().b(transition);

        } else if (menuItem.F() == ResultMenuAction.APPS.ordinal()) {
            // 他アプリ紹介画面へ。
            Activity act = org.cocos2d.nodes.c.i().b();
            // Unlike the other two branches, no scene transition is made; the Intent uses the
            // application context of the Activity returned by b().
            act.startActivity(new Intent(org.cocos2d.nodes.c.i().b().getApplicationContext(), MaruAppsActivity.class));
        }
    }

    /**
     * ゲームの状態を更新する。
     *
     * @param delta 経過時間を示す値
     */
    @Override
    public void update(float delta) {

        // 物理シミュレーションの実行
        world.step(2.5f * delta, 10, 2);

        // 物理エンジンが持っているオブジェクトを取得
        com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<Body>();
        // The step above runs the simulation 2.5 times faster than delta (a delta of 1/60 gives a
        // 1/24 step), with 10 velocity and 2 position iterations. Bodies are gathered again every
        // frame because spawnCoin and MilestoneTracker keep adding them.
        world.getBodies(bodies);
        Iterator iter = bodies.iterator();

        // 物理エンジンが持っている各オブジェクトについて、
        Body body;
        while (iter.hasNext()) {

            body = (Body) iter.next();

            // Only coin bodies carry user data (the floor, side and milestone bodies never get
            // any), and the CoinSprite cast below relies on that.
            if (body.getUserData() != null) {

                // ユーザーデータを取得
                CCSprite sprite = (CCSprite) body.getUserData();

                // 対応するオブジェクトの位置と回転をセット
                sprite.c(body.getPosition().x
                        * physicsScale, body.getPosition().y
                        * physicsScale);
                // Box2D angles are counter-clockwise radians, while cocos2d rotation is clockwise
                // degrees, hence the conversion and the sign flip.
                sprite.setRotation(-1
                        * (float) Math.toDegrees(body.getAngle()));

                // コインが袋より一定以上下にある場合
                if (sprite.A().b < (bagSprite.A().b
                        - MainActivity.scaleHeight(100))) {

                    // 非表示にする
                    sprite.d(true);
                }

                // 衝突計算の無駄な負荷を避ける。
                if (((CoinSprite) sprite).hitCount > 15 && body.isActive()) {
                    body.setActive(false);
                }
            }
        }

        // マイルストーン当たり判定を生成
        milestones.updateMilestones(world, coinCount);

        // 全部取りきったか
        if (totalCoins == coinCount
                && endSequenceStarted == false) {
            // The equality stays true on every later frame, so this flag is what keeps the
            // 3-second delay and RecordRevealCallback from being queued again.
            endSequenceStarted = true;
            // 次へ
            CCSequence sequence = CCSequence.a(
                    CCDelayTime.a(3.0f),
                    org.cocos2d.actions.instant.b.a(new RecordRevealCallback(this)));
            super.a(sequence);
        }
    }

    /**
     * コイン獲得処理
     *
     * @param userData 何かのオブジェクト
     */
    static void collectCoin(MainLayer layer, Object userData) {

        // Null comes from floor, side and milestone bodies and is ignored; any non-null value must
        // be a CoinSprite or the cast fails.
        if (userData != null) {

            final CoinSprite coin = (CoinSprite) userData;
            // Raised on every contact, even for a coin that is already collected; update() uses it
            // to deactivate coins that keep colliding.
            coin.hitCount++;

            // 未取得の場合
            if (!coin.collected) {

                // 獲得数を更新
                layer.coinCount++;

                // 取った枚数を表記する際に、
                // うっかりtotalCoinsを超えて表記しないように。
                if (layer.coinCount > layer.totalCoins) {
                    layer.coinCount = layer.totalCoins;
                }

                // 獲得数を表示
                layer.scoreLabel
                        .a(TextFormatter
                                .formatInt(layer.coinCount, "%1$04d"));

                // 既に取得したフラグをセット
                coin.collected = true;
            }
        }
    }

    /**
     * コイン出撃処理
     *
     * @param coin 何かのオブジェクト
     */
    static void spawnCoin(MainLayer layer, CoinSprite coin) {

        // SequenceCallback passes only coins taken from the iterator built in a(), and an empty
        // iterator throws before this is reached.
        if (coin != null) {
            // 適当に散らす半径
            float dispersion = MathUtils.random(MainActivity
                    .scaleWidth(50f));

            // -にしたり+にしたりしてコインのX座標を計算
            float coinX = (MathUtils.random(2)
                    % 2 == 0 ? -dispersion : dispersion)
                    + layer.bagSprite.A().a;

            // Starts at the bag's current y plus half the coin's scaled height.
            float coinY = layer.bagSprite.A().b
                    + MainActivity.scaleHeight(coin
                    .v().b / 2f);

            // 座標を設定
            coin.c(coinX, coinY);

            // 表示させる
            coin.d(false);

            // スプライトバッチに紐づける
            layer.coinBatch.a(coin);

            // ここから物理演算の拘束条件等の設定

            // 物理演算上で持っているワールド情報
            World world = layer.world;

            // 各特性オブジェクトを生成
            BodyDef ballBodyDef = new BodyDef();
            ballBodyDef.type = BodyDef.BodyType.DynamicBody;

            // 座標の調整
            Vector2 pos = new Vector2(coin.A().a
                    / physicsScale, coin.A().b
                    / physicsScale);

            ballBodyDef.position.set(pos);
            ballBodyDef.fixedRotation = false;
            ballBodyDef.allowSleep = true;
            // High angular damping makes the torque applied below die away quickly.
            ballBodyDef.angularDamping = 4f;

            // ボールを表すオブジェクトの作成
            Body ballBody = world.createBody(ballBodyDef);
            // Links the body back to its sprite; update() and BodyContactListener both read it as
            // a CoinSprite.
            ballBody.setUserData(coin);

            // トルクを与えてみる
            ballBody.applyTorque(70f, true);

            // オブジェクトがいつまでも動かない場合は、物理演算をオフにする
            ballBody.setSleepingAllowed(true);

            // ボールの形を表すオブジェクトの生成
            CircleShape ballShape = new CircleShape();

            // 半径を設定する

            ballShape.setRadius(MainActivity.scaleWidth(coin
                    .v().a)
                    * 0.5f / physicsScale
                    / 2f);

            // The radius set above is a quarter of scaleWidth(v().a), in world units: for 48
            // pixels and physicsScale 48 it is 48*0.5/48/2 = 0.25.
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = ballShape;

            // 密度、摩擦係数、反発係数を設定
            fixtureDef.density = 1f;
            // High friction with restitution 0.1 means coins slide little and barely bounce on
            // contact.
            fixtureDef.friction = 5f;
            fixtureDef.restitution = 0.1f;

            // 物理エンジンに追加
            ballBody.createFixture(fixtureDef);
            // Freed right after createFixture, which copies the shape.
            ballShape.dispose();
        }
    }
}
