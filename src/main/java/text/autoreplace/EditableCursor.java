package text.autoreplace;

import android.text.Editable;

public class EditableCursor {
	private Editable editable;
	private int start;
	private int end;
	private int cursor;
	
	public EditableCursor(Editable editable, int start, int end) {
		this.editable = editable;
		this.start = start;
		this.end = end;
		// Starts one before start so the first nextChar reads index start.
		this.cursor = start-1;
	}
	
	public void deleteCurrent(boolean continuing) {
		editable.replace(cursor, cursor+1, "");
		// Stepping back makes the next nextChar read the character that shifted into the deleted
		// slot.
		if (!continuing) cursor--;
		end--;
	}
	
	public int getCursor() {
		return this.cursor;
	}
	
	public Editable getEditable() {
		return this.editable;
	}
	
	public boolean hasNext() {
		return (this.cursor+1<this.end);
	}
	
	public char nextChar() {
		cursor++;
		char ret = editable.charAt(cursor);
		return ret;
	}
	
	/**
	 * Replace editable from start(inclusive) to end(exclusive)
	 * with specified text, move the cursor to the last inserted
	 * char and shift the end by the change in length.
	 * @param start - start(inclusive) index or first one.
	 * @param end - end(exclusive) index or last one.
	 * @param text - the text to replace editable
	 * 				 from specified start to end.
	 */
	public void replaceRange(int start, int end, CharSequence text) {
		editable.replace(start, end, text);
		cursor = start + text.length() - 1;
		// Here end is the parameter and this.end the scan limit; replacing 3 chars with 5 moves
		// the limit by +2.
		this.end += (text.length() - (end - start));
	}
	
	public int length() {
		return editable.length();
	}
}
