/*
 * Sets up the shared forwarding screen for code 21 with only the Deactivate button. The number
 * field stays hidden because Activate is not listed.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Switches always-forwarding off: dials ##21#.
 */
public class Forward_Always_Stop_service extends Forward_Case_Option {

    protected int forwardCode() {
        return 21;
    }

    protected int helpText() {
        return R.string.always_stop;
    }

    protected int[] shownButtons() {
        return new int[]{R.id.forward_deactivate};
    }
}
