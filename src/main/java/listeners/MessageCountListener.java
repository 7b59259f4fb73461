package listeners;

/**
 * Host of a visit's messages: told the number of unread messages each time the conversation loads.
 */
public interface MessageCountListener {

    void updateMessageCount(int count);
}
