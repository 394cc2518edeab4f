/*
 * Mutable holder of read and connect timeouts in milliseconds, both zero after the no-argument
 * constructor. The setters return this so calls can be chained, as the secure REST configuration
 * does when it builds its 60000 ms defaults.
 */
package com.rallanor.widget.connect.application.configuration;

public class RTimeOutConfiguration {

    private int readTimeTimeOut;
    private int connectTimeout;

    public RTimeOutConfiguration() {

    }

    public RTimeOutConfiguration(int readTimeTimeOut, int connectTimeout) {
        this.readTimeTimeOut = readTimeTimeOut;
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeTimeOut() {
        return readTimeTimeOut;
    }

    public RTimeOutConfiguration setReadTimeTimeOut(int readTimeTimeOut) {
        this.readTimeTimeOut = readTimeTimeOut;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public RTimeOutConfiguration setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

}
