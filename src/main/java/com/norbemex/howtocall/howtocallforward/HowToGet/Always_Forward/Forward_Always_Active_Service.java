/*
 * Sets up the shared forwarding screen for the always case: code 21, the activate help text, and
 * only the Activate button, which also brings up the number field.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Switches always-forwarding on for a number: dials **21*number#.
 */
public class Forward_Always_Active_Service extends Forward_Case_Option {

    protected int forwardCode() {
        return 21;
    }

    protected int helpText() {
        return R.string.always_active;
    }

    protected int[] shownButtons() {
        return new int[]{R.id.forward_activate};
    }
}
