/*
 * Open, empty base type with no members that other classes can extend.
 */
package com.draveno.patientportal.core.model.login.newlogin

open class BaseApplicationConfigEntity
