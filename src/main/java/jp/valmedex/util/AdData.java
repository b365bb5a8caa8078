/*
 * Serializable record of one ad: its id, a type string, an image URL and a link URL. The fetch
 * task fills it from the parsed reply and writes it to private storage, and the show path reads it
 * back from there.
 */
package jp.valmedex.util;

import java.io.Serializable;

final class AdData implements Serializable {
    private int adId;
    /**
     * Compared case-sensitively with "APP" by the ad dialog to choose the app form of the layout.
     */
    private String type;
    private String imageUrl;
    private String linkUrl;

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setAdId(int adId) {
        this.adId = adId;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getAdId() {
        return adId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
