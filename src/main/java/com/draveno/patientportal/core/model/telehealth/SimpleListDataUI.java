/*
 * A mutable list row carrying an id, a description, a header flag and a header title, which
 * default to 0, null, false and null until their setters run.
 */
package com.draveno.patientportal.core.model.telehealth;

import com.draveno.patientportal.core.model.ui.UIDataContainer;

/**
 * Simple UI Data container conatains:
 * - id
 * - description
 * - info if it is header or not.
 *
 */
public class SimpleListDataUI extends UIDataContainer {
    private long id;
    private String description;
    private boolean header;
    /**
     * Kept apart from description, so a row can carry both; nothing here ties this title to the
     * header flag.
     */
    private String headerTitle;

    public String getDescription() {
        return description;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public long getId() {
        return id;
    }

    public boolean isHeader() {
        return header;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setId(long id) {
        this.id = id;
    }
}
