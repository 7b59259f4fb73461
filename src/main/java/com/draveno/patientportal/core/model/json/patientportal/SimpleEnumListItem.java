/*
 * List item whose name is an enum constant fixed at construction, with the label, the flags and
 * the sub-label passed on to SimpleListItem.
 */
package com.draveno.patientportal.core.model.json.patientportal;

public class SimpleEnumListItem<T extends Enum<T>> extends SimpleListItem {
    private final
    T name;

    public SimpleEnumListItem(T name, String label, boolean suffix, boolean selected, String subLabel) {
        super(label, selected, suffix, subLabel);
        this.name = name;
    }

    public T getName() {
        return name;
    }
}
