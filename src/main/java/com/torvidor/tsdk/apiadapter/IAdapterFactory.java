package com.torvidor.tsdk.apiadapter;

/**
 * Gives the platform's adapters.
 */
public interface IAdapterFactory {

    /**
     * TorvidorAdapter returns itself from both.
     */
    IActivityAdapter adtActivity();

    IPayAdapter adtPay();
}
