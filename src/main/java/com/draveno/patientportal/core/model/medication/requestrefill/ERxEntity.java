/*
 * Gson data model for a prescription, nested three levels deep. The top object holds drug,
 * quantity, refill and prescriber values, dispensableDrug holds drug product details, and erx
 * pairs a smaller prescription record (rx) with a SureScriptPharmacy. Each field is bound by
 * @SerializedName to a JSON key and reached through a plain getter and setter with no checks, so
 * values stay exactly as parsed. Eight values, including drugName, quantity and refills, exist
 * both on the top object and under erx.rx, and nothing in these classes keeps the two copies in
 * step.
 */
package com.draveno.patientportal.core.model.medication.requestrefill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy;

public class ERxEntity {

    @SerializedName("comments")
    @Expose
    private String comments;

    /**
     * Primitive boolean, so a missing key and an explicit false both read as false; the same holds
     * for useGeneric.
     */
    @SerializedName("controlledSubstance")
    @Expose
    private boolean controlledSubstance;

    /**
     * Null when the JSON has no dispensableDrug object, so callers must check it before reading
     * drug details.
     */
    @SerializedName("dispensableDrug")
    @Expose
    private DispensableDrugEntity dispensableDrug;

    @SerializedName("drugName")
    @Expose
    private String drugName;

    /**
     * Typed as the nested ErxEntity, which differs from this outer ERxEntity only in letter case;
     * imports and references must name the right one.
     */
    @SerializedName("erx")
    @Expose
    private ErxEntity erx;

    /**
     * A missing id key leaves 0, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Held as a double so fractional amounts such as 2.5 survive parsing; quantityQualifier stays
     * a separate string and is never combined with it here.
     */
    @SerializedName("quantity")
    @Expose
    private double quantity;

    @SerializedName("quantityQualifier")
    @Expose
    private String quantityQualifier;

    /**
     * Nothing in this class compares it with dispensableDrug's maxRefill.
     */
    @SerializedName("refills")
    @Expose
    private int refills;

    /**
     * Stored as received text; nothing here interprets or splits it.
     */
    @SerializedName("sig")
    @Expose
    private String sig;

    @SerializedName("useGeneric")
    @Expose
    private boolean useGeneric;

    /**
     * A PhysicianEntity parsed from the nested writtenBy object; null if the key is absent.
     */
    @SerializedName("writtenBy")
    @Expose
    private PhysicianEntity writtenBy;

    /**
     * Kept as the raw JSON string; no date parsing or format check happens here, so its format is
     * whatever the sender used.
     */
    @SerializedName("writtenOnDate")
    @Expose
    private String writtenOnDate;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public DispensableDrugEntity getDispensableDrug() {
        return dispensableDrug;
    }

    public void setDispensableDrug(DispensableDrugEntity dispensableDrug) {
        this.dispensableDrug = dispensableDrug;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public ErxEntity getErx() {
        return erx;
    }

    public void setErx(ErxEntity erx) {
        this.erx = erx;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityQualifier() {
        return quantityQualifier;
    }

    public void setQuantityQualifier(String quantityQualifier) {
        this.quantityQualifier = quantityQualifier;
    }

    public int getRefills() {
        return refills;
    }

    public void setRefills(int refills) {
        this.refills = refills;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public PhysicianEntity getWrittenBy() {
        return writtenBy;
    }

    public void setWrittenBy(PhysicianEntity writtenBy) {
        this.writtenBy = writtenBy;
    }

    public String getWrittenOnDate() {
        return writtenOnDate;
    }

    public void setWrittenOnDate(String writtenOnDate) {
        this.writtenOnDate = writtenOnDate;
    }

    /**
     * Gson binds fields directly, not through accessors, so the is-prefixed boolean getters here
     * do not affect the JSON key names.
     */
    public boolean isControlledSubstance() {
        return controlledSubstance;
    }

    public void setControlledSubstance(boolean controlledSubstance) {
        this.controlledSubstance = controlledSubstance;
    }

    public boolean isUseGeneric() {
        return useGeneric;
    }

    public void setUseGeneric(boolean useGeneric) {
        this.useGeneric = useGeneric;
    }

    /**
     * Drug product details nested under dispensableDrug; its fields follow the same rules as the
     * outer class: no validation, and Java defaults when a key is missing.
     */
    public static class DispensableDrugEntity {
        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("doseForm")
        @Expose
        private String doseForm;

        @SerializedName("genericDrugName")
        @Expose
        private String genericDrugName;

        /**
         * A JSON boolean, not text, despite sharing a stem with genericDrugName; absent means
         * false.
         */
        @SerializedName("genericName")
        @Expose
        private boolean genericName;

        /**
         * The JSON key is the upper-case ID, unlike the lower-case id used by the other entities
         * in this file, so a payload using id leaves this field at 0.
         */
        @SerializedName("ID")
        @Expose
        private int id;

        /**
         * Plain int from JSON; 0 when absent, and no bound is applied.
         */
        @SerializedName("maxRefill")
        @Expose
        private int maxRefill;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("route")
        @Expose
        private String route;

        @SerializedName("statusCode")
        @Expose
        private String statusCode;

        @SerializedName("strength")
        @Expose
        private String strength;

        @SerializedName("strengthUnit")
        @Expose
        private String strengthUnit;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDoseForm() {
            return doseForm;
        }

        public void setDoseForm(String doseForm) {
            this.doseForm = doseForm;
        }

        public String getGenericDrugName() {
            return genericDrugName;
        }

        public void setGenericDrugName(String genericDrugName) {
            this.genericDrugName = genericDrugName;
        }

        public boolean isGenericName() {
            return genericName;
        }

        public void setGenericName(boolean genericName) {
            this.genericName = genericName;
        }

        /**
         * Accessors are getID and setID, matching the key case rather than the getId naming used
         * elsewhere in this file.
         */
        public int getID() {
            return id;
        }

        public void setID(int id) {
            this.id = id;
        }

        public int getMaxRefill() {
            return maxRefill;
        }

        public void setMaxRefill(int maxRefill) {
            this.maxRefill = maxRefill;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public String getStrengthUnit() {
            return strengthUnit;
        }

        public void setStrengthUnit(String strengthUnit) {
            this.strengthUnit = strengthUnit;
        }

    }

    /**
     * Holds its own id plus rx and ssPharmacy; either object is null when its key is missing from
     * the JSON.
     */
    public static class ErxEntity {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("rx")
        @Expose
        private RxEntity rx;

        /**
         * Parsed with the SureScriptPharmacy model, whose boolean flags default to false when
         * their keys are absent.
         */
        @SerializedName("ssPharmacy")
        @Expose
        private SureScriptPharmacy ssPharmacy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public RxEntity getRx() {
            return rx;
        }

        public void setRx(RxEntity rx) {
            this.rx = rx;
        }

        public SureScriptPharmacy getSsPharmacy() {
            return ssPharmacy;
        }

        public void setSsPharmacy(SureScriptPharmacy ssPharmacy) {
            this.ssPharmacy = ssPharmacy;
        }

        /**
         * Carries a subset of the outer ERxEntity's fields under the same key names, without
         * dispensableDrug, quantityQualifier, writtenBy or writtenOnDate.
         */
        public static class RxEntity {

            @SerializedName("comments")
            @Expose
            private String comments;

            @SerializedName("controlledSubstance")
            @Expose
            private boolean controlledSubstance;

            @SerializedName("drugName")
            @Expose
            private String drugName;

            /**
             * Separate from both ErxEntity's id and the outer id; nothing here links the three
             * values.
             */
            @SerializedName("id")
            @Expose
            private int id;

            @SerializedName("quantity")
            @Expose
            private double quantity;

            @SerializedName("refills")
            @Expose
            private int refills;

            @SerializedName("sig")
            @Expose
            private String sig;

            @SerializedName("useGeneric")
            @Expose
            private boolean useGeneric;

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public boolean isControlledSubstance() {
                return controlledSubstance;
            }

            public void setControlledSubstance(boolean controlledSubstance) {
                this.controlledSubstance = controlledSubstance;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public int getRefills() {
                return refills;
            }

            public void setRefills(int refills) {
                this.refills = refills;
            }

            public String getSig() {
                return sig;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }

            public boolean isUseGeneric() {
                return useGeneric;
            }

            public void setUseGeneric(boolean useGeneric) {
                this.useGeneric = useGeneric;
            }
        }
    }
}
