/*
 * Bare activity that only runs the base onCreate and sets no content view.
 */
package com.oblarel.apps.networkinfo;

import android.app.Activity;
import android.os.Bundle;

public class NotificationReceiver extends Activity
  {
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
		super.onCreate(savedInstanceState);
  	  }
  }
