// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.menus.c (CCMenuItemSprite): a menu item
// showing a normal sprite, and the selected one while pressed (both are its children).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class c extends b {
    private final CCSprite normal, selected;

    private c(CCSprite normal, CCSprite selected, Object target, String method) {
        super(target, method);
        this.normal = normal;
        this.selected = selected;
        normal.a(0f, 0f);
        normal.c(0f, 0f);
        selected.a(0f, 0f);
        selected.c(0f, 0f);
        selected.d(false);
        org.cocos2d.f.g size = normal.v();
        b(size.a, size.b);
        a(normal);
        a(selected);
    }

    public static c a(CCSprite normal, CCSprite selected, Object target, String method) {
        return new c(normal, selected, target, method);
    }

    @Override
    void select(boolean on) {
        normal.d(!on);
        selected.d(on);
    }
}
