package jp.maru.android.maad;

import android.content.Context;
import android.widget.ImageView;

import java.net.URL;

/**
 * 画像形式の広告View
 */
final class ImageAdView extends ImageView {
    /**
     * Dynamic Contruct
     * @param ctx Context
     * @param imageURL URL
     * @param listener AdViewListener
     */
    ImageAdView(Context ctx, URL imageURL, AdViewListener listener) {
        super(ctx);
        this.imageUrl = imageURL;
        this.listener = listener;

        // 構成した時点で取得開始
        (new ImageDownloadThread(this, "MaAdImageViewThread")).start();
    }

    /**
     * ダウンロードを中止するよう設定する
     */
    final void cancel() {
        this.cancelled = true;
    }

    /**
     * 画像のURL
     */
    URL imageUrl;

    /**
     * リスナ
     */
    AdViewListener listener;

    /**
     * キャンセルされたかどうかのフラグ保持
     */
    boolean cancelled;
}
