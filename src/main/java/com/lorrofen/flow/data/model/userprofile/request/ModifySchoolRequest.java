/*
 * Updates a user's school entry: the school info, the graduation state and the school privacy
 * level.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;

import lombok.Builder;

@Builder
public class ModifySchoolRequest extends CommonRequest {
    private int privacySchool;
    private RegisterSchoolRequest.SchoolInfo schoolInfo;
    private int whetherGraduation;


    /**
     * This constructor is package-private, so code outside this package must build instances with
     * builder(); none of the fields has a getter.
     */
    ModifySchoolRequest(int privacySchool, RegisterSchoolRequest.SchoolInfo schoolInfo, int whetherGraduation) {
        this.privacySchool = privacySchool;
        this.schoolInfo = schoolInfo;
        this.whetherGraduation = whetherGraduation;
    }
}
