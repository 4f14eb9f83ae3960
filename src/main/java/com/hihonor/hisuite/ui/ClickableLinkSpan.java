/*
 * Clickable text span that forwards clicks to a ClickHandler and draws its text bold, in the
 * theme's magic_functional_blue colour and without the default link underline.
 */
package com.hihonor.hisuite.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.ui2.ClickHandler;

public class ClickableLinkSpan extends ClickableSpan {
    private ClickHandler clickHandler;

    private Context context;

    /**
     * The activity is kept to resolve the colour against its theme at draw time; clickHandler is
     * called without a null check, so it must be non-null.
     */
    public ClickableLinkSpan(Activity context1, ClickHandler clickHandler1) {
        context = context1;
        clickHandler = clickHandler1;
    }

    @Override
    public void onClick(@NonNull View widget) {
        clickHandler.onViewClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The default link styling is applied first, then its colour and underline are overridden;
        // fake bold thickens the current typeface without swapping it.
        super.updateDrawState(ds);
        ds.setFakeBoldText(true);
        ds.setColor(context.getResources().getColor(R.color.magic_functional_blue, context.getTheme()));
        ds.setUnderlineText(false);
    }
}
