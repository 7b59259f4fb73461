package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.SortOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Defaults to sorting by "dateCreated" in DESC order. Only sortBy and sortOrder count toward
 * equality and the sorting map. The two allow flags are carried through Gson alone.
 */
public final class SortingContext implements Serializable {

  private static final long serialVersionUID = 5715463254614056901L;

  /** The default "sortBy" value. */
  public static final String DEFAULT_SORT_BY = "dateCreated";

  /** The default "sortOrder" value. */
  public static final SortOrder DEFAULT_SORT_ORDER = SortOrder.DESC;

  /**
   * allowById and allowFunction are left out of equals, hashCode and getSortingValues. Two
   * contexts that differ only in these flags compare equal.
   */
  @Expose
  private boolean allowById;
  @Expose
  private boolean allowFunction;

  /** The sortBy value. */
  @Expose
  private String sortBy;

  /** The sortOrder value. */
  @Expose
  private SortOrder sortOrder;

  /**
   * Gets a default instance.
   *
   * @return A default instance.
   */
  public static SortingContext getInstance() {
    return new SortingContext();
  }

  /**
   * Default constructor for deserialization and default value instantiation.
   */
  public SortingContext() {
    this(DEFAULT_SORT_BY, DEFAULT_SORT_ORDER);
  }

  /**
   * Constructor for specifying the sortBy value.
   *
   * @param sortBy
   *        The sortBy value.
   */
  public SortingContext(String sortBy) {
    this(sortBy, DEFAULT_SORT_ORDER);
  }

  /**
   * Constructor for specifying the sortOrder value.
   * ascending = true = "ASC".
   *
   * @param ascending
   *        The sortOrder value, SortOrder.ASC or SortOrder.DESC
   */
  public SortingContext(boolean ascending) {
    this(DEFAULT_SORT_BY, ascending);
  }

  /**
   * Constructor for specifying the sortOrder value.
   *
   * @param sortOrder
   *        The sortOrder value, SortOrder.ASC or SortOrder.DESC
   */
  public SortingContext(SortOrder sortOrder) {
    this(DEFAULT_SORT_BY, sortOrder);
  }

  /**
   * Constructor for specifying the sortBy and sortOrder values.
   *
   * @param sortBy
   *        The sortBy value.
   * @param ascending
   *        The sortOrder value, SortOrder.ASC or SortOrder.DESC
   */
  public SortingContext(String sortBy, boolean ascending) {
    // true maps to ASC and false maps to DESC. There is no way to pass a null order through this
    // constructor.
    this(sortBy, ascending ? SortOrder.ASC : SortOrder.DESC);
  }

  /**
   * Constructor for specifying the sortBy and sortOrder values.
   *
   * @param sortBy
   *        The sortBy value.
   * @param sortOrder
   *        The sortOrder value, SortOrder.ASC or SortOrder.DESC
   */
  public SortingContext(String sortBy, SortOrder sortOrder) {
    // Neither argument is checked. A null sortBy or sortOrder is stored as given, and
    // getSortingValues then leaves that key out.
    this.sortOrder = sortOrder;
    this.sortBy = sortBy;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    SortingContext other = (SortingContext) obj;

    if (sortBy == null) {
      if (other.sortBy != null) {
        return false;
      }
    } else if (!sortBy.equals(other.sortBy)) {
      return false;
    }

    // Enum constants are singletons, so identity comparison is correct here and also holds when
    // either side is null.
    if (sortOrder != other.sortOrder) {
      return false;
    }

    return true;
  }

  /**
   * @return sortOrder value
   */
  public SortOrder getSortOrder() {
    return sortOrder;
  }

  /**
   * Builds a new mutable map on each call, keyed "sortOrder" (the enum name) and "sortBy". With
   * the defaults, for example, the map is {sortOrder=DESC, sortBy=dateCreated}. If both fields are
   * null, the map is empty.
   */
  public Map<String, String> getSortingValues() {
    Map<String, String> sortingValues = new HashMap<>();
    if (sortOrder != null) {
      sortingValues.put("sortOrder", sortOrder.name());
    }
    if (sortBy != null) {
      sortingValues.put("sortBy", sortBy);
    }
    return sortingValues;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hashes the same two fields that equals compares, so equal contexts hash alike.
    result = prime * result + (sortBy == null ? 0 : sortBy.hashCode());
    // Enum.hashCode is identity-based, so this result can differ between runs. It must not be
    // stored or sent between processes.
    result = prime * result + (sortOrder == null ? 0 : sortOrder.hashCode());
    return result;
  }

  public boolean isAllowFunction() {
    return allowFunction;
  }

  public void setAllowFunction(boolean allowFunction) {
    this.allowFunction = allowFunction;
  }

  /**
   * @param sortBy
   *        the sortBy to set
   */
  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
  }

  /**
   * @param sortOrder
   *        the sortOrder to set
   */
  public void setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }
}
