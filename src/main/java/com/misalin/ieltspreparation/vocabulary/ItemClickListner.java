package com.misalin.ieltspreparation.vocabulary;

import android.view.View;

/**
 * Told when a list row is tapped, with the row's position.
 */
public interface ItemClickListner {
    void onClick(View view, int position, String isActionBtnClicked);
}
