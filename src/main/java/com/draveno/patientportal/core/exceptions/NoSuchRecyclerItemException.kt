/*
 * Unchecked exception with no message or cause, so callers needn't declare it.
 */
package com.draveno.patientportal.core.exceptions

class NoSuchRecyclerItemException : RuntimeException()
