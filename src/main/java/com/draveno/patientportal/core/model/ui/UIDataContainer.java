package com.draveno.patientportal.core.model.ui;

/**
 * Base of the items the list adapters show. The type picks the row kind: the adapters treat 1 as
 * a header and 0 as a plain item; other values name the adapter's further row kinds. A header
 * row shows the title.
 */
public class UIDataContainer {

    private int type;

    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
