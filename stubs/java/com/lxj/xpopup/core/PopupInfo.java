// Stand-in for XPopup's PopupInfo (com.lxj.xpopup), a popup library that no registry serves:
// the settings of one popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** Whether choosing an item closes the popup. */
    public boolean autoDismiss = true;
    /** The anchor; null shows the popup from the top of the screen. */
    public View atView;
    public int shadowBgColor = 0x66000000;
}
