/*
 * Subclasses CCMenu so that a menu is built by the static menu factory, which passes its
 * org.cocos2d.menus.b array unchanged to CCMenu's varargs constructor.
 */
package jp.zalleno.android.rakkadecoin.wrp;

import org.cocos2d.menus.CCMenu;

/**
 * ゲーム用のメニュー。
 */
public class CCMenuWrp extends CCMenu {
    protected CCMenuWrp(org.cocos2d.menus.b... items) {
        super(items);
    }

    public static CCMenuWrp menu(org.cocos2d.menus.b[] items) {
        return new CCMenuWrp(items);
    }
}
