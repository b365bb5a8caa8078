package jp.valmedex.util;

public enum LoadStatus {
    Waiting,        //待機中
    Connecting,     //通信中
    Received,       //取得完了
    Failed,         //取得に失敗
}
