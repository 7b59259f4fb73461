/*
 * An ordered list of wizard pages whose lookup and flattening are passed to each page in turn,
 * with lookup stopping at the first page that finds the key.
 */
package com.tech.freak.wizardpager.model;

import java.util.ArrayList;

import app.wizard.WizardPage;

public class PageList extends ArrayList<WizardPage> {

    private static final long serialVersionUID = -2829971774651385639L;

    public PageList(WizardPage... wizardPages) {
        for (WizardPage page : wizardPages) {
            add(page);
        }
    }

    /**
     * Returns null when no page matches, which includes an empty list.
     */
    public WizardPage findByKey(String key) {
        for (WizardPage page : this) {
            WizardPage found = page.findPage(key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void flattenCurrentPageSequence(ArrayList<WizardPage> dest) {
        for (WizardPage page : this) {
            page.flattenInto(dest);
        }
    }
}
