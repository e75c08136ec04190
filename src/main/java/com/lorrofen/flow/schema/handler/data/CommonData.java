/*
 * Serializable link context holding from and pushId, with accessors generated by Lombok @Data.
 */
package com.lorrofen.flow.schema.handler.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonData implements Serializable {
  private String from;
  private String pushId;
}
