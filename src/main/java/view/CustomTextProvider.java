package view;

/**
 * Holds a free text the user typed in place of a listed choice.
 */
public interface CustomTextProvider {

    void setInitialText(String text);

    String getCurrentText();

    void saveCustomText(String text);
}
