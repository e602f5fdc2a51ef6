// Stand-in for cn.sharesdk.framework.ShareSDK (no share service here): hands out the platform named.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
