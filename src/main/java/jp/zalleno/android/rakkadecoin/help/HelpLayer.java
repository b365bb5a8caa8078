/*
 * Shows help.png and, on the back key or any motion event, moves to a fresh TitleScene built with
 * review prompting off; c_() passes the help.png name to m.a() twice on the way out.
 */
package jp.zalleno.android.rakkadecoin.help;

import android.view.KeyEvent;
import android.view.MotionEvent;

import jp.zalleno.android.rakkadecoin.title.TitleScene;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.f.g;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.m;

final class HelpLayer extends org.cocos2d.layers.a {
  HelpLayer() {
  }

  @Override
  public final void b() {
    super.b();
    
    g sz = c.i().k();
    
    CCSprite sprite = ScaledSprite.createScaled("help.png");
    sprite.a(0.5f, 0.5f);
    sprite.c(sz.a / 2.0f, sz.b / 2.0f);
    a(sprite);
    
    a(true);
    b(true);
  }
  
  private static void returnToTitle() {
    // The false argument makes TitleLayer skip its launch counter, so coming back from help never
    // counts toward the review prompt.
    c.i().b (
        org.cocos2d.transitions.a.a(1.2f, new TitleScene(false)));
  }
  
  @Override
  public final boolean a(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      returnToTitle();
      handled = true;
    }
    return handled;
  }
  
  @Override
  public final boolean b(MotionEvent event) {
    // Any motion event leaves, yet false is returned.
    returnToTitle();
    return false;
  }
  
  @Override
  public final void c_() {
    super.c_();
    
    m.a().a("help.png").a(c.d_2);
    m.a().b("help.png");
  }
  
}
