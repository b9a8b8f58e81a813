/*
 * Keeps the shared screen's default of all three buttons, with code 62. Activate dials
 * **62*number#, Deactivate ##62# and Status *#62#.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.If_Busy;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Forwards calls when the phone is not reachable: switched off, out of coverage, or busy taken
 * as unreachable. GSM code 62.
 */
public class Forward_If_Busy_Forward_Option extends Forward_Case_Option {

    protected int forwardCode() {
        return 62;
    }

    protected int helpText() {
        return R.string.help_if_busy;
    }
}
