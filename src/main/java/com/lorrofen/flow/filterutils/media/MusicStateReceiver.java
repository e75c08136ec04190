/*
 * Declares a receiver that inherits everything from BaseReceiver and adds nothing of its own.
 */
package com.lorrofen.flow.filterutils.media;

import com.lorrofen.flow.filterutils.BaseReceiver;

public class MusicStateReceiver extends BaseReceiver {
}
