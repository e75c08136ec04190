/*
 * Response status holder whose success is derived from the string error code rather than from the
 * stored ok field.
 */
package com.lorrofen.flow.data.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CommonResponse {
    private String errCode;//请求响应码：200、500等
    private String errMsg;
    private boolean ok;

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Ignores the ok field and is true only when errCode parses to 200.
     */
    public boolean isOk() {
        return getErrorCode() == 200;
    }

    /**
     * Yields -1 when errCode is null or not an integer, so "abc" gives -1 and isOk is false.
     */
    public int getErrorCode() {
        int code = -1;
        try {
            code = Integer.parseInt(errCode);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return code;
    }
}
