package text.autoreplace;

import android.text.Editable;

import app.tokens.Tokenizer;

import java.util.Map;

/**
 * Contract for scanning a range of an Editable and rewriting text around trigger characters.
 */
public interface ReplacementHandler {
	public void setReplacements(Map replacements);
	
	public void putReplacement(char aChar, int mode);
	
	/**
	 * Returns an offset into the edited text, or -1 if none was reported.
	 */
	public int replace(Tokenizer tokenizer,  // <-- Tokenizer to tokenize a char sequence
			Editable editable, 				 // <-- The editable containing the text
			int start, 						 // <-- The start index to search for replacements
			int end, 						 // <-- The end index (exclusive) to search up to
			boolean modeOverride		     // <-- If all trigger characters are to be replaced using the override mode instead of default replacement mode
	);
	
	/**
	 * Mode applied to every trigger when replace is called with modeOverride true.
	 */
	public void setMode(int mode);
}
