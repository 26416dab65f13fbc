package com.rscja.deviceapi.exception;

/**
 * Thrown when a module's configuration can't be had on this device.
 */
public class ConfigurationException extends Exception {
}
