/*
 * Base for every wizard step. Each page holds its answers in a Bundle, a key built from an
 * optional prefix and its name, and the callbacks to notify when its data changes. Subclasses
 * supply the fragment and the review rows, while a plain page finds itself by key and flattens to
 * itself alone.
 */
package app.wizard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draveno.patientportal.core.model.xml.hpi.Var;

import java.util.ArrayList;
import java.util.List;

public abstract class WizardPage {
    protected Bundle data = new Bundle();
    protected boolean optional = false;
    protected ModelCallbacks model;
    protected String name;
    protected String keyPrefix;
    private Var variable;
    private String parentKey;

    protected WizardPage(ModelCallbacks model, String name) {
        this.model = model;
        this.name = name;
    }

    public abstract Fragment createFragment();

    public abstract void addReviewItems(List dest);

    public WizardPage findPage(String key) {
        // Only an exact match on the full key returns this page; any other key gives null.
        return getKey().equals(key) ? this : null;
    }

    public void flattenInto(ArrayList flatPages) {
        flatPages.add(this);
    }

    public Bundle getData() {
        return data;
    }

    public String getKey() {
        // Prefix "pain" with name "Onset" gives "pain:Onset"; with no prefix the key is just the
        // name.
        return this.keyPrefix != null ? keyPrefix + ":" + name : name;
    }

    public Var getVariable() {
        return variable;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getName() {
        return name;
    }

    public void notifyChanged() {
        model.onPageChanged(this);
    }

    public void setData(Bundle data) {
        // Replacing the bundle notifies the model, but edits made directly on the bundle from
        // getData do not, so the caller must then call notifyChanged itself.
        this.data = data;
        notifyChanged();
    }

    public void setVariable(Var variable) {
        this.variable = variable;
    }

    ;

    public WizardPage setOptional(boolean optional) {
        this.optional = optional;
        return this;
    }

}
