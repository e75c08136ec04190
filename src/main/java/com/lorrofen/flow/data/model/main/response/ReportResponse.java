/*
 * Models a report reply whose data object carries a single string result.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ReportResponse extends CommonResponse {

    private ReportResponseData data;


    @Data
    public static class ReportResponseData {

        /**
         * Gson fills this from either a "data" or a "ret" JSON key.
         */
        @SerializedName(value = "data", alternate = "ret")
        public String data;
    }
}
