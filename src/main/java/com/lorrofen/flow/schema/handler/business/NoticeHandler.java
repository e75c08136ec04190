/*
 * Maps the notice host to NotifyMessageActivity, with all handling left to HostSchemaHandler.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.schema.handler.HostSchemaHandler;
import com.lorrofen.flow.userprofile.activity.NotifyMessageActivity;

public class NoticeHandler extends HostSchemaHandler {

  public NoticeHandler() {
    super("notice", NotifyMessageActivity.class);
  }
}
