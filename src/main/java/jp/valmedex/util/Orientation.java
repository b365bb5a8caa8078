package jp.valmedex.util;

public enum Orientation {
    Portrait,       //縦
    Landscape,      //横
    Auto            //自動
}
