/*
 * Immutable bus message saying which Tab's box changed and whether it is now checked; toString
 * serves log output such as TabFragmentLayout's debug line.
 */
package com.os.bdauction.widget;

import com.os.bdauction.context.Tab;

class TabChangeEvent {
    final Tab tab;
    final boolean isChecked;

    public TabChangeEvent(Tab tab, boolean isChecked) {
        this.tab = tab;
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "TabChangeEvent{" +
                "tab=" + tab +
                ", isChecked=" + isChecked +
                '}';
    }
}
