/*
 * Draws a coin icon with a numeric label to its right and counts coins through onHit, the
 * ObstacleHitListener callback. Each hit whose obstacle is a Coin raises coinCount, rewrites the
 * label, restores its scale to the stored window ratios and runs the shared bounceAction on it.
 * getCoinCount and getLabelPosition expose the count and the label's A() value to other code.
 * pause and resume forward to the label's O and N.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;

/**
 * コイン枚数のカウント表示。
 */
public final class CoinCountLayer extends org.cocos2d.layers.a implements ObstacleHitListener, Resumable, Pausable {
    private org.cocos2d.nodes.g countLabel;
    private CCSequence bounceAction;
    /**
     * Starts at 0 and goes up by one per Coin hit; nothing in this class lowers or resets it.
     */
    private int coinCount = 0;
    private float scaleX;
    private float scaleY;

    public CoinCountLayer() {
        final org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();

        // コイン画像表示
        final CCSprite coinSprite = ScaledSprite.createScaled("count_coin.png");
        coinSprite.c(MainActivity.scaleWidth(10f), win.b - MainActivity.scaleHeight(250f));
        coinSprite.a(0f, 0f);
        coinSprite.setScale(coinSprite.r() * 0.8f);
        a(coinSprite);

        // 位置調整用
        final org.cocos2d.f.f spriteRect = coinSprite.y();

        // スコア表示
        final org.cocos2d.f.g textureSize = org.cocos2d.nodes.m.a().a("count_number.png").j();
        // 画像には数字が12文字分並んでいる
        final int digitWidth = (int) textureSize.a / 12;
        final int digitHeight = (int) textureSize.b;
        // Kept so onHit can put the label back to its base scale before each bounce; e.g. a 720 by
        // 1280 window gives 1.125 and about 1.127.
        scaleX = win.a / 640f;
        scaleY = win.b / 1136f;

        countLabel = org.cocos2d.nodes.g.a(String.valueOf(coinCount), "count_number.png", digitWidth, digitHeight);
        countLabel.a(0f, 0f);
        countLabel.setScaleX(win.a / 640f);
        countLabel.setScaleY(win.b / 1136f);
        countLabel.c(
                spriteRect.a.a + spriteRect.b.a + MainActivity.scaleWidth(10f),
                spriteRect.a.b);
        a(countLabel, 1);

        countLabel.a(String.valueOf(coinCount));

        // コイン獲得時のジャンプ
        {
            org.cocos2d.actions.interval.b scaleUp = org.cocos2d.actions.interval.b.a(0.1f, 1.3f);
            // Built once and reused for every coin, which is why onHit passes it to
            // CCActionManager.a().a and resets the label scale before running it again.
            bounceAction = CCSequence.a(scaleUp, scaleUp.g());
        }
    }

    @Override
    public void onHit(CCSprite player, Obstacle obstacle) {
        if (obstacle instanceof Coin) {
            coinCount++;
            countLabel.a(String.valueOf(coinCount));

            // コイン取得時にコインカウントを拡大する
            CCActionManager.a().a(bounceAction);

            // The scale goes back to the stored base values before the bounce runs, so each bounce
            // starts from the same scale rather than whatever the label had when hit.
            this.countLabel.setScaleX(scaleX);
            this.countLabel.setScaleY(scaleY);
            countLabel.a(bounceAction);
        }
    }

    @Override
    public void pause() {
        countLabel.O();
    }

    @Override
    public void resume() {
        countLabel.N();
    }

    /**
     * 枚数表示の位置を答えます。
     * 
     * @return 枚数表示の位置
     */
    public org.cocos2d.f.e getLabelPosition() {
        return countLabel.A();
    }

    /**
     * コイン枚数を答えます。
     * 
     * @return コイン枚数
     */
    public int getCoinCount() {
        return coinCount;
    }
}
