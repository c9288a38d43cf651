/*
 * Lets a platform adapter react to application start-up, given a Context.
 */
package com.torvidor.tsdk.apiadapter;

import android.content.Context;

public interface IActivityAdapter {

    void onApplicationInit(Context context);
}
