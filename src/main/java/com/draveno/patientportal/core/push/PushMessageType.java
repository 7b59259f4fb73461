package com.draveno.patientportal.core.push;

import android.text.TextUtils;

/**
 * This enum contains all the different types of push messages that could be received.
 * Each one has a value which is the string that identifies it.
 * <p/>
 * If the type arrived by a push call is not found, this will return an UNKNOWN type.
 */
public enum PushMessageType {
  /**
   * getType checks constants in declaration order and returns the first match, so the match order
   * follows this list.
   */
  INCOMING_CHAT("incoming_chat"),
  UNKNOWN("unknown");

  private static final String MESSAGE_TYPE_NOT_FOUND = "Type [%s] was not found on PushMessageType enumeration so default value [%s] was returned";
  private String value;

  PushMessageType(final String value) {
    this.value = value;
  }

  /**
   * Internal method that is used to determine if the code that came in the message object
   * matches the push message type that is being validated
   *
   * @param code The flag that came in the message
   * @param type The Enum value to be match
   * @return True or false if found or not
   */
  private static boolean find(final String code, final PushMessageType type) {
    // Matches either the constant name or its value, ignoring case. For example, both
    // "INCOMING_CHAT" and "Incoming_Chat" match.
    return find(code, type.name(), type.getValue());
  }

  /**
   * Internal method that is used to determine if the ids that came in the message object
   * matches the push message type id that is being validated
   *
   * @param value   The id that came in the message
   * @param equals  The ids from the type that could match the value.
   * @return True or false if found or not
   */
  private static boolean find(final String value, final String... equals) {
    // A null or empty value never matches any id.
    if (!TextUtils.isEmpty(value)) {
      for (String id : equals) {
        if (value.equalsIgnoreCase(id)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * This method is used to get the push message type by its ids. If a not valid id is
   * found, it will return a UNKNOWN type.
   *
   * @param value this is the id which represents a push message type.
   * @return the Push message type or UNKNOWN type if not found
   */
  public static PushMessageType getType(final String value) {
    return getType(value, UNKNOWN);
  }

  /**
   * This method is used to get the push message type by its value and using a default value.
   *
   * @param value this is the id which represents a push message type.
   * @param defaultValue the default value to be returned in case that the value is not found.
   * @return the Push message type in case it was found, or the default value provided in case that
   * the type was not found.
   */
  public static PushMessageType getType(final String value, final PushMessageType defaultValue) {
    PushMessageType type = defaultValue;
    // A null or empty value skips the search and returns defaultValue, which may itself be null.
    if (!TextUtils.isEmpty(value)) {
      for (PushMessageType pushMessageType : PushMessageType.values()) {
        if (find(value, pushMessageType)) {
          type = pushMessageType;
          break;
        }
      }
    }
    return type;
  }

  /**
   * This method will return the value of the enum
   *
   * @return This will return the value of the enum.
   */
  public String getValue() {
    return value;
  }
}
