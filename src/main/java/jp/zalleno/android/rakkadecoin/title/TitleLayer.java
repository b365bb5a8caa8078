/*
 * Builds the title screen from images, three stacked buttons, the best score with a unit image, a
 * help button, a one-time help board and, on some launches, a review prompt, then routes taps and
 * the back key. Icon ads come in through callbacks: a() posts AdLoaderTask, each a(Object, d)
 * fills slot 0, 1 or 2 under ids 9999+id, 999999+id and 99999+id, and slot 2 also fills slot 3
 * with the shared RecommendedGameItem. The other two callbacks empty a slot, and c_() tears every
 * slot down. iconAd, adMenus and started are shared between these callbacks and c_().
 */
package jp.zalleno.android.rakkadecoin.title;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.MaruAppsActivity;
import jp.zalleno.android.rakkadecoin.ScoreDatabase;
import jp.zalleno.android.rakkadecoin.TextFormatter;
import jp.zalleno.android.rakkadecoin.game.GameScene;
import jp.zalleno.android.rakkadecoin.help.HelpScene;
import jp.zalleno.android.rakkadecoin.wrp.ScaledSprite;

import org.cocos2d.f.g;
import org.cocos2d.f.j;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.m;

final class TitleLayer extends org.cocos2d.layers.a implements jp.maru.mrd.e {
  /**
   * Null until AdLoaderTask runs and again after c_(); a() starts loading only while it is null,
   * and iconAdCCMenuActionNoGuard calls b() on it for slots 0 to 2.
   */
  jp.maru.mrd.f iconAd;
  
  private final String iconName = "YOUR_ICON_AD_MEDIA_CODE";
  
  /**
   * One menu per icon slot, indexed 0 to 3: slots 0 to 2 hold ads, slot 3 the recommended-game
   * item; null means empty.
   */
  private final CCMenu[] adMenus = new CCMenu[4];
  
  /**
   * When false, b() neither counts the launch nor asks for a review.
   */
  private boolean reviewEnabled;
  
  TitleLayer(boolean reviewEnabled) {
    this.reviewEnabled = reviewEnabled;
  }
  
  /**
   * Looks up with d() the nodes under 9999+id, 999999+id and 99999+id and, for each one found,
   * calls Q().a(c.d_2) and then a(node, true); slot 1 checks 10000, 1000000 and 100000. Missing
   * nodes are skipped, so an empty slot is left as it is.
   */
  private void clearIconAd(int id) {
    CCSprite oldIconSprite = (CCSprite) d(id + 9999);
    if (oldIconSprite != null) {
      oldIconSprite.Q().a(c.d_2);
      a(oldIconSprite, true);
    }
    oldIconSprite = (CCSprite) d(999999 + id);
    if (oldIconSprite != null) {
      oldIconSprite.Q().a(c.d_2);
      a(oldIconSprite, true);
    }
    oldIconSprite = (CCSprite) d(99999 + id);
    if (oldIconSprite != null) {
      oldIconSprite.Q().a(c.d_2);
      a(oldIconSprite, true);
    }
  }
  
  /**
   * Acts only when a menu is present and then nulls the entry, so a second call for the same slot
   * does nothing.
   */
  private void removeAdMenu(int id) {
    if (adMenus[id] != null) {
      a(adMenus[id], true);
      adMenus[id] = null;
    }
  }
  
  /**
   * AdLoaderTask is posted with runOnUiThread and given the application context rather than the
   * activity; iconAd stays null until that task has run.
   */
  @Override
  public final void a() {
    super.a();
    
    if (iconAd == null) {
      c.i();
      Activity activity = c.b();
      Context context = activity.getApplicationContext();
      activity.runOnUiThread(new AdLoaderTask(this, context));
    }
  }
  
  @Override
  public final void a(Object opaque, jp.maru.mrd.d ad) {
    // opaque is the Integer id registered in AdLoaderTask; the loop body runs once for ids 0 and 1
    // and twice for id 2, the second pass placing slot 3.
    Integer id = (Integer) opaque;
    
    while (true) {
      int i = id;
      
      // Java asserts run only when enabled; without them an id outside 0 to 3 ends in
      // ArrayIndexOutOfBoundsException inside removeAdMenu.
      assert i >= 0 && i < adMenus.length : "Invalid id";
      
      // Drops any menu left in this slot by an earlier callback before a new one is built.
      removeAdMenu(i);
      
      g sz = c.i().k();
      
      // Both axes are measured against a 640 by 1136 design size and the larger factor wins, so
      // icons scale uniformly: a 720 by 1280 screen gives 1.125 and about 1.127, hence ratio about
      // 1.127.
      float ratioW = sz.a / 640.0f;
      float ratioH = sz.b / 1136.0f;
      float ratio  = Math.max(ratioW, ratioH);
      
      CCSprite iconSprite = CCSprite.a(ad.b());
      CCSprite iconSpriteSelected = CCSprite.a(ad.b());
      iconSpriteSelected.setScaleY(iconSpriteSelected.q() + 0.1f);
      
      // The selector is given as a string, so it has to change with iconAdCCMenuActionNoGuard if
      // that method is renamed.
      org.cocos2d.menus.c iconItem = org.cocos2d.menus.c.a(iconSprite, iconSpriteSelected,
          this, "iconAdCCMenuActionNoGuard");
      
      // iconAdCCMenuActionNoGuard compares F() of the tapped item against this slot number: 3
      // leads to the gamefeat call, 0 to 2 to iconAd.b.
      iconItem.c(i);
      iconItem.setScale(ratio);
      
      // Label and shadow both take ad.a() at scaleHeight(25); they differ only in j.a versus j.g
      // and in the second a() value, 0.5f versus 0.6f.
      org.cocos2d.nodes.d label = org.cocos2d.nodes.d.a(ad.a(), "DroidSans",
          MainActivity.scaleHeight(25.0f));
      label.a(j.a);
      label.a(0.5f, 0.5f);
      
      org.cocos2d.nodes.d shadow = org.cocos2d.nodes.d.a(ad.a(), "DroidSans",
          MainActivity.scaleHeight(25.0f));
      shadow.a(j.g);
      shadow.a(0.5f, 0.6f);
      
      CCMenu adMenu = CCMenu.a(iconItem);
      // With w = scaleWidth(90) and s = iconSize, slot 0 sits at x = w, slot 1 at 2w + s/2 and
      // slot 3 at 4w + 3s/2.
      float iconSize = iconItem.v().a * ratio;
      // x steps by scaleWidth(90) plus iconSize/2 per slot. Slot 2 sits at 3*scaleWidth(90)+iconSize,
      // and every slot sits at height iconSize.
      adMenu.c(MainActivity.scaleWidth(90.0f) * (i + 1) + iconSize / 2.0f * i, iconSize);
      
      // x copies the menu's A().a; y is A().b less iconSize/2 and less scaleHeight of the label's
      // own v().b.
      label.c(adMenu.A().a, adMenu.A().b - iconSize / 2.0f - MainActivity.scaleHeight(label.v().b));
      shadow.b(label.z());
      
      CCNode[] children = { adMenu, label, shadow };
      adMenu = (CCMenu) children[0];
      label = (org.cocos2d.nodes.d) children[1];
      shadow = (org.cocos2d.nodes.d) children[2];
      
      // Uses the same ids as the three calls below, so nodes an earlier callback left in this slot
      // are cleared first.
      clearIconAd(id);
      
      // Each node gets its slot id plus an offset as both trailing arguments; these are the values
      // clearIconAd looks up.
      a(adMenu, 9999 + id.intValue(), 9999 + id.intValue());
      a(label, 999999 + id.intValue(), 999999 + id.intValue());
      a(shadow, 99999 + id.intValue(), 99999 + id.intValue());
      
      adMenus[i] = adMenu;
      
      if (id != 2) {
        break;
      }
      
      // Slot 2 is followed by the built-in recommended-game icon in slot 3
      if (recommendedGame == null) {
        // Static, so one instance is built on the first slot-2 callback and reused by every later
        // TitleLayer; the drawable is decoded only then.
        recommendedGame = new RecommendedGameItem(this);
      }
      
      // The next pass lays out slot 3 with the same steps and then stops, since id is no longer 2.
      id = 3;
      ad = recommendedGame;
    }
  }
  
  /**
   * Runs removeAdMenu for the slot, and for slot 3 too when id is 2; clearIconAd is not called, so
   * the label and shadow ids are cleared only when the slot is filled again or in c_().
   */
  @Override
  public final void a(Object id) {
    removeAdMenu(((Integer) id).intValue());
    if ((Integer) id == 2) {
      removeAdMenu(3);
    }
  }
  
  private static RecommendedGameItem recommendedGame;
  
  /**
   * Same removal as a(Object).
   */
  @Override
  public final void b(Object id) {
    removeAdMenu(((Integer) id).intValue());
    if ((Integer) id == 2) {
      removeAdMenu(3);
    }
  }
  
  /**
   * Slot 3 calls the gamefeat SDK entry b.b with the c.b() activity; any other slot passes its
   * number to iconAd.b.
   */
  public final void iconAdCCMenuActionNoGuard(Object sender) {
    CCNode item = (CCNode) sender;
    
    if (item.F() != 3) {
      iconAd.b(item.F());
    } else {
      c.i();
      jp.basicinc.gamefeat.android.sdk.a.b.b(c.b());
    }
  }
  
  /**
   * Set only when START is picked; c_() checks it before passing the title image names to m.a().
   */
  private boolean started;
  
  /**
   * Back posts ShowOffersTask to the UI thread and returns true; every other key returns false.
   */
  @Override
  public final boolean a(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      c.i();
      c.b().runOnUiThread(
          new ShowOffersTask(this));
      handled = true;
    }
    return handled;
  }
  
  @Override
  public final void b() {
    super.b();
    
    g sz = c.i().k();
    
    CCSprite sprite = ScaledSprite.createScaled("bg_top.png");
    sprite.a(0.0f, 0.0f);
    sprite.c(0.0f, 0.0f);
    a(sprite);
    
    sprite = ScaledSprite.createScaled("people_top.png");
    sprite.a(1.0f, 1.0f);
    sprite.c(sz.a, sz.b - MainActivity.scaleHeight(35.0f));
    a(sprite);
    
    sprite = CCSprite.f("btn_start.png");
    CCSprite spriteSelected = CCSprite.f("btn_start.png");
    spriteSelected.setScaleY(spriteSelected.q() * 1.1f);
    
    org.cocos2d.menus.c startItem = org.cocos2d.menus.c.a(sprite, spriteSelected, 
        this, "menuActionNoGuard");
    // Buttons scale each axis separately against 640 by 1136, so unlike the icons their shape
    // follows the screen's aspect.
    startItem.setScaleX(sz.a / 640);
    startItem.setScaleY(sz.b / 1136);
    
    // All four buttons share menuActionNoGuard, which tells them apart by this ordinal: START 0,
    // RANKING 1, APPS 2, HELP 3.
    startItem.c(MenuAction.START.ordinal());
    
    sprite = CCSprite.f("btn_leader_board.png");
    spriteSelected = CCSprite.f("btn_leader_board.png");
    spriteSelected.setScaleY(spriteSelected.q() * 1.1f);
    
    org.cocos2d.menus.c rankItem = org.cocos2d.menus.c.a(sprite, spriteSelected,
        this, "menuActionNoGuard");
    rankItem.setScaleX(sz.a / 640);
    rankItem.setScaleY(sz.b / 1136);
    
    rankItem.c(MenuAction.RANKING.ordinal());
    
    sprite = CCSprite.f("btn_developer_app.png");
    spriteSelected = CCSprite.f("btn_developer_app.png");
    spriteSelected.setScaleY(spriteSelected.q() * 1.1f);
    
    org.cocos2d.menus.c appsItem = org.cocos2d.menus.c.a(sprite, spriteSelected,
        this, "menuActionNoGuard");
    appsItem.setScaleX(sz.a / 640);
    appsItem.setScaleY(sz.b / 1136);
    
    appsItem.c(MenuAction.APPS.ordinal());
    
    CCMenu menu = CCMenu.a (
        startItem, rankItem, appsItem);
    // The three buttons are spaced by alignItemsVertically with scaleHeight(20) between them, from
    // the point scaleWidth(150), scaleHeight(400).
    menu.c(MainActivity.scaleWidth(150.0f), MainActivity.scaleHeight(400.0f));
    menu.a(0.0f, 0.0f);
    menu.alignItemsVertically(MainActivity.scaleHeight(20.0f));
    a(menu);
    
    sprite = ScaledSprite.createScaled("bg_best_record.png");
    sprite.a(0.5f, 0.5f);
    sprite.c(sz.a - MainActivity.scaleWidth(115.0f),
          MainActivity.scaleHeight(280.0f));
    a(sprite);
    
    // Read now because sprite is reused for the unit image below; the help button's height is
    // derived from these bounds.
    org.cocos2d.f.f recordBounds = sprite.y();
    g numberSize = m.a().a("top_number.png").j();
    
    // The cast binds before the division, so the width is truncated to an int and then cut into
    // twelfths: 485.0 gives 485 / 12 = 40.
    int width  = (int) numberSize.a / 12;
    int height = (int) numberSize.b;
    
    int score = ScoreDatabase.readScore();
    org.cocos2d.nodes.g scoreLabel = org.cocos2d.nodes.g.a(String.valueOf(score), "top_number.png", width, height);
    scoreLabel.a(0.5f, 0.5f);
    scoreLabel.setScaleX(sz.a / 640.0f);
    scoreLabel.setScaleY(sz.b / 1136.0f);
    scoreLabel.c(sprite.A().a - MainActivity.scaleWidth(12.5f),
            sprite.A().b - MainActivity.scaleHeight(15.0f));
    a(scoreLabel, 3);
    
    // Resets the text to the %1$04d form; under java.util.Formatter rules 7 becomes 0007 and 12345
    // stays 12345.
    scoreLabel.a(TextFormatter.formatInt(score, "%1$04d"));
    
    // Taken after the text reset, so the unit image's x below follows the padded text's width.
    org.cocos2d.f.f scoreBounds = scoreLabel.y();
    
    sprite = ScaledSprite.createScaled ("top_unit.png");
    sprite.c(scoreBounds.a.a + scoreBounds.b.a, scoreLabel.A().b);
    sprite.a(0.0f, 0.5f);
    a(sprite, 4);
    
    sprite = CCSprite.f("btn_help.png");
    spriteSelected = CCSprite.f("btn_help.png");
    spriteSelected.setScaleY(spriteSelected.q() * 1.1f);
    
    org.cocos2d.menus.c helpItem = org.cocos2d.menus.c.a(sprite, spriteSelected, 
        this, "menuActionNoGuard");
    helpItem.setScaleX((sz.a / 640.0f) * 1.2f);
    helpItem.setScaleY((sz.b / 1136.0f) * 1.2f);
    
    helpItem.c(MenuAction.HELP.ordinal());
    
    CCMenu helpMenu = CCMenu.a(helpItem);
    // y is recordBounds.a.b plus recordBounds.b.b plus scaleHeight(50).
    helpMenu.c(sz.a - MainActivity.scaleWidth(70.0f),
        recordBounds.a.b + recordBounds.b.b + MainActivity.scaleHeight(50.0f));
    helpMenu.a(0.0f, 0.0f);
    a(helpMenu);
    
    c.i();
    SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(c.b());
    
    // The flag is committed before the board is built, so the board shows on the first launch
    // only, even if this run ends before it is tapped.
    if (!prefs.getBoolean("isBoardAppeared", false)) {
      prefs.edit().putBoolean("isBoardAppeared", true).commit();
      
      sprite = CCSprite.f("help.png");
      spriteSelected = CCSprite.f("help.png");
      spriteSelected.a(127);
      
      org.cocos2d.menus.c boardItem = org.cocos2d.menus.c.a(sprite, spriteSelected, 
          this, "touchBoardNoGuard");
      boardItem.a (0.5f, 0.5f);
      boardItem.setScaleX(sz.a / 640.0f);
      boardItem.setScaleY(sz.b / 1136.0f);
      boardItem.c(sz.a / 2.0f, sz.b / 2.0f);
      
      CCMenu boardMenu = CCMenu.a(boardItem);
      boardMenu.c(0.0f, 0.0f);
      // touchBoardNoGuard finds the board by 9999999, a value outside every icon id range (9999 to
      // 10002, 99999 to 100002, 999999 to 1000002).
      a(boardMenu, 9999999, 9999999);
    }
    
    sprite = ScaledSprite.createScaled("title.png");
    sprite.a(0.5f, 0.5f);
    sprite.c(sz.a / 2, sz.b / 2 + MainActivity.scaleHeight(200.0f));
    a(sprite);
    
    b(true);
    
    // The counter advances only while reviewEnabled is true and no request has been made, so
    // returns from help never count; counts 1 and 2 do nothing, and count 3 saves the request flag
    // before posting the dialog, so it is shown once.
    if (reviewEnabled && !prefs.getBoolean("isReviewIsRequested", false)) {
      int launchCount = prefs.getInt("launchCount", 0);
      launchCount++;
      prefs.edit().putInt("launchCount", launchCount).commit();
      
      if (launchCount >= 3) {
        prefs.edit().putBoolean("isReviewIsRequested", true).commit();
        
        c.i();
        c.b().runOnUiThread(
            new ReviewRequestTask(this));
      }
    }
  }
  
  /**
   * Only START and HELP set nextScene and start the 1.2f transition; RANKING and APPS call out to
   * jp.maru.scorecenter and MaruAppsActivity and leave this scene in place.
   */
  public final void menuActionNoGuard(Object sender) {
    org.cocos2d.menus.b item = (org.cocos2d.menus.b) sender;
    org.cocos2d.layers.b nextScene = null;
    
    if (item.F() == MenuAction.START.ordinal()) {
      // Set before the scene changes so c_() sees it on the way out.
      started = true;
      nextScene = new GameScene(false);
    } else if (item.F() == MenuAction.RANKING.ordinal()) {
      jp.maru.scorecenter.a.c()
       .b("jp.zalleno.android.rakkadecoin_scoreboard1");
    } else if (item.F() == MenuAction.APPS.ordinal()) {
      c.i();
      Activity activity = c.b();
      
      c.i();
      Context context = c.b().getApplicationContext();
      
      activity.startActivity(new Intent(context, MaruAppsActivity.class));
    } else if (item.F() == MenuAction.HELP.ordinal()) {
      nextScene = new HelpScene();
    }
    
    if (nextScene != null) {
      c.i().b (
          org.cocos2d.transitions.a.a(1.2f, nextScene));
    }
  }
  
  public final void touchBoardNoGuard(Object sender) {
    // The board menu exists only when b() built it on the first launch; a(false), d(false) and
    // a(board, true) are applied in that order.
    CCMenu boardMenu = (CCMenu) d(9999999);
    boardMenu.a(false);
    boardMenu.d(false);
    a(boardMenu, true);
  }
  
  /**
   * Calls b() on iconAd if set and nulls it so a later a() loads again, then runs removeAdMenu and
   * clearIconAd for each slot 0 to 3. The nine title image names go to m.a() only after START;
   * after HELP, ranking or apps they are left alone.
   */
  @Override
  public final void c_() {
    super.c_();
    
    if (iconAd != null)
      iconAd.b();
    iconAd = null;
    
    for (int i = 0; i < adMenus.length; i++) {
      removeAdMenu(i);
      clearIconAd(i);
    }
    
    if (started) {
      m.a().a("bg_best_record.png").a(c.d_2);
      m.a().a("bg_top.png").a(c.d_2);
      m.a().a("btn_developer_app.png").a(c.d_2);
      m.a().a("btn_help.png").a(c.d_2);
      m.a().a("btn_leader_board.png").a(c.d_2);
      m.a().a("btn_start.png").a(c.d_2);
      m.a().a("people_top.png").a(c.d_2);
      m.a().a("top_number.png").a(c.d_2);
      m.a().a("top_unit.png").a(c.d_2);
      m.a().b("bg_best_record.png");
      m.a().b("bg_top.png");
      m.a().b("btn_developer_app.png");
      m.a().b("btn_help.png");
      m.a().b("btn_leader_board.png");
      m.a().b("btn_start.png");
      m.a().b("people_top.png");
      m.a().b("top_number.png");
      m.a().b("top_unit.png");
    }
  }
}
