// Plain stand-in for the cocos2d engine class org.cocos2d.actions.interval.CCAnimate: shows an animation's
// frames on a sprite, each nodes.a.DELAY seconds, then restores the sprite's texture.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.l;

public class CCAnimate extends CCIntervalAction {
    private final List<l> frames;
    private l original;

    private CCAnimate(List<l> frames) {
        super(frames.size() * org.cocos2d.nodes.a.DELAY);
        this.frames = frames;
    }

    public static CCAnimate a(org.cocos2d.nodes.a animation) {
        return new CCAnimate(animation.frames());
    }

    @Override
    public void a(CCNode target) {
        super.a(target);
        original = ((CCSprite) target).Q();
    }

    @Override
    public void update(float t) {
        int i = Math.min(frames.size() - 1, (int) (t * frames.size()));
        ((CCSprite) b_3).a(frames.get(i));
    }

    @Override
    public void a() {
        if (b_3 != null) {
            ((CCSprite) b_3).a(original);
        }
        super.a();
    }
}
