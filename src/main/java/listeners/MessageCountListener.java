package listeners;

/**
 * Told how many messages a visit's message list holds, so a tab title can show the count.
 */
public interface MessageCountListener {
    void updateMessageCount(int count);
}
