/*
 * Sets up the shared forwarding screen for code 21 with only the Status button. No number field
 * appears, and the one action dials the status query.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Asks whether always-forwarding is on: dials *#21#.
 */
public class Forward_Always_Status_service extends Forward_Case_Option {

    protected int forwardCode() {
        return 21;
    }

    protected int helpText() {
        return R.string.always_status;
    }

    protected int[] shownButtons() {
        return new int[]{R.id.forward_status};
    }
}
