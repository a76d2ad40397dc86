// Stand-in for the zxing scanner library (com.yzq.zxinglibrary.bean.ZxingConfig), written from the app's callers:
// Java calls the setters; Kotlin writes isShowbottomLayout, showbottomLayout, isPlayBeep, isShake and reactColor.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean showbottomLayout = true;
    private boolean playBeep = true;
    private boolean shake = true;
    private int reactColor;

    public boolean isShowbottomLayout() {
        return showbottomLayout;
    }

    /** Lets Kotlin write both {@code isShowbottomLayout = x} and {@code showbottomLayout = x}. */
    public boolean getShowbottomLayout() {
        return showbottomLayout;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }
}
