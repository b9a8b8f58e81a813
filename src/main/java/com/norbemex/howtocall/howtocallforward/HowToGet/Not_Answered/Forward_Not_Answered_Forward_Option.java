/*
 * Keeps all three default buttons on the shared screen, with code 61: **61*number#, ##61# and
 * *#61#.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Not_Answered;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Case_Option;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Forwards calls that are not answered: GSM code 61.
 */
public class Forward_Not_Answered_Forward_Option extends Forward_Case_Option {

    protected int forwardCode() {
        return 61;
    }

    protected int helpText() {
        return R.string.help_not_answered;
    }
}
