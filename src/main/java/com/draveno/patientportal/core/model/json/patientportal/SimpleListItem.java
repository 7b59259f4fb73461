/*
 * Holds one entry of a selectable list: a string value, a selected flag, and an extra string with
 * a flag saying whether to show it. The class is marked Serializable.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import java.io.Serializable;

public class SimpleListItem implements Serializable {
  private String value;
  private boolean selected;
  /**
   * This flag can only be set through the four-argument constructor, because the class has a
   * getter for it but no setter.
   */
  private boolean showAdditional;
  private String additional;

  public SimpleListItem(String value, boolean selected, boolean showAdditional,
                        String additional) {
    this.value = value;
    this.selected = selected;
    this.showAdditional = showAdditional;
    this.additional = additional;
  }

  public String getAdditional() {
    return additional;
  }

  public boolean getSelected() {
    return selected;
  }

  public boolean getShowAdditional() {
    return showAdditional;
  }

  public String getValue() {
    return value;
  }

  public void setAdditional(String additional) {
    this.additional = additional;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Leaves both strings null and both flags false.
   */
  public SimpleListItem() {
  }

}
