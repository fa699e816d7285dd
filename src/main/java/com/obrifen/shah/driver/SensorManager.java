/*
 * The constructor ignores the given context, and isCIDRegisted always returns null.
 */
package com.obrifen.shah.driver;

import android.content.Context;

public class SensorManager
{
	public SensorManager(Context cnt)
	{
	}

	public String isCIDRegisted()
	{
		return null;

	}
}
