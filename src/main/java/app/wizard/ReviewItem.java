/*
 * Holds one row of a wizard review screen: a label, the shown value, the key of the page it came
 * from, and a nesting depth.
 */
package app.wizard;

public class ReviewItem {

    private String name;
    private String value;
    private String key;
    private int depth;

    public ReviewItem(String name, String value, String key, int depth) {
        this.name = name;
        this.value = value;
        this.key = key;
        this.depth = depth;
    }

    public ReviewItem(String name, String value, String key) {
        // Depth defaults to 0, the top level.
        this(name, value, key, 0);
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getDepth() {
        return depth;
    }
}
