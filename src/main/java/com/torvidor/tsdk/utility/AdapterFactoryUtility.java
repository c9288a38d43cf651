/*
 * Builds a fresh TorvidorAdapter, so each create() call yields a distinct object.
 */
package com.torvidor.tsdk.utility;

import com.torvidor.tsdk.apiadapter.IAdapterFactory;
import com.torvidor.tsdk.apiadapter.TorvidorAdapter;

public class AdapterFactoryUtility {

    public static IAdapterFactory create() {
        return new TorvidorAdapter();
    }
}
