/*
 * Stand-in for Nachos' ChipifyingNachoValidator (com.hootsuite.nachos.validator), the chip text
 * view library, which no registry serves: text left unterminated is valid only once it is chips.
 */
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.NachoTextView;

public class ChipifyingNachoValidator implements NachoValidator {

    @Override
    public boolean isValid(NachoTextView view) {
        return view.getTokenValues().isEmpty();
    }

    @Override
    public void fixText(NachoTextView view) {
        view.chipifyAllUnterminatedTokens();
    }
}
