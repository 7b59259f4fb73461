/*
 * Callback contract through which a MessagesFragment is handed to an implementer.
 */
package app.messages;

import com.draveno.patientportal.features.mail.messages.fragments.MessagesFragment;

/**
 *  Binds a MessagesFragment.
 */

public interface MessagesFragmentListener {
  void bindMessagesFragment(MessagesFragment messagesFragment);
}
