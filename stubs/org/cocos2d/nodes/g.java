// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.nodes.g (CCLabelAtlas): text drawn from a
// strip of equal glyphs starting at '0' (12 in the game's strips).
package org.cocos2d.nodes;

public class g extends CCNode {
    private final l charMap;
    private final int itemWidth, itemHeight;
    private String text = "";

    private g(l charMap, int itemWidth, int itemHeight) {
        this.charMap = charMap;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public static g a(String text, String charMapFile, int itemWidth, int itemHeight) {
        g label = new g(m.a().a(charMapFile), itemWidth, itemHeight);
        label.a(text);
        return label;
    }

    /** Sets the text. */
    public void a(String text) {
        this.text = text;
        b(text.length() * itemWidth, itemHeight);
    }

    /** Opacity, 0 to 255. */
    public void a(int opacity) {
        setOpacity(opacity);
    }

    @Override
    public String toString() {
        return "\"" + text + "\" " + charMap + (getOpacity() != 255 ? " alpha=" + getOpacity() : "");
    }
}
