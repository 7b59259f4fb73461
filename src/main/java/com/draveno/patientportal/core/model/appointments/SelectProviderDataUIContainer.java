/*
 * One row of a selectable provider list. Its id and name are fixed when the row is built, while
 * the checked state can be toggled afterwards.
 */
package com.draveno.patientportal.core.model.appointments;

/**
 * One provider row of the request-a-visit provider step.
 */
public class SelectProviderDataUIContainer {
    private final int id;
    private final String name;
    /**
     * The only mutable field, so a row can be ticked or unticked without rebuilding it.
     */
    private boolean checked;

    public SelectProviderDataUIContainer(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
