// Stand-in for the vendor library com.youyi.yyhttplibrary (not served by any registry): the client of
// the maker's own backend, which does not exist here: init only keeps what it is given.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK sInstance = new YYHttpSDK();

    private Context mContext;
    private String mCheckVersion;
    private String mChannel;

    private YYHttpSDK() {
    }

    public static YYHttpSDK getInstance() {
        return sInstance;
    }

    public void init(Context context, String checkVersion, String channel) {
        mContext = context.getApplicationContext();
        mCheckVersion = checkVersion;
        mChannel = channel;
    }
}
