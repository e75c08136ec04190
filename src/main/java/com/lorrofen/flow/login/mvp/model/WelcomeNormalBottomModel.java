/*
 * Empty serializable type with no fields, so its instances carry no data.
 */
package com.lorrofen.flow.login.mvp.model;

import java.io.Serializable;

public class WelcomeNormalBottomModel implements Serializable {
}
