/*
 * Stand-in for Nachos' validator (com.hootsuite.nachos.validator), the chip text view library,
 * which no registry serves: checks and mends a NachoTextView's text when it loses focus.
 */
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.NachoTextView;

public interface NachoValidator {

    boolean isValid(NachoTextView view);

    void fixText(NachoTextView view);
}
