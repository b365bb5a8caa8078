/*
 * Title menu choices; each ordinal tags a button and picks its action in menuActionNoGuard.
 */
package jp.zalleno.android.rakkadecoin.title;

enum MenuAction {
  START,
  RANKING,
  APPS,
  HELP,
}
