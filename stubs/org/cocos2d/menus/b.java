// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.menus.b (CCMenuItem): on activation it
// calls target.<method>(this) by reflection.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;

public class b extends CCNode {
    private final Object target;
    private final String method;

    protected b(Object target, String method) {
        this.target = target;
        this.method = method;
        a(0.5f, 0.5f);
    }

    /** Shows the pressed state or not. */
    void select(boolean on) {
    }

    /**
     * Unlike cocos2d's menu item, which invokes its target only while the item is enabled, this
     * stub has no enabled state and always invokes.
     */
    void activate() {
        Method m = null;
        for (Class<?> k = target.getClass(); m == null && k != null; k = k.getSuperclass()) {
            try {
                m = k.getDeclaredMethod(method, Object.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (m == null) {
            throw new IllegalStateException("no method " + method + "(Object) in " + target.getClass());
        }
        try {
            // The game's menu targets are package-private classes.
            m.setAccessible(true);
            m.invoke(target, this);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public String toString() {
        return "-> " + method;
    }
}
