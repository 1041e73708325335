// Stand-in for the iOSDialog library (not served here): only the members this app calls.
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {

    void onClick(iOSDialog dialog);
}
