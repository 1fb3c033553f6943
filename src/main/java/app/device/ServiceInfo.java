/*
 * Plain holder for a list of services with their region, domain and priority.
 */
package app.device;

import java.util.List;

/**
 * Services object.
 */
public final class ServiceInfo {

    public List<String> services;
    public String region;
    public String domain;
    public int priority;

}
