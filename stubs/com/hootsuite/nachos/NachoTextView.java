/*
 * Stand-in for Nachos' NachoTextView (com.hootsuite.nachos), the chip text view library, which no
 * registry serves. A small working chip field on a MultiAutoCompleteTextView: typed text becomes a
 * chip when a terminator character is typed, when a suggestion is picked or when the validator
 * mends the text on focus loss; each chip is a span over its text, and deleting into a chip removes
 * the whole chip.
 */
package com.hootsuite.nachos;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.hootsuite.nachos.terminator.ChipTerminatorHandler;
import com.hootsuite.nachos.validator.NachoValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NachoTextView extends AppCompatMultiAutoCompleteTextView implements AdapterView.OnItemClickListener {

    /** The span that marks one chip; value is the text it was made from. */
    private static final class ChipSpan {
        final String value;

        ChipSpan(String value) {
            this.value = value;
        }
    }

    private final Map<Character, Integer> terminators = new LinkedHashMap<>();
    private NachoValidator nachoValidator;
    private boolean editing;

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTokenizer(new ChipAwareTokenizer());
        addTextChangedListener(new ChipWatcher());
    }

    public void addChipTerminator(char character, int behavior) {
        terminators.put(character, behavior);
    }

    public void setNachoValidator(NachoValidator validator) {
        nachoValidator = validator;
    }

    /** Tapping a chip leaves it a chip; this view never turns a touched chip back into text. */
    public void disableEditChipOnTouch() {
    }

    /** The values of the chips, in order. */
    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        for (ChipSpan chip : chips(getText())) {
            values.add(chip.value);
        }
        return values;
    }

    /** The text that is not yet a chip, one entry per stretch between chips. */
    public List<String> getTokenValues() {
        List<String> values = new ArrayList<>();
        Editable text = getText();
        for (int[] range : unchippedRanges(text)) {
            String value = text.subSequence(range[0], range[1]).toString().trim();
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    /** Replaces the text with one chip per value. */
    public void setText(List<String> chipValues) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String value : chipValues) {
            appendChip(builder, value);
        }
        editing = true;
        try {
            setText(builder);
        } finally {
            editing = false;
        }
    }

    public void chipifyAllUnterminatedTokens() {
        Editable text = getText();
        List<int[]> ranges = unchippedRanges(text);
        editing = true;
        try {
            for (int i = ranges.size() - 1; i >= 0; i--) {
                chipify(text, ranges.get(i)[0], ranges.get(i)[1], null);
            }
        } finally {
            editing = false;
        }
    }

    /** Turns the picked suggestion into a chip in place of the token being typed. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        CharSequence value = getAdapter() != null ? convertSelectionToString(item) : item.toString();
        Editable text = getText();
        int cursor = Math.max(getSelectionEnd(), 0);
        editing = true;
        try {
            for (int[] range : unchippedRanges(text)) {
                if (cursor >= range[0] && cursor <= range[1]) {
                    chipify(text, range[0], range[1], value.toString());
                    return;
                }
            }
            chipify(text, text.length(), text.length(), value.toString());
        } finally {
            editing = false;
        }
    }

    /** A picked suggestion becomes a chip in onItemClick alone; its text is not inserted first. */
    @Override
    protected void replaceText(CharSequence text) {
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && nachoValidator != null && !nachoValidator.isValid(this)) {
            nachoValidator.fixText(this);
        }
    }

    private static void appendChip(SpannableStringBuilder builder, String value) {
        int start = builder.length();
        builder.append(value);
        builder.setSpan(new ChipSpan(value), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
    }

    /** Replaces [start, end) with a chip of the given value, or of the trimmed text there. */
    private void chipify(Editable text, int start, int end, String value) {
        String chipValue = value != null ? value : text.subSequence(start, end).toString().trim();
        if (chipValue.isEmpty()) {
            text.delete(start, end);
            return;
        }
        SpannableStringBuilder chip = new SpannableStringBuilder();
        appendChip(chip, chipValue);
        text.replace(start, end, chip);
        setSelection(Math.min(start + chip.length(), text.length()));
    }

    private static ChipSpan[] chips(Spanned text) {
        ChipSpan[] spans = text.getSpans(0, text.length(), ChipSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    /** The stretches of text outside every chip, in order. */
    private static List<int[]> unchippedRanges(Spanned text) {
        List<int[]> ranges = new ArrayList<>();
        int from = 0;
        for (ChipSpan chip : chips(text)) {
            int start = text.getSpanStart(chip);
            if (start > from) {
                addRange(text, ranges, from, start);
            }
            from = Math.max(from, text.getSpanEnd(chip));
        }
        if (from < text.length()) {
            addRange(text, ranges, from, text.length());
        }
        return ranges;
    }

    private static void addRange(Spanned text, List<int[]> ranges, int start, int end) {
        if (text.subSequence(start, end).toString().trim().length() > 0) {
            ranges.add(new int[]{start, end});
        }
    }

    /** Completes the text since the last chip; the completion is then made a chip. */
    private static final class ChipAwareTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int start = 0;
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : chips(spanned)) {
                    int end = spanned.getSpanEnd(chip);
                    if (end <= cursor) {
                        start = end;
                    }
                }
            }
            while (start < cursor && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            return start;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int end = text.length();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : chips(spanned)) {
                    int start = spanned.getSpanStart(chip);
                    if (start >= cursor && start < end) {
                        end = start;
                    }
                }
            }
            return end;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text;
        }
    }

    /** Makes chips when a terminator is typed and drops chips whose text was cut into. */
    private final class ChipWatcher implements TextWatcher {
        private int insertedStart;
        private int insertedCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            insertedStart = start;
            insertedCount = count;
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (editing) {
                return;
            }
            int start = insertedStart;
            int count = insertedCount;
            editing = true;
            try {
                int removed = removeBrokenChips(text, start);
                handleTerminators(text, start - removed, count);
            } finally {
                editing = false;
            }
        }

        /** Deletes the chips whose text was cut into; returns how many chars went before position. */
        private int removeBrokenChips(Editable text, int position) {
            int removedBefore = 0;
            for (ChipSpan chip : chips(text)) {
                int start = text.getSpanStart(chip);
                int end = text.getSpanEnd(chip);
                if (!text.subSequence(start, end).toString().equals(chip.value)) {
                    text.removeSpan(chip);
                    text.delete(start, end);
                    if (end <= position) {
                        removedBefore += end - start;
                    }
                }
            }
            return removedBefore;
        }

        private void handleTerminators(Editable text, int insertedStart, int insertedCount) {
            int end = Math.min(insertedStart + insertedCount, text.length());
            for (int i = end - 1; i >= Math.max(insertedStart, 0) && i < text.length(); i--) {
                Integer behavior = terminators.get(text.charAt(i));
                if (behavior == null) {
                    continue;
                }
                text.delete(i, i + 1);
                if (behavior == ChipTerminatorHandler.BEHAVIOR_CHIPIFY_ALL) {
                    List<int[]> ranges = unchippedRanges(text);
                    for (int r = ranges.size() - 1; r >= 0; r--) {
                        chipify(text, ranges.get(r)[0], ranges.get(r)[1], null);
                    }
                } else {
                    // The current token and the text since the previous chip are the same
                    // stretch here: chips are the only token boundaries.
                    int start = new ChipAwareTokenizer().findTokenStart(text, i);
                    if (start < i) {
                        chipify(text, start, i, null);
                    }
                }
                return;
            }
        }
    }
}
