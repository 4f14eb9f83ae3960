/*
 * Callback interface that receives the clicked View through onViewClick.
 */
package com.hihonor.hisuite.ui2;

import android.view.View;

public interface ClickHandler {
    void onViewClick(View view);
}
