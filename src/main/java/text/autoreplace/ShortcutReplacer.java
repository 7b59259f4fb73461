package text.autoreplace;

import android.text.Editable;

import app.tokens.Tokenizer;

import java.util.HashMap;
import java.util.Map;

/**
 * Map values pick the action per trigger: 0 tokenizes everything, 1 the token around it, 2 the
 * token before it.
 */
public class ShortcutReplacer implements ReplacementHandler {
	private Map replacements;
	// Default override mode: replace the token before the prefix character.
	private int mode = 2;
	
	/**
	 * Deletes the trigger, then tokenizes the whole buffer and returns its full length.
	 */
	private int applyDirect(EditableCursor ec, Tokenizer tokenizer) {
		// Remove the shortcut character:
		ec.deleteCurrent(true);
		
		// Immediately tokenize the entire buffer.
		tokenizer.tokenizeText(ec.getEditable());
		
		// Return the new length.
		return ec.length();
	}
	
	private int applyTokenReplace(EditableCursor ec, Tokenizer tokenizer) {
		// With no token around the trigger, remove it and step back so the next character is
		// still scanned.
		Editable pre = ec.getEditable();
		int pos = ec.getCursor();
		if (tokenizer.findTokenStart(pre, pos) >= tokenizer.findTokenEnd(pre, pos+1)-1) {
			ec.deleteCurrent(false);
			return -1;
		}
		
		// Remove the shortcut character:
		ec.deleteCurrent(true);
		
		// Grab token start and end:
		Editable e = ec.getEditable();
		// After deleting with continuing true, this index holds the character that followed the
		// trigger.
		int cur = ec.getCursor();
		int ts = tokenizer.findTokenStart(e, cur);
		int te = tokenizer.findTokenEnd(e, cur);
		if (ts < te) {
			CharSequence token = e.subSequence(ts, te);
			CharSequence ori = tokenizer.createTokenText(token, null);
			ec.replaceRange(ts, te, ori);
			
			// Offset just past the new text, e.g. token 0..4 rewritten to 6 chars returns 6.
			return ts+ori.length();
		}
		
		return -1;
	}
	
	private int applyPrefixReplace(EditableCursor ec, Tokenizer tokenizer) {
		// Grab token start and end:
		Editable e = ec.getEditable();
		int cur = ec.getCursor(); // Cursor is at the shortcut prefix char.
		if (cur > 0) {
			// Get the start of the token before the symbol:
			int ts = tokenizer.findTokenStart(e, cur);
			if (ts < cur) {
				CharSequence token = e.subSequence(ts, cur);
				CharSequence ori = tokenizer.createTokenText(token, null);
				// End cur+1 removes the trigger in the same edit as the token, e.g. "ab#" with cur
				// 2 replaces 0..3.
				ec.replaceRange(ts, cur+1, ori);
			} else {
				// No token before the symbol.
				// Remove the shortcut character from the editable.
 				ec.deleteCurrent(false);
			}
		} else {
			// This is the first character.
			// Remove the shortcut character from the editable.
			ec.deleteCurrent(false);
		}
		
		// Always -1, so this mode never changes the offset replace returns.
		return -1;
	}
	
	private boolean isReplaceable(char aChar) {
		// Keys must be Character; the char is boxed before lookup, so other key types never match.
		return (replacements!=null && replacements.keySet().contains(aChar));
	}
	
	public void setReplacements(Map replacements) {
		this.replacements = replacements;
	}
	
	public void putReplacement(char aChar, int mode) {
		if (replacements==null) {
			replacements = new HashMap();
		}
		replacements.put(aChar, mode);
	}
	
	public int replace(
		Tokenizer tokenizer, 
		Editable editable, 
		int start, 
		int end,
		boolean modeOverride // <-- If all trigger characters are to be replaced using the override mode instead of default replacement mode
    ) {
		if (replacements==null) {
			return -1;
		} else {
			EditableCursor ec = new EditableCursor(editable, start, end);

			int ret = -1;
			while (ec.hasNext()) {
				// Look for shortcut trigger characters.
				char next = ec.nextChar();
				if (isReplaceable(next)) {
					int lret = -1;
					int m = -1;
					// A stored mode of -1 disables the override and falls back to per-character
					// modes.
					if (modeOverride && this.mode!=-1) {
						// We replace all triggered shortcuts at the current mode:
						m = this.mode;
					} else {
						// Values must be Integer, as putReplacement stores them; any other type
						// throws ClassCastException.
						m = ((Integer)replacements.get(next)).intValue();
					}

					// Any other mode value leaves the trigger character in place.
					switch (m) {
					case 1: { // replace the token around the prefix
						lret = this.applyTokenReplace(ec, tokenizer);
						break;
					}
					case 2: { // replace the token before the prefix
						lret = this.applyPrefixReplace(ec, tokenizer);
						break;
					}
					case 0: { // tokenize the whole input
						ret = this.applyDirect(ec, tokenizer);
						// Returns at once; triggers later in the range are not processed.
						return ret;
					}
					}

					// Keep the most recent offset reported by a replacement.
					if (lret!=-1) ret = lret;
				}
			}
			
			return ret;
		}
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
}
