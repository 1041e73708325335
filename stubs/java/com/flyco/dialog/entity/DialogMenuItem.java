// Stand-in for the FlycoDialog library (not served here): only the members this app calls.
package com.flyco.dialog.entity;

public class DialogMenuItem {

    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
