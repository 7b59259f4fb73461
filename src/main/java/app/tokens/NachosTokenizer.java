/*
 * Converts runs of plain text in an editable field into Token spans and back. Each token is
 * written as space, marker character, text, marker, space, with one Token span over the whole run;
 * findTokens scans right to left and skips whatever sits between markers, and tokenizeText
 * replaces the ranges it finds from the end first. TokenFactory creates and recreates the Token
 * objects, and a non-null listener given to refreshTokens is kept and applied to every token built
 * afterwards.
 */
package app.tokens;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Pair;

import com.hootsuite.nachos.a_2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import token.Token;
import token.TokenFactory;

public class NachosTokenizer implements Tokenizer
{
    private Context context;
    private TokenFactory tokenFactory;
    /**
     * Null until refreshTokens sets it; while null, buildTokenSpan skips configureToken.
     */
    private a_2 listener;
    /**
     * Must be Token or a subclass, or the Token[] casts in getTokens fail.
     */
    private Class tokenClass;
    private Comparator descendingOrder = new Comparator<Pair>()
    {
        @Override
        public int compare(Pair first, Pair other)
        {
            return (int)other.first - (int)first.first;
        }
    };

    public NachosTokenizer(Context c, TokenFactory factory, Class clazz)
    {
        context = c;
        tokenFactory = factory;
        tokenClass = clazz;
    }

    private CharSequence buildTokenSpan(Token token)
    {
        // tokens are wrapped as: space, mark, text, mark, space
        String special = Character.toString('\u001f');
        String space = Character.toString(' ');

        String finalToken = space + special + token.getText() + special + space;
        SpannableString spanString = new SpannableString(finalToken);

        if (listener != null)
        {
            tokenFactory.configureToken(token, listener);
        }

        // Exclusive at both ends, so text typed right at either edge is not absorbed into the
        // span.
        spanString.setSpan(token, 0, finalToken.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public List findTokens(CharSequence chars)
    {
        List<Pair<Integer, Integer>> tokenList = new ArrayList<>();
        int len = chars.length();

        boolean found = false;

        for (int i = len - 1; i >= 0; i--)
        {
            final char curChar = chars.charAt(i);

            // Each marker flips found, so, scanning backwards, text between a closing and an
            // opening marker, which is already a token, is skipped.
            if (curChar == '\u001f')
            {
                found = !found;
            }
            else if (!Character.isWhitespace(curChar) && !found)
            {
                int start = findTokenStart(chars, i);
                int end = findTokenEnd(chars, i);

                if (end - start >= 1)
                {
                    tokenList.add(new Pair(start, end));
                    // Jumps to the range start so the loop's decrement resumes just before it and
                    // no character is tokenized twice.
                    i = start;
                }
            }
        }

        return tokenList;
    }

    @Override
    public void removeToken(Token token, Editable editable)
    {
        // Both bounds are read before removeSpan, since a detached span reports -1; a token not in
        // the text gives -1 for both, so nothing is deleted.
        int start = getTokenStart(token, editable);
        int end = getTokenEnd(token, editable);
        editable.removeSpan(token);

        if (start != end)
        {
            editable.delete(start, end);
        }
    }

    @Override
    public int getTokenEnd(Token token, Spanned spanned)
    {
        return spanned.getSpanEnd(token);
    }

    @Override
    public void clearToken(Token token, Editable editable)
    {
        removeToken(token, editable);
    }

    @Override
    public void refreshTokens(Editable editable, a_2 listener)
    {
        this.listener = listener;

        int len = editable.length();
        Token[] tokens = getTokens(0, len, editable);

        for (Token token : tokens)
        {
            // Read inside the loop because each rebuilt token can change length and shift the
            // spans that follow.
            int tokenStart = getTokenStart(token, editable);
            removeToken(token, editable);

            CharSequence tokenSpan = buildTokenSpan(tokenFactory.recreateToken(context, token));
            editable.insert(tokenStart, tokenSpan);
        }
    }

    @Override
    public void revertToken(Token token, Editable editable)
    {
        int tokenStart = getTokenStart(token, editable);
        int tokenEnd = getTokenEnd(token, editable);

        editable.removeSpan(token);
        // Replaces the whole run, spaces and markers included, with the bare token text.
        editable.replace(tokenStart, tokenEnd, token.getText());
    }

    @Override
    public int findTokenEnd(CharSequence chars, int position)
    {
        int length = chars.length();

        for (int i = position; i < length; i++)
        {
            if (chars.charAt(i) == '\u001f')
            {
                // Stops one before the marker, dropping the space placed ahead of each token: for
                // ab, space, marker, X, marker, space, a search from 1 returns 2, giving (0, 2)
                // for ab.
                return i - 1;
            }
        }

        return length;
    }

    @Override
    public int findTokenStart(CharSequence chars, int position)
    {
        int i = position;
        int len = chars.length();

        while (i > 0 && chars.charAt(i - 1) != '\u001f')
        {
            i--;
        }

        // Skips leading spaces after a marker; the i > 0 test leaves whitespace at index 0 in
        // place.
        while (i < len && i > 0 && Character.isWhitespace(chars.charAt(i)))
        {
            i++;
        }

        return i;
    }

    @Override
    public Token[] getTokens(int start, int end, Spanned spanned)
    {
        Token[] tokens = (Token[]) spanned.getSpans(start, end, tokenClass);

        if (tokens == null)
        {
            tokens = (Token[]) Array.newInstance(tokenClass, 0);
        }

        return tokens;
    }

    @Override
    public void tokenizeText(Editable editable)
    {
        List<Pair<Integer, Integer>> tokens = findTokens(editable);
        // Replacing from the highest start down keeps the offsets of ranges not yet replaced
        // valid.
        Collections.sort(tokens, descendingOrder);

        for (Pair<Integer, Integer> token : tokens)
        {
            int tokenStart = token.first;
            int tokenEnd = token.second;
            CharSequence charSequence = editable.subSequence(tokenStart, tokenEnd);
            CharSequence tokenSpan = createTokenText(charSequence, null);
            editable.replace(tokenStart, tokenEnd, tokenSpan);
        }
    }

    @Override
    public CharSequence createTokenText(CharSequence value, Object identifier)
    {
        String text = value.toString().trim();
        return buildTokenSpan(tokenFactory.createToken(context, text, identifier));
    }

    @Override
    public int getTokenStart(Token token, Spanned spanned)
    {
        return spanned.getSpanStart(token);
    }
}
