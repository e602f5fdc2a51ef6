// Stand-in for cn.sharesdk.framework.Platform (no share service here): share() logs the params and reports completion to the listener.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        listener = platformActionListener;
    }

    public void share(ShareParams sp) {
        Log.i("ShareSDK", name + " share " + sp.params);
        // Unlike ShareSDK, which sends the share to the platform and reports back later, this stub
        // only logs and calls onComplete at once with an empty map.
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) { params.put("title", title); }

        public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }

        public void setText(String text) { params.put("text", text); }

        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }

        public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }

        public void setSite(String site) { params.put("site", site); }

        public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

        public void setUrl(String url) { params.put("url", url); }

        public void setShareType(int shareType) { params.put("shareType", shareType); }
    }
}
