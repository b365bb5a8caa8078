/*
 * Order gives the column index in the Labels table: Ja is 0, En is 1.
 */
package jp.valmedex.util;

enum Language {
    Ja,
    En,
}
