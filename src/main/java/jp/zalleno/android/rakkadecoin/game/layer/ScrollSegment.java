package jp.zalleno.android.rakkadecoin.game.layer;

import org.cocos2d.nodes.CCNode;

public class ScrollSegment extends org.cocos2d.layers.a {
    public org.cocos2d.f.g size;
    public org.cocos2d.f.j color;

    public ScrollSegment(org.cocos2d.f.g size) {
        this.size = size;
        color = null;
        b(size.a, size.b);
    }

    /**
     * Only nodes added after color is set receive it; it starts null, so earlier children never
     * do.
     */
    @Override
    public final CCNode a(CCNode n) {
        // 追加される子ノードに color を設定する
        if (color != null && n instanceof org.cocos2d.d.b) {
            ((org.cocos2d.d.b) n).a(color);
        }

        return super.a(n);
    }
}
