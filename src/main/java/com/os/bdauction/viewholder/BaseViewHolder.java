/*
 * Common base for the item holders: onViewCreated applies FontManager.changeFont to the item's
 * root view, and each subclass calls super before binding its own fields.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import com.os.bdauction.utils.FontManager;
import com.os.bdauction.viewholder.base.ViewHolder;

public abstract class BaseViewHolder<T> implements ViewHolder<T> {

    @Override
    public void onViewCreated(View root) {
        //启用字体
        FontManager.changeFont(root);
    }
}
