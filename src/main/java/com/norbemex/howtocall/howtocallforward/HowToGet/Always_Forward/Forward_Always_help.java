/*
 * Gives the shared screen an empty button list, so it shows only the help text and no number
 * field. No button here gets a listener, so code 21 is not dialed from this screen.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Explains the always case and its three codes.
 */
public class Forward_Always_help extends Forward_Case_Option {

    protected int forwardCode() {
        return 21;
    }

    protected int helpText() {
        return R.string.help_always;
    }

    protected int[] shownButtons() {
        return new int[]{};
    }
}
