package com.os.bdauction.activity;

import android.content.Context;

import com.os.bdauction.utils.StaticPages;

/**
 * The Treasure auction (珍宝拍) screen: shows the Treasure introduction page under the title bar.
 */
public class TreasureActivity extends WebContentActivity {

    public static void start(Context context) {
        context.startActivity(getStartIntent(context, StaticPages.introTreasure()).setClass(context, TreasureActivity.class));
    }
}
