package com.lorrofen.flow.listener;

import android.view.GestureDetector;

/**
 * A gesture and double-tap listener whose callbacks do nothing unless overridden.
 */
public class GestureAdapter extends GestureDetector.SimpleOnGestureListener {
}
