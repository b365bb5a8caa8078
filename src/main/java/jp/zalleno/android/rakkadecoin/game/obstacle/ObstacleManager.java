/*
 * Loads obstacle layouts from CSV assets under obstacle/level and places them on an
 * ObstacleRecallLayer. loadLevels must run first: it prepares the sprite pools and fills levels,
 * turning each CSV row into entries that pair a class from Type1's package with x and y kept as
 * strings. spawnLevel then picks a random pattern for a level and asks each entry's class for its
 * chain of obstacle classes through getClassesNoGuard. spawnChain obtains those obstacles through
 * createObstacle and positions each one after the first from the previous one's y() result.
 * addToGroup adds GameOverObstacles on ledges, files grouped obstacles in the layer's groupsById
 * under the chain's id and adds everything to the layer, while reset stops every pool and restarts
 * group ids at zero.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle;

import android.content.res.AssetManager;

import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import jp.zalleno.android.rakkadecoin.MainActivity;
import jp.zalleno.android.rakkadecoin.game.layer.ObstacleRecallLayer;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Coin;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.FlashObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.GameOverObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.GroupedObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge1;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge2;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Ledge3;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeLeft;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeObstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.LedgeRight;
import jp.zalleno.android.rakkadecoin.game.obstacle.sprites.Obstacle;
import jp.zalleno.android.rakkadecoin.game.obstacle.types.Type1;

import org.cocos2d.f.f;
import org.cocos2d.nodes.c;
import org.cocos2d.nodes.m;

/**
 * 障害物の作成 / 登録を担当します。
 *
 */
public final class ObstacleManager {
	/**
	 * Keyed by a class's simple name, holding the Class array its static getClassesNoGuard
	 * returned; spawnLevel creates it lazily and it is never cleared, so each class is reflected
	 * on only once.
	 */
	private static HashMap classCache;
	/**
	 * Level number parsed from the asset directory name, mapped to a list of patterns; a pattern
	 * is a list of rows, and a row is a list of Object[] {Class, x as String, y as String}.
	 * loadLevels clears and refills it.
	 */
	public static final HashMap levels = new HashMap();
	/**
	 * Keyed by simple class name, holding the value from getWidthNoGuard; getWidth creates it
	 * lazily.
	 */
	private static HashMap widthCache;
	/**
	 * Last value returned by pickRandomIndex; it starts at 0, outside the 1-based range, so the
	 * very first pick is never rejected.
	 */
	private static int lastIndex;
	/**
	 * Incremented once per spawnChain call. Every GroupedObstacle of one chain, including the
	 * GameOverObstacles added on ledges, gets that value as its group id.
	 */
	public static long groupCounter;
	
	/**
	 * Returns how far a layout row advances x for clazz by calling its static no-argument
	 * getWidthNoGuard once and caching the Float; invoke gets a null receiver and the result is
	 * cast, so the method must be static and return Float.
	 */
	private static float getWidth(Class clazz) {
		if (widthCache == null)
			widthCache = new HashMap();
		
		float result;
		Float r = (Float) widthCache.get(clazz.getSimpleName());
		if (r == null) {
			Method m;
			// Reflection failures are wrapped in Error, which the IOException handler in
			// loadLevels does not catch, so one bad class ends loading.
			try {
				m = clazz.getMethod("getWidthNoGuard");	//$NON-NLS-1$
			} catch (SecurityException e) {
				throw new Error(e);
			} catch (NoSuchMethodException e) {
				throw new Error(e);
			}
			try {
				r = (Float)m.invoke(null);
			} catch (IllegalArgumentException e) {
				throw new Error(e);
			} catch (IllegalAccessException e) {
				throw new Error(e);
			} catch (InvocationTargetException e) {
				throw new Error(e);
			}
			result = r.floatValue();
			
			widthCache.put(clazz.getSimpleName(), result);
		} else {
			result = r.floatValue();
		}
		
		return result;
	}
	
	/**
	 * 前回のインデックスと重複しないインデックスをランダムで生成します。
	 * 条件：
	 * 最小値指定を「１」とする。
	 * 最大数は引数で指定。
	 * @param maxSize -- not zero
	 * @return random index from 1 to maxSize.
	 */
	private static int pickRandomIndex(int maxSize) {
		// Seeding with lastIndex makes the loop run at least once; for example, with lastIndex 2
		// and maxSize 3 it redraws until it gets 1 or 3, and with maxSize 2 the picks simply
		// alternate.
		int result = lastIndex;	// 前回の値を変更していく

		// maxSize == 1 のときは、result = 1 を返す。
		if (maxSize != 1) {
			// 前回の値と異なる値が出るまでランダムで取り直す
			while (result == lastIndex)
				result = MathUtils.random(1, maxSize);
		} else {
			// With one choice the no-repeat rule cannot hold, so 1 is returned even if it was also
			// the last pick.
			result = 1;
		}
		
		lastIndex = result;		// keep last random index.
		
		return result; // random index from maxSize.
	}
	
	/**
	 * 与えられたテーブル名文字列から types パッケージのクラスを取得
	 */
	private static Class loadClass(final String s) {
		// Limit -1 keeps empty segments; each segment gets its first letter upper-cased and the
		// results are joined, so "super_coin" becomes SuperCoin and "coin" becomes Coin, looked up
		// in Type1's package.
		final String [] words = s.split("_", -1);	//$NON-NLS-1$

		// create Camel Case word.
		String clazzName = ""; //$NON-NLS-1$
		for (String word : words) {
			clazzName += word.substring(0, 1).toUpperCase() + word.substring(1, word.length());
		}
		
		try {
			return Class.forName(Type1.class.getPackage().getName() + "." + clazzName); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new Error(e);
		}
	}

	/**
	 * 指定クラスのObstacleを取得する。
	 * @param parent
	 * @param obstacleClass
	 * @return Obstacle instance, or null for an unknown class.
	 */
	public static Obstacle createObstacle(ObstacleRecallLayer parent, Class obstacleClass) {

		// Only the classes listed here are recognised; any other class yields null, which ends the
		// chain in spawnChain.
		Obstacle obstacle = null;
		if (obstacleClass == Coin.class) {
			// Coins are built from the layer's coinTemplate.
			obstacle = Coin.obtain(parent.coinTemplate);
		} else if (obstacleClass == FlashObstacle.class) {
			obstacle = FlashObstacle.tryObtain();
		} else if (obstacleClass == LedgeLeft.class) {
			obstacle = LedgeLeft.obtain();
		} else if (obstacleClass == Ledge1.class) {
			obstacle = Ledge1.obtain();
		} else if (obstacleClass == Ledge2.class) {
			obstacle = Ledge2.obtain();
		} else if (obstacleClass == Ledge3.class) {
			obstacle = Ledge3.obtain();
		} else if (obstacleClass == LedgeRight.class) {
			obstacle = LedgeRight.obtain();
		} else if (obstacleClass == GameOverObstacle.class) {
			obstacle = GameOverObstacle.obtain();
		}
		
		return obstacle;
	}

	/**
	 * CSVファイルから読み込んだ数字文字列を障害物の設置パターンに変換して登録します。
	 */
	public static void loadLevels() {
		
		// Pools and the flash obstacle are set up here, ahead of any spawnLevel call, which also
		// needs the levels this method fills.
		LedgeLeft.createPool();
		Ledge1.createPool();
		Ledge2.createPool();
		Ledge3.createPool();
		LedgeRight.createPool();
		Coin.preload();
		FlashObstacle.create();
		GameOverObstacle.createPool();
		
		// Clearing first makes a repeated call replace the loaded levels rather than merge into
		// them.
		levels.clear();
		
		AssetManager manager = c.i().b().getAssets();

		// １度だけリストを取得すれば済む
		String [] levelList = null;
		try {
			// Each entry here is a directory named by its level number, holding one CSV file per
			// pattern.
			levelList = manager.list("obstacle/level"); //$NON-NLS-1$
		} catch (IOException e1) {
		}
		
		// 画面サイズ取得
		final org.cocos2d.f.g win = c.i().k();
		
		try {
			for (int levelNum = 0, nLevels = levelList.length; levelNum < nLevels; ++levelNum) {
				String[] csvList = manager.list("obstacle/level/" + levelList[levelNum]); //$NON-NLS-1$
				ArrayList patterns = new ArrayList(csvList.length);
				for (int i = 0, nCsvs = csvList.length; i < nCsvs; ++i) {
					InputStream inputStream = manager.open("obstacle/level/" + levelList[levelNum] + "/" + csvList[i]);  //$NON-NLS-1$//$NON-NLS-2$
					BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
					
					ArrayList<String[]> rawData = new ArrayList();

					String line;
					// Each line becomes one row of cells; limit -1 keeps empty trailing cells, so
					// every row keeps its full column count.
					while ((line = br.readLine()) != null) {
						rawData.add(line.split(",", -1)); //$NON-NLS-1$
					}
					br.close();
					
					ArrayList pattern = new ArrayList();
					// Rows are walked from the last line up, so the bottom line of the file
					// becomes the first row of the pattern.
					for (int row = rawData.size(); row > 0; --row) {
						// y座標の値を算出
						// 床1枚分と棘1つ分の高さに、下からの行数を掛ける
						float startPos_y = 0.0f;
						// coefficient is 0 for the last line and rises by one per line above it;
						// with three lines the top line gets 2, so its y is 2 * (thorn height +
						// ledge height), each height scaled by MainActivity.scaleHeight.
						int coefficient = rawData.size() - row;
						float dh, ledgeHeight;
						// Ledges
						m textures = m.a();
						dh = textures.a("ledge_1.png").e(); //$NON-NLS-1$
						dh = MainActivity.scaleHeight(dh);
						ledgeHeight = 0.0f + dh;
						// Thorns
						dh = textures.a("thorn.png").e(); //$NON-NLS-1$
						dh = MainActivity.scaleHeight(dh);
						startPos_y += coefficient * (dh + ledgeHeight);
						
						String[] cells = rawData.get(row-1);
						// 幅取得
						float[] ledgeXs = new float[cells.length]; //　レベルデータの列数で変わる
						float deltaX = win.a / ledgeXs.length;
						for (int i1 = 0, j = ledgeXs.length; i1 < j; ++i1)
							ledgeXs[i1] = 0 + deltaX * i1; // 画面最左端を始点にして、列幅毎にxの位置を設定する

						// リストを生成してリストに各行の数値リストを登録。
						ArrayList list = new ArrayList();
						float x = 0.0f;
						String s;	// temp.
						Class clazz;
						for (int k = 0, p = cells.length; k < p; ++k) {
							// Blank cells are skipped and "empty" ends the row. Names starting
							// with type, plus coin and super_coin, add an entry at the current x
							// and advance x by that class's width. Any other number advances x
							// without adding an entry, and text that is not a number is ignored.
							s = cells[k].trim();
							if (s.length() == 0)
								continue;
							if ("empty".equals(s))
								break;
							if (s.startsWith("type")) {
								clazz = loadClass(s);
								// Coordinates are stored as strings and parsed back with
								// Float.valueOf in spawnLevel.
								list.add(new Object[] {clazz, ""+x, ""+startPos_y});
								x += getWidth(clazz);
							} else if ("coin".equals(s)) {
								clazz = loadClass(s);
								list.add(new Object[] {clazz, ""+x, ""+startPos_y});
								x += getWidth(clazz);
							} else if ("super_coin".equals(s)) {
								clazz = loadClass(s);
								list.add(new Object[] {clazz, ""+x, ""+startPos_y});
								x += getWidth(clazz);
							} else {
								try {
									// For example, a cell "15" moves x by
									// MainActivity.scaleWidth(15) and adds nothing.
									x += MainActivity.scaleWidth(Float.valueOf(s).floatValue());
								} catch (NumberFormatException ignored) {
								}
							}
						}

						// Rows with no entries are dropped, so a file with none yields an empty
						// pattern, which spawnLevel avoids when timesSpawned is 1.
						if (!list.isEmpty()) {
							pattern.add(list);	// add ArrayList.
						}
					}
					patterns.add(pattern);
				}
				// The level key is the directory name parsed as an int; a name that is not a
				// number throws NumberFormatException.
				levels.put(Integer.parseInt(levelList [levelNum]), patterns);
			}	
		} catch(IOException ignored) {
		}
	}
	
	/**
	 * Spawns one chain under a fresh group id. The first obstacle is given x and y through c, and
	 * each later one gets coordinates from the previous obstacle's y() result (its a.a + b.a and
	 * a.b). A null from createObstacle stops the chain, and the rest of types are not spawned.
	 */
	private static void spawnChain(ObstacleRecallLayer parent, float x, float y, Class... types) {
		// Incremented before spawning, so every obstacle in this chain shares one id.
		groupCounter++;
		f bounds = null;
		obstacle: for(Class type : types) {
			Obstacle obstacle = createObstacle(parent, type);
			if (obstacle == null)
				break obstacle;
			
			if (bounds == null) {
				obstacle.c(x, y);
			} else {
				obstacle.c(bounds.a.a + bounds.b.a, bounds.a.b);
			}
			bounds = obstacle.y();
			addToGroup(parent, obstacle, groupCounter);
		}
	}
	
	/**
	 * 障害物配置ロジック
	 * -- 既存の障害物の削除
	 * -- levelListからランダムでピックアップして新しくデータを読み込む。
	 */
	public static void spawnLevel(ObstacleRecallLayer parent, int level) {
		if (classCache == null) {
			classCache = new HashMap();
		}
		
		// 配置設定を読み込みObstacleを配置する

		// Clear groups
		parent.groupsById.clear();
		
		// Reset layer.
		parent.reset();

		// 引数のレベルからrandomに1つの障害物積み重ねパターンを取得する。
		ArrayList patterns = (ArrayList) levels.get(level);
		// pickRandomIndex is 1-based, hence the -1; level must be a key that loadLevels put into
		// levels.
		ArrayList pattern = (ArrayList) patterns.get(pickRandomIndex(patterns.size())-1);
		
		/*
		 * Do not pick an empty pattern when timesSpawned is 1.
		 */
		if (parent.timesSpawned == 1) {
			// Redraws until a non-empty pattern comes up; with more than one pattern,
			// pickRandomIndex never repeats its last pick, so each redraw tries a different index
			// from the one before.
			while (pattern.isEmpty()) {
				pattern = (ArrayList) patterns.get(pickRandomIndex(patterns.size())-1);
			}
		}
		
		// 取得したパターンに従って障害物を生成して配置。parentに登録する。
		Class clazz;
		float x, y;
		Object obj[];
		ArrayList row;
		for (int row_i = 0, row_n = pattern.size(); row_i < row_n; ++row_i) {
			// 1行毎の障害物設定
			row = (ArrayList) pattern.get(row_i);
			for (int obstacles_i = 0, obstacles_n = row.size(); obstacles_i < obstacles_n; ++obstacles_i) {
				obj = (Object[]) row.get(obstacles_i);
				clazz = (Class) obj[0];
				x = Float.valueOf((String)obj[1]);
				y = Float.valueOf((String)obj[2]);
				// １つの障害物に設定することが可能なObstacleを配列に取得
				Class [] obstacleTypes = (Class[]) classCache.get(clazz.getSimpleName());
				if (obstacleTypes == null) {
					Method m;
					try {
						m = clazz.getMethod("getClassesNoGuard");	//$NON-NLS-1$
					} catch (SecurityException e) {
						// Failures here become RuntimeException, while getWidth throws Error.
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					}
					try {
						obstacleTypes = (Class[]) m.invoke(null);
					} catch (IllegalArgumentException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					}
					
					classCache.put(clazz.getSimpleName(), obstacleTypes);
				}

				// Every class returned is spawned as one chain starting at the entry's x and y.
				spawnChain(parent, x, y, obstacleTypes);
			}

		}
	} // .spawnLevel
	
	/**
	 * 障害物をグループとレイヤーに登録します。床の場合はその上にGameOverObstacleも配置します。
	 */
	private static void addToGroup(ObstacleRecallLayer parent, Obstacle obstacle, long groupId) {
		// Only GroupedObstacle instances get a group id and an entry in groupsById, but every
		// obstacle is added to the layer.
		if (obstacle instanceof GroupedObstacle) {
			// Ledges get GameOverObstacles under the same group id; the recursive calls run first,
			// so these are added to the layer before the ledge itself.
			if (obstacle instanceof LedgeObstacle) {
				Obstacle ob, ob2, ob3;
				f bounds, bounds2, bounds3;
				
				bounds = obstacle.y();
				
				if (obstacle instanceof LedgeLeft) {
					ob = GameOverObstacle.obtain();
					// LedgeLeft shifts the first coordinate by the same scaled 10 that LedgeLeft
					// uses as its padding; the second coordinate is a.b + b.b of the ledge's y()
					// result, as for the other ledges.
					ob.c(bounds.a.a + MainActivity.scaleWidth(10), bounds.a.b + bounds.b.b);
					addToGroup(parent, ob, groupId);
				} else if (obstacle instanceof Ledge1) {
					// １枚の床の時は一番左に固定
					ob = GameOverObstacle.obtain();
					ob.c(bounds.a.a, bounds.a.b + bounds.b.b);
					addToGroup(parent, ob, groupId);
				} else if (obstacle instanceof Ledge2) {
					// ２枚の床のときは横に2つ並べて設置する
					ob = GameOverObstacle.obtain();
					ob.c(bounds.a.a, bounds.a.b + bounds.b.b);
					addToGroup(parent, ob, groupId);
					
					// Each further GameOverObstacle takes its coordinates from the previous one's
					// y() result, as in spawnChain; Ledge2 gets two, Ledge3 three.
					bounds = ob.y();
					ob2 = GameOverObstacle.obtain();
					ob2.c(bounds.a.a + bounds.b.a, bounds.a.b);
					
					addToGroup(parent, ob2, groupId);
				} else if (obstacle instanceof Ledge3) {
					ob = GameOverObstacle.obtain();
					ob.c(bounds.a.a, bounds.a.b + bounds.b.b);
					addToGroup(parent, ob, groupId);
					
					bounds2 = ob.y();
					ob2 = GameOverObstacle.obtain();
					ob2.c(bounds2.a.a + bounds2.b.a, bounds2.a.b);
					
					addToGroup(parent, ob2, groupId);
					
					bounds3 = ob2.y();
					ob3 = GameOverObstacle.obtain();
					ob3.c(bounds3.a.a + bounds3.b.a, bounds3.a.b);

					addToGroup(parent, ob3, groupId);
				} else if (obstacle instanceof LedgeRight) {
					// LedgeRight gets one, placed like Ledge1.
					ob = GameOverObstacle.obtain();
					ob.c(bounds.a.a, bounds.a.b + bounds.b.b);
					addToGroup(parent, ob, groupId);
				}
			}
			
			// Register to hash
			((GroupedObstacle)obstacle).groupId = groupId;
			HashMap groupsById = parent.groupsById;
			ArrayList obstacleGroup = (ArrayList) groupsById.get(groupId);
			// The first member of a group creates its list; put then stores it, and later members
			// re-store the same list.
			if (obstacleGroup == null) {
				obstacleGroup = new ArrayList();
			}
				
			obstacleGroup.add(obstacle);
			groupsById.put(groupId, obstacleGroup);
		}

		// Register to layer
		parent.a(obstacle);
	}


	/**
	 * Restarts group ids at 0 and calls each pool's stopAll, with FlashObstacle using its own
	 * reset; levels, the caches and lastIndex are kept.
	 */
	public static void reset() {
		groupCounter = 0;
		LedgeLeft.stopAll();
		Ledge1.stopAll();
		Ledge2.stopAll();
		Ledge3.stopAll();
		LedgeRight.stopAll();
		Coin.stopAll();
		FlashObstacle.reset();
		GameOverObstacle.stopAll();
	}

}
