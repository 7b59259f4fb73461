/*
 * Declares the token operations a text field needs: finding token ranges in raw text, turning text
 * into token spans and back, and locating, listing, removing or rebuilding Token spans inside
 * Spanned or Editable text.
 */
package app.tokens;

import android.text.Editable;
import android.text.Spanned;

import java.util.List;

import token.Token;

public interface Tokenizer
{
    List findTokens(CharSequence chars);

    void removeToken(Token token, Editable editable);

    int getTokenEnd(Token token, Spanned spanned);

    void clearToken(Token token, Editable editable);

    void refreshTokens(Editable editable, com.hootsuite.nachos.a_2 listener);

    void revertToken(Token token, Editable editable);

    int findTokenEnd(CharSequence chars, int position);

    int findTokenStart(CharSequence chars, int position);

    Token[] getTokens(int start, int end, Spanned spanned);

    void tokenizeText(Editable editable);

    CharSequence createTokenText(CharSequence value, Object identifier);

    int getTokenStart(Token token, Spanned spanned);
}
