/*
 * Builds a display name from a PPMyInfoDTO by joining its non-empty prefix, first, middle and last
 * names and suffix with single spaces; a null DTO gives an empty string.
 */
package com.draveno.patientportal.core.utils;

import android.text.TextUtils;

import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;

public abstract class PersonNameUtils {
    public static String formatFullName(PPMyInfoDTO myInfoDTO) {
        if (myInfoDTO == null) {
            return "";
        }

        StringBuilder nameBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(myInfoDTO.getPrefix())) {
            nameBuilder.append(myInfoDTO.getPrefix());
            nameBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(myInfoDTO.getFirstName())) {
            nameBuilder.append(myInfoDTO.getFirstName());
            nameBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(myInfoDTO.getMiddleName())) {
            nameBuilder.append(myInfoDTO.getMiddleName());
            nameBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(myInfoDTO.getLastName())) {
            nameBuilder.append(myInfoDTO.getLastName());
            nameBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(myInfoDTO.getSuffix())) {
            nameBuilder.append(myInfoDTO.getSuffix());
        }
        // Every part but the suffix adds a trailing space, which trim removes. With only first "A"
        // and last "B" set, the builder holds "A B " and the result is "A B".
        return nameBuilder.toString().trim();
    }

}
