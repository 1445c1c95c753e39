/*
 * A Gson type token for List<FirmReport>, which lets a JSON array be parsed into report objects
 * even though generic types are erased.
 */
package com.tellatia.fragment;

import com.google.gson.reflect.TypeToken;
import com.tellatia.domain.FirmReport;

import java.util.List;

class FirmReportListType extends TypeToken<List<FirmReport>> {

    final FirmReportResultFragment fragment;

    FirmReportListType(FirmReportResultFragment fragment) {
        this.fragment = fragment;
    }
}
