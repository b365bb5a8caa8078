// Plain stand-in for the obfuscated cocos2d engine interface org.cocos2d.d.b (CCRGBAProtocol): takes a tint.
package org.cocos2d.d;

public interface b {
    void a(org.cocos2d.f.j color);
}
