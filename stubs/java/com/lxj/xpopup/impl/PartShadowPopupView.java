// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup), a popup library that no registry
// serves: a popup that drops down from under its anchor and shades only the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    /** Just under the anchor's bottom edge. */
    @Override
    protected int windowTop() {
        if (popupInfo.atView == null) {
            return 0;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        return location[1] + popupInfo.atView.getHeight();
    }
}
