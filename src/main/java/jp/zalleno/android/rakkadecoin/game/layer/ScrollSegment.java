package jp.zalleno.android.rakkadecoin.game.layer;

import org.cocos2d.nodes.CCNode;

public class ScrollSegment extends org.cocos2d.layers.a {
    public org.cocos2d.f.g size;
    public org.cocos2d.f.j delegate;

    public ScrollSegment(org.cocos2d.f.g size) {
        this.size = size;
        delegate = null;
        b(size.a, size.b);
    }

    /**
     * Only nodes added after delegate is set receive it; it starts null, so earlier children never
     * do.
     */
    @Override
    public final CCNode a(CCNode n) {
        // 追加される子ノードに delegate を設定する
        if (delegate != null && n instanceof org.cocos2d.d.b) {
            ((org.cocos2d.d.b) n).a(delegate);
        }

        return super.a(n);
    }
}
