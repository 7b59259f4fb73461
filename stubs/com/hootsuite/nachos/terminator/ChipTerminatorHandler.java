/*
 * Stand-in for Nachos' chip terminator behaviours (com.hootsuite.nachos.terminator), the chip text
 * view library, which no registry serves.
 */
package com.hootsuite.nachos.terminator;

public final class ChipTerminatorHandler {

    /** Typing the terminator turns all the text that is not yet a chip into chips. */
    public static final int BEHAVIOR_CHIPIFY_ALL = 0;

    /** Typing the terminator turns the token it ends into a chip. */
    public static final int BEHAVIOR_CHIPIFY_CURRENT_TOKEN = 1;

    /** Typing the terminator turns the text since the previous chip into one chip. */
    public static final int BEHAVIOR_CHIPIFY_TO_TERMINATOR = 2;

    private ChipTerminatorHandler() {
    }
}
