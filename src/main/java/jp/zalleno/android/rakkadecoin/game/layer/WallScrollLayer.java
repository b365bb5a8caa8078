/*
 * Builds four stacked ScrollSegment children, each wallSize tall and as wide as the window, and
 * gives each one sprite from the sprites pool at 0 and one from the mirroredSprites pool at the
 * segment's full width. Each pool is created with three entries on first use. obtainSprite hands
 * out the first entry whose E() is null, or creates and keeps a new one. pause and resume forward
 * to the inherited O and N. The overrides give VerticalScrollLayer its speeds and scroll bottom.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import java.util.ArrayList;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.nodes.CCSprite;

/**
 * 壁スクロール用レイヤー。
 */
public final class WallScrollLayer extends VerticalScrollLayer implements Resumable, Pausable {
    /**
     * Pool of sprites made with createWall(false); filled by obtainSprite and never emptied in
     * this class.
     */
    private ArrayList sprites;
    /**
     * Same as sprites but made with createWall(true).
     */
    private ArrayList mirroredSprites;

    /**
     * Width is the window's a value and height the wall.png e() value after
     * MainActivity.scaleHeight; every segment and getScrollBottom use it.
     */
    private org.cocos2d.f.g wallSize;

    public WallScrollLayer() {
        final org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();

        final float wallHeight =
            MainActivity.scaleHeight(org.cocos2d.nodes.m.a().a("wall.png").e());
        wallSize = org.cocos2d.f.g.a(win.a, wallHeight);

        // スプライトを生成
        ScrollSegment segment1 = new ScrollSegment(wallSize);
        {
            segment1.a(0f, 1f);
            a(segment1);
            attachWalls(segment1);
        }

        ScrollSegment segment2 = new ScrollSegment(wallSize);
        {
            segment2.a(0f, 1f);
            a(segment2);
            attachWalls(segment2);
        }

        ScrollSegment segment3 = new ScrollSegment(wallSize);
        {
            segment3.a(0f, 1f);
            a(segment3);
            attachWalls(segment3);
        }

        ScrollSegment segment4 = new ScrollSegment(wallSize);
        {
            segment4.a(0f, 1f);
            a(segment4);
            attachWalls(segment4);
        }

        // セグメントの配置
        // 1つ目のセグメントは位置は画面の上端に設定する
        segment1.c(0f, win.b);
        // 2つ目のセグメントは1つ目の下に配置する
        segment2.c(segment1.A().a, segment1.A().b - wallSize.b);
        // 3つ目のセグメントは2つ目の下に配置する
        segment3.c(segment2.A().a, segment2.A().b - wallSize.b);
        // 4つ目のセグメントは3つ目の下に配置する
        segment4.c(segment3.A().a, segment3.A().b - wallSize.b);
    }

    /**
     * 壁のスプライトを左右に貼り付けます。
     * 
     * @param segment 壁スプライトを追加するレイヤー
     */
    private void attachWalls(ScrollSegment segment) {
        // 未貼り付けの壁スプライトを得る
        CCSprite s1 = obtainSprite(false);
        // The second sprite always comes from mirroredSprites, the pool built with
        // createWall(true).
        CCSprite s2 = obtainSprite(true);

        // 左の壁はセグメントの左下、右の壁は右下を基準とする
        s1.a(0f, 0f);
        s1.c(0f, 0f);
        segment.a(s1);
        s2.a(1f, 0f);
        // The second sprite is placed at segment.size.a, the segment's full width, while the first
        // sits at 0.
        s2.c(segment.size.a, 0f);
        segment.a(s2);
    }

    /**
     * 貼り付け済みでない壁スプライトを提供します。
     * 
     * @param flipX 左右反転させたい場合は true
     * @return 壁スプライト
     */
    private CCSprite obtainSprite(boolean flipX) {
        // Both pools are built on the first call, even though only one of them is asked for.
        if (sprites == null) {
            // 初期化
            sprites = new ArrayList(3);
            sprites.add(createWall(false));
            sprites.add(createWall(false));
            sprites.add(createWall(false));
        }

        if (this.mirroredSprites == null) {
            // 初期化
            mirroredSprites = new ArrayList(3);
            mirroredSprites.add(createWall(true));
            mirroredSprites.add(createWall(true));
            mirroredSprites.add(createWall(true));
        }

        CCSprite sprite = null;
        // 未貼り付けのスプライトをリストから探す
        ArrayList list = (flipX ? mirroredSprites : sprites);
        // First-fit search: the earliest entry whose E() is null is returned, and nothing marks it
        // as taken, so a later call can return it again until its E() becomes non-null.
        for (int i = 0, n = list.size(); i < n; i++) {
            CCSprite target = (CCSprite) list.get(i);
            if (target.E() == null) {
                sprite = target;
                break;
            }
        }

        // 未貼り付けのスプライトがない場合は新しく作る
        if (sprite == null) {
            // New sprites are kept in the pool, so a pool only grows; with four segments each pool
            // needs a fourth sprite once the first three no longer have a null E().
            sprite = createWall(flipX);
            list.add(sprite);
        }

        return sprite;
    }

    /**
     * 壁スプライトを作ります。
     * 
     * @param flipX 左右反転させたい場合は true
     * @return 壁スプライト
     */
    private static CCSprite createWall(boolean flipX) {
        CCSprite sprite = ScaledSprite.createScaled("wall.png");
        sprite.a(flipX);
        return sprite;
    }

    @Override
    public void pause() {
        O();
    }

    @Override
    public void resume() {
        N();
    }

    @Override
    protected float getFastSpeed() {
        return 2f;
    }

    @Override
    protected float getSlowSpeed() {
        return 16f;
    }

    @Override
    protected float getScrollBottom() {
        // Window b plus one wall segment height; e.g. 1136 plus a wallSize.b of 200 gives 1336.
        return org.cocos2d.nodes.c.i().k().b + wallSize.b;
    }
}
