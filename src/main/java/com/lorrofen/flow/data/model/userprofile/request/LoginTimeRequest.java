/*
 * Bundles a login event, made of the login time and user ID in the nested Request, with a
 * ClientRequest into one object; Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.ClientRequest;

import lombok.Data;

@Data
public class LoginTimeRequest {
    private ClientRequest clientRequest;

    private Request request;

    public LoginTimeRequest(final Request request, final ClientRequest clientRequest) {
        this.request = request;
        this.clientRequest = clientRequest;
    }

    @Data
    public static class Request {
        long loginTime;//用户登录时间
        long userId;//用户ID

        public Request(long loginTime, long userId) {
            this.loginTime = loginTime;
            this.userId = userId;
        }
    }
}
