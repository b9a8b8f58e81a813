/*
 * Keeps all three default buttons on the shared screen, with code 67: **67*number#, ##67# and
 * *#67#.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.When_Busy;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Forwards calls while the line is busy: GSM code 67.
 */
public class Forward_When_Busy_Forward_Option extends Forward_Case_Option {

    protected int forwardCode() {
        return 67;
    }

    protected int helpText() {
        return R.string.help_when_busy;
    }
}
