/*
 * Builds a vertical scroll layer from four ScrollSegment children, each holding one bg.png sprite
 * from ScaledSprite.createScaled. The segments are stacked so each sits contentSize.b below the
 * one before it. pause and resume forward to the inherited O and N calls. The three overrides
 * supply what VerticalScrollLayer asks for through getFastSpeed, getSlowSpeed and getScrollBottom.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.nodes.CCSprite;

/**
 * 背景スクロールレイヤー
 */
public final class BackgroundScrollLayer extends VerticalScrollLayer implements Resumable, Pausable {
    private org.cocos2d.f.g contentSize;

    public BackgroundScrollLayer() {
        final org.cocos2d.f.g win = org.cocos2d.nodes.c.i().k();

        // Sprite
        // 4セグメント生成
        final CCSprite s1 = ScaledSprite.createScaled("bg.png");
        // contentSize is taken from the first sprite only and reused for all four segments and for
        // getScrollBottom, so every bg.png sprite is assumed to give the same value.
        contentSize = s1.y().b;

        // 1つ目のセグメント
        ScrollSegment segment1 = new ScrollSegment(contentSize);
        segment1.a(0f, 1f);
        a(segment1);

        s1.a(0f, 0f);
        s1.c(0f, 0f);
        segment1.a(s1);

        // 2つ目のセグメント
        ScrollSegment segment2 = new ScrollSegment(contentSize);
        segment2.a(0f, 1f);
        a(segment2);

        final CCSprite s2 = ScaledSprite.createScaled("bg.png");
        s2.a(0f, 0f);
        s2.c(0f, 0f);
        segment2.a(s2);

        // 3つ目のセグメント
        ScrollSegment segment3 = new ScrollSegment(contentSize);
        segment3.a(0f, 1f);
        a(segment3);

        final CCSprite s3 = ScaledSprite.createScaled("bg.png");
        s3.a(0f, 0f);
        s3.c(0f, 0f);
        segment3.a(s3);

        // 4つ目のセグメント
        ScrollSegment segment4 = new ScrollSegment(contentSize);
        segment4.a(0f, 1f);
        a(segment4);

        final CCSprite s4 = ScaledSprite.createScaled("bg.png");
        s4.a(0f, 0f);
        s4.c(0f, 0f);
        segment4.a(s4);

        // セグメントの配置
        // 1つ目のセグメントは位置は画面の上端に設定する
        segment1.c(0f, win.b);
        // 2つ目のセグメントは1つ目の下に配置する
        segment2.c(segment1.A().a, segment1.A().b - contentSize.b);
        // 3つ目のセグメントは2つ目の下に配置する
        segment3.c(segment2.A().a, segment2.A().b - contentSize.b);
        // 4つ目のセグメントは3つ目の下に配置する
        segment4.c(segment3.A().a, segment3.A().b - contentSize.b);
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
        return 6f;
    }

    @Override
    protected float getSlowSpeed() {
        return 48f;
    }

    @Override
    protected float getScrollBottom() {
        // Sum of the window value's b and one segment height; e.g. with b at 1136 and
        // contentSize.b at 1136 this returns 2272.
        return org.cocos2d.nodes.c.i().k().b + contentSize.b;
    }
}
