// Stand-in for the practice's server: reads the "where" filters the app sends (RSQL: a==b, a!=b,
// a=ge=b, a=le=b, a=gt=b, a=lt=b, joined by and/or/;/, with parentheses; % in an == value matches
// any text) and tests records.
package practiceserver;

import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/** A parsed filter. Fields a record does not have read as absent: == is false, != is true. */
final class RecordFilter {

    private final String text;
    private int pos;

    private RecordFilter(String text) {
        this.text = text;
    }

    /** Parses the filter; a blank one lets every record through. */
    static Predicate<Map<String, String>> parse(String where) {
        if (where == null || where.isBlank()) return r -> true;
        RecordFilter p = new RecordFilter(where);
        Predicate<Map<String, String>> result = p.or();
        p.skipSpaces();
        if (p.pos != p.text.length()) {
            throw new IllegalArgumentException("Unexpected text at " + p.pos + " in filter: " + where);
        }
        return result;
    }

    private Predicate<Map<String, String>> or() {
        Predicate<Map<String, String>> left = and();
        while (true) {
            skipSpaces();
            if (take(",") || takeWord("or")) {
                left = left.or(and());
            } else {
                return left;
            }
        }
    }

    private Predicate<Map<String, String>> and() {
        Predicate<Map<String, String>> left = term();
        while (true) {
            skipSpaces();
            if (take(";") || takeWord("and")) {
                left = left.and(term());
            } else {
                return left;
            }
        }
    }

    private Predicate<Map<String, String>> term() {
        skipSpaces();
        if (take("(")) {
            Predicate<Map<String, String>> inner = or();
            skipSpaces();
            if (!take(")")) throw new IllegalArgumentException("Missing ) in filter: " + text);
            return inner;
        }
        return comparison();
    }

    private Predicate<Map<String, String>> comparison() {
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.'
                || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) throw new IllegalArgumentException("Expected a field at " + pos + " in filter: " + text);
        String field = text.substring(start, pos);
        String op;
        if (take("==")) {
            op = "==";
        } else if (take("!=")) {
            op = "!=";
        } else if (take("=")) {
            int end = text.indexOf('=', pos);
            if (end < 0) throw new IllegalArgumentException("Bad operator in filter: " + text);
            op = text.substring(pos, end);
            pos = end + 1;
        } else {
            throw new IllegalArgumentException("Expected an operator at " + pos + " in filter: " + text);
        }
        String value = value();
        final String operator = op;
        return record -> test(record.get(field), operator, value);
    }

    private String value() {
        if (take("\"") || take("'")) {
            char quote = text.charAt(pos - 1);
            int end = text.indexOf(quote, pos);
            if (end < 0) throw new IllegalArgumentException("Unclosed quote in filter: " + text);
            String v = text.substring(pos, end);
            pos = end + 1;
            return v;
        }
        int start = pos;
        while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != ')'
                && text.charAt(pos) != ';' && text.charAt(pos) != ',') {
            pos++;
        }
        return text.substring(start, pos);
    }

    private static boolean test(String actual, String op, String expected) {
        switch (op) {
            case "==":
                if (actual != null && expected.contains("%")) {
                    return actual.toLowerCase(Locale.ROOT).matches(Pattern.quote(expected.toLowerCase(Locale.ROOT))
                            .replace("%", "\\E.*\\Q"));
                }
                return actual != null && actual.equalsIgnoreCase(expected);
            case "!=":
                return actual == null || !actual.equalsIgnoreCase(expected);
            case "ge":
            case "le":
            case "gt":
            case "lt": {
                if (actual == null) return false;
                int c = compare(actual, expected);
                return op.equals("ge") ? c >= 0 : op.equals("le") ? c <= 0 : op.equals("gt") ? c > 0 : c < 0;
            }
            default:
                // RSQL also defines the =in= and =out= operators, which this stub does not
                // support; an operator of that shape passes parse and throws only here, once a
                // record is tested.
                throw new IllegalArgumentException("Unknown operator =" + op + "=");
        }
    }

    /** Dates compare by their day (the first ten characters, yyyy-MM-dd), numbers as numbers. */
    private static int compare(String a, String b) {
        LocalDate da = day(a);
        LocalDate db = day(b);
        if (da != null && db != null) return da.compareTo(db);
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.toLowerCase(Locale.ROOT).compareTo(b.toLowerCase(Locale.ROOT));
        }
    }

    private static LocalDate day(String s) {
        if (s.length() < 10) return null;
        try {
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private boolean take(String s) {
        if (text.startsWith(s, pos)) {
            pos += s.length();
            return true;
        }
        return false;
    }

    private boolean takeWord(String word) {
        int end = pos + word.length();
        if (text.regionMatches(true, pos, word, 0, word.length())
                && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
            pos = end;
            return true;
        }
        return false;
    }
}
